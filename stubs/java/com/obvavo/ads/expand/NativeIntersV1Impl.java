// Stand-in for the obvavo ads framework's NativeIntersV1Impl (its maker's code, not served by any registry): the host's own native ad, not rebuilt.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.impl.InterstitialAdConfigBuildImpl;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeIntersV1Impl extends HostAdApi<InterstitialAd, InterstitialAdConfigBuildImpl> implements InterstitialAdApi {
    public NativeIntersV1Impl(Activity activity, MapWrapper mapWrapper, InterstitialAd ad) {
        super(activity, mapWrapper, ad, new InterstitialAdConfigBuildImpl());
    }
}
