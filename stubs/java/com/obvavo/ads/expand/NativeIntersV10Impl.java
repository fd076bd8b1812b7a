// Stand-in for the obvavo ads framework's NativeIntersV10Impl (its maker's code, not served by any registry): a NativeIntersV1Impl.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.InterstitialAd;
import com.obvavo.core.tool.MapWrapper;

public class NativeIntersV10Impl extends NativeIntersV1Impl {
    public NativeIntersV10Impl(Activity activity, MapWrapper mapWrapper, InterstitialAd ad) {
        super(activity, mapWrapper, ad);
    }
}
