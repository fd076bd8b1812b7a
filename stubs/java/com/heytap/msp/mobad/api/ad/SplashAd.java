// Stand-in for the OPPO ads SDK's SplashAd (an ad service, not rebuilt here): loads on creation and shows
// a full-screen dialog of the ad over the params' bottom area.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd extends StandInAd {
    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId);
        // The params' fetch timeout and preload flag are only logged here; the real SDK acts on
        // them.
        log("fetchTimeout=" + params.fetchTimeout + " showPreLoadPage=" + params.showPreLoadPage);
        answerLoad(listener::onAdFailed, () -> {
            LinearLayout page = new LinearLayout(activity);
            page.setOrientation(LinearLayout.VERTICAL);
            page.addView(adView(listener::onAdClick), new LinearLayout.LayoutParams(-1, 0, 1));
            if (params.bottomArea != null) {
                page.addView(params.bottomArea);
            }
            showDialog(page, android.R.style.Theme_Black_NoTitleBar_Fullscreen, listener::onAdDismissed, null);
            listener.onAdShow(posId);
        });
    }
}
