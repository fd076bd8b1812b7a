// Stand-in for the obvavo ads framework's InterstitialAd facade (its maker's code, not served by any registry).
package com.obvavo.ads;

import com.obvavo.ads.listen.InterstitialAdListener;

public class InterstitialAd implements Ad {
    public interface InterstitialAdConfigBuilder extends Ad.LoadAdConf {
        InterstitialAdConfigBuilder setAdListener(InterstitialAdListener listener);
    }
}
