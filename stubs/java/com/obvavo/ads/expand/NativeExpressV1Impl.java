// Stand-in for the obvavo ads framework's NativeExpressV1Impl (its maker's code, not served by any registry): the host's own native ad, not rebuilt.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.NativeAd;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeExpressV1Impl extends HostAdApi<NativeAd, Ad.LoadAdConf> implements NativeAdApi {
    public NativeExpressV1Impl(Activity activity, MapWrapper mapWrapper, NativeAd ad) {
        super(activity, mapWrapper, ad, null);
    }
}
