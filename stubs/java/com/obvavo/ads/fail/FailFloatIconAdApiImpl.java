// Stand-in for the obvavo ads framework's FailFloatIconAdApiImpl (its maker's code, not served by any registry): the api for a placement with no usable ad platform.
package com.obvavo.ads.fail;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.expand.HostAdApi;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.core.tool.MapWrapper;

public class FailFloatIconAdApiImpl extends HostAdApi<FloatIconAd, Ad.LoadAdConf> implements FloatIconApi {
    public FailFloatIconAdApiImpl(Activity activity, MapWrapper mapWrapper, FloatIconAd ad) {
        super(activity, mapWrapper, ad, null);
    }
}
