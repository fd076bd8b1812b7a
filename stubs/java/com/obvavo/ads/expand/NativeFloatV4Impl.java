// Stand-in for the obvavo ads framework's NativeFloatV4Impl (its maker's code, not served by any registry): a NativeFloatV1Impl.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.FloatIconAd;
import com.obvavo.core.tool.MapWrapper;

public class NativeFloatV4Impl extends NativeFloatV1Impl {
    public NativeFloatV4Impl(Activity activity, MapWrapper mapWrapper, FloatIconAd ad) {
        super(activity, mapWrapper, ad);
    }
}
