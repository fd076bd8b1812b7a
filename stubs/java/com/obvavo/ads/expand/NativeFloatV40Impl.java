// Stand-in for the obvavo ads framework's NativeFloatV40Impl (its maker's code, not served by any registry): a NativeFloatV1Impl.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.FloatIconAd;
import com.obvavo.core.tool.MapWrapper;

public class NativeFloatV40Impl extends NativeFloatV1Impl {
    public NativeFloatV40Impl(Activity activity, MapWrapper mapWrapper, FloatIconAd ad) {
        super(activity, mapWrapper, ad);
    }
}
