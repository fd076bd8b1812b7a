// Stand-in for the obvavo ads framework's NativeBannerV31Impl (its maker's code, not served by any registry): a NativeBannerV1Impl.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.MapWrapper;

public class NativeBannerV31Impl extends NativeBannerV1Impl {
    public NativeBannerV31Impl(Activity activity, MapWrapper mapWrapper, BannerAd ad) {
        super(activity, mapWrapper, ad);
    }
}
