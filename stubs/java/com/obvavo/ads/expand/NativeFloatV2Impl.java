// Stand-in for the obvavo ads framework's NativeFloatV2Impl (its maker's code, not served by any registry): a NativeFloatV1Impl.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.FloatIconAd;
import com.obvavo.core.tool.MapWrapper;

public class NativeFloatV2Impl extends NativeFloatV1Impl {
    public NativeFloatV2Impl(Activity activity, MapWrapper mapWrapper, FloatIconAd ad) {
        super(activity, mapWrapper, ad);
    }
}
