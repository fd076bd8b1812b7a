// Stand-in for the obvavo ads framework's FailIntersAdApiImpl (its maker's code, not served by any registry): the api for a placement with no usable ad platform.
package com.obvavo.ads.fail;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.impl.InterstitialAdConfigBuildImpl;
import com.obvavo.ads.expand.HostAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.core.tool.MapWrapper;

public class FailIntersAdApiImpl extends HostAdApi<InterstitialAd, InterstitialAdConfigBuildImpl> implements InterstitialAdApi {
    public FailIntersAdApiImpl(Activity activity, MapWrapper mapWrapper, InterstitialAd ad) {
        super(activity, mapWrapper, ad, new InterstitialAdConfigBuildImpl());
    }

    @Override
    public void loadAd(Ad.LoadAdConf conf) {
        loadAdConf.getAdListenerSafety().ifPresent(listener -> listener.onError(ad, new AdError("no ad platform for placement " + getPlacementId())));
    }
}
