// Stand-in for the obvavo ads framework's NativeBannerV1Impl (its maker's code, not served by any registry): the host's own native ad, not rebuilt.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.impl.BannerAdConfigBuildImpl;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeBannerV1Impl extends HostAdApi<BannerAd, BannerAdConfigBuildImpl> implements BannerAdApi {
    public NativeBannerV1Impl(Activity activity, MapWrapper mapWrapper, BannerAd ad) {
        super(activity, mapWrapper, ad, new BannerAdConfigBuildImpl());
    }
}
