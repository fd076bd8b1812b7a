// Stand-in for the obvavo ads framework's BannerAdListener (its maker's code, not served by any registry).
package com.obvavo.ads.listen;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.core.AdError;

public interface BannerAdListener {
    void onAdLoaded(BannerAd ad);

    void onAdClicked(BannerAd ad);

    void onAdClose(BannerAd ad);

    void onError(BannerAd ad, AdError error);
}
