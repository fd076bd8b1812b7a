// Stand-in for the OPPO ads SDK's NativeAdvanceAd (an ad service, not rebuilt here): a load answers with
// the ads that the stand-in's in-memory inventory holds for the placement.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAdvanceAd extends StandInAd {
    /**
     * The real SDK has no such inventory, since its loads come from its ad server; here only stock
     * decides what a load gets.
     */
    private static final Map<String, List<INativeAdvanceData>> INVENTORY = new ConcurrentHashMap<>();

    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Activity activity, String posId, INativeAdvanceLoadListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    /** Sets what the ad server holds for posId: the ads each later load of it gets. */
    public static void stock(String posId, INativeAdvanceData... ads) {
        INVENTORY.put(posId, Arrays.asList(ads));
    }

    public void loadAd() {
        answerLoad(listener::onAdFailed, () -> {
            List<INativeAdvanceData> ads = INVENTORY.get(posId);
            if (ads == null || ads.isEmpty()) {
                listener.onAdFailed(CODE_NO_FILL, "no fill for " + posId);
            } else {
                listener.onAdSuccess(new ArrayList<>(ads));
            }
        });
    }
}
