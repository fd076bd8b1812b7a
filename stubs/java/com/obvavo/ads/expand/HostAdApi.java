// Stand-in for the obvavo ads framework's own ad apis (its maker's code, not served by any registry), the base of
// the expand and fail stand-ins: it keeps the placement config and never turns ready.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

public class HostAdApi<A, C extends Ad.LoadAdConf> {
    protected final Activity activity;
    protected final MapWrapper mapWrapper;
    protected final A ad;
    protected final C loadAdConf;

    public HostAdApi(Activity activity, MapWrapper mapWrapper, A ad, C loadAdConf) {
        this.activity = activity;
        this.mapWrapper = mapWrapper;
        this.ad = ad;
        this.loadAdConf = loadAdConf;
    }

    public void loadAd() {
        loadAd(loadAdConf);
    }

    public void loadAd(Ad.LoadAdConf conf) {
    }

    public void showAd() {
    }

    public void closeAd() {
    }

    public void destroyAd() {
    }

    public boolean isReady() {
        return false;
    }

    public boolean isShow() {
        return false;
    }

    public Activity getActivity() {
        return activity;
    }

    public MapWrapper getMapWrapper() {
        return mapWrapper;
    }

    public String getPlacementId() {
        return mapWrapper.opt("ad_placement_id", "");
    }

    public AdType getAdType() {
        return mapWrapper.opt("adType", null);
    }

    public C buildLoadAdConf() {
        return loadAdConf;
    }
}
