// Stand-in for the obvavo ads framework's NativeFloatV1Impl (its maker's code, not served by any registry): the host's own native ad, not rebuilt.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeFloatV1Impl extends HostAdApi<FloatIconAd, Ad.LoadAdConf> implements FloatIconApi {
    public NativeFloatV1Impl(Activity activity, MapWrapper mapWrapper, FloatIconAd ad) {
        super(activity, mapWrapper, ad, null);
    }
}
