// Stand-in for the obvavo ads framework's NativeExpressV21Impl (its maker's code, not served by any registry): a NativeExpressV1Impl.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.NativeAd;
import com.obvavo.core.tool.MapWrapper;

public class NativeExpressV21Impl extends NativeExpressV1Impl {
    public NativeExpressV21Impl(Activity activity, MapWrapper mapWrapper, NativeAd ad) {
        super(activity, mapWrapper, ad);
    }
}
