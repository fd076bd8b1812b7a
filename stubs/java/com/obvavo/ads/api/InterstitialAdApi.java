// Stand-in for the obvavo ads framework's InterstitialAdApi (its maker's code, not served by any registry).
package com.obvavo.ads.api;

import android.app.Activity;
import com.obvavo.ads.Ad;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.core.tool.MapWrapper;

public interface InterstitialAdApi extends AdApi {
    void loadAd(Ad.LoadAdConf loadAdConf);

    void showAd();

    boolean isShow();

    Activity getActivity();

    MapWrapper getMapWrapper();

    InterstitialAd.InterstitialAdConfigBuilder buildLoadAdConf();
}
