// Stand-in for the obvavo ads framework's FailSplashAdApiImpl (its maker's code, not served by any registry): the api for a placement with no usable ad platform.
package com.obvavo.ads.fail;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.impl.SplashAdConfigBuilderImpl;
import com.obvavo.ads.expand.HostAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.core.tool.MapWrapper;

public class FailSplashAdApiImpl extends HostAdApi<SplashAd, SplashAdConfigBuilderImpl> implements SplashAdApi {
    public FailSplashAdApiImpl(Activity activity, MapWrapper mapWrapper, SplashAd ad) {
        super(activity, mapWrapper, ad, new SplashAdConfigBuilderImpl());
    }

    @Override
    public void loadAd(Ad.LoadAdConf conf) {
        loadAdConf.getSplashAdListenerSafety().ifPresent(listener -> listener.onError(ad, new AdError("no ad platform for placement " + getPlacementId())));
    }
}
