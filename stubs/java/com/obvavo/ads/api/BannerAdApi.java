// Stand-in for the obvavo ads framework's BannerAdApi (its maker's code, not served by any registry).
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;
import com.obvavo.ads.BannerAd;

public interface BannerAdApi extends AdApi {
    void loadAd(Ad.LoadAdConf loadAdConf);

    void closeAd();

    BannerAd.BannerAdConfigBuilder buildLoadAdConf();
}
