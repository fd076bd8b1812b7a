// Stand-in for the obvavo ads framework's SplashAd facade (its maker's code, not served by any registry).
package com.obvavo.ads;

import com.obvavo.ads.listen.SplashAdListener;

public class SplashAd implements Ad {
    public interface SplashAdConfigBuilder extends Ad.LoadAdConf {
        SplashAdConfigBuilder setAdListener(SplashAdListener listener);
    }
}
