// Stand-in for the obvavo ads framework's SplashAdApi (its maker's code, not served by any registry).
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;
import com.obvavo.ads.SplashAd;

public interface SplashAdApi extends AdApi {
    void loadAd(Ad.LoadAdConf loadAdConf);

    SplashAd.SplashAdConfigBuilder buildLoadAdConf();
}
