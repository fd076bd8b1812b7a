// Stand-in for the obvavo ads framework's FailBannerAdApiImpl (its maker's code, not served by any registry): the api for a placement with no usable ad platform.
package com.obvavo.ads.fail;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.impl.BannerAdConfigBuildImpl;
import com.obvavo.ads.expand.HostAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.core.tool.MapWrapper;

public class FailBannerAdApiImpl extends HostAdApi<BannerAd, BannerAdConfigBuildImpl> implements BannerAdApi {
    public FailBannerAdApiImpl(Activity activity, MapWrapper mapWrapper, BannerAd ad) {
        super(activity, mapWrapper, ad, new BannerAdConfigBuildImpl());
    }

    @Override
    public void loadAd(Ad.LoadAdConf conf) {
        loadAdConf.getAdListenerSafety().ifPresent(listener -> listener.onError(ad, new AdError("no ad platform for placement " + getPlacementId())));
    }
}
