// Stand-in for the obvavo ads framework's RewardVideoAdApi (its maker's code, not served by any registry).
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;
import com.obvavo.ads.RewardVideoAd;

public interface RewardVideoAdApi extends AdApi {
    void loadAd(Ad.LoadAdConf loadAdConf);

    void showAd();

    boolean isShow();

    RewardVideoAd.RewardVideoAdConfigBuilder buildLoadAdConf();
}
