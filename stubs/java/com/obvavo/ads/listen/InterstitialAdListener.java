// Stand-in for the obvavo ads framework's InterstitialAdListener (its maker's code, not served by any registry).
package com.obvavo.ads.listen;

import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.core.AdError;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onDisplayed(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);

    void onDismissed(InterstitialAd ad);

    void onError(InterstitialAd ad, AdError error);
}
