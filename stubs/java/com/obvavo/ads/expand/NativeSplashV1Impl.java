// Stand-in for the obvavo ads framework's NativeSplashV1Impl (its maker's code, not served by any registry): the host's own native ad, not rebuilt.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.SplashAd;
import com.obvavo.ads.impl.SplashAdConfigBuilderImpl;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeSplashV1Impl extends HostAdApi<SplashAd, SplashAdConfigBuilderImpl> implements SplashAdApi {
    public NativeSplashV1Impl(Activity activity, MapWrapper mapWrapper, SplashAd ad) {
        super(activity, mapWrapper, ad, new SplashAdConfigBuilderImpl());
    }
}
