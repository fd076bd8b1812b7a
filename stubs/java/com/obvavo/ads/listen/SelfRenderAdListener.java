// Stand-in for the obvavo ads framework's SelfRenderAdListener (its maker's code, not served by any registry).
package com.obvavo.ads.listen;

import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.core.AdError;

public interface SelfRenderAdListener {
    void onAdLoaded(SelfRenderAd ad);

    void onAdClicked(SelfRenderAd ad);

    void onAdClose(SelfRenderAd ad);

    void onError(SelfRenderAd ad, AdError error);
}
