// Stand-in for the obvavo ads framework's SplashAdListener (its maker's code, not served by any registry).
package com.obvavo.ads.listen;

import com.obvavo.ads.SplashAd;
import com.obvavo.ads.core.AdError;

public interface SplashAdListener {
    void onDisplayed(SplashAd ad);

    void onAdClicked(SplashAd ad);

    void onDismissed(SplashAd ad);

    void onError(SplashAd ad, AdError error);
}
