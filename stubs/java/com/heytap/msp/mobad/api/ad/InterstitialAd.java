// Stand-in for the OPPO ads SDK's InterstitialAd (an ad service, not rebuilt here): shows a loaded ad in
// a plain dialog.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StandInAd {
    private IInterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        answerLoad(listener::onAdFailed, () -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd() {
        log("showAd ready=" + ready);
        if (ready) {
            ready = false;
            showDialog(adView(listener::onAdClick), 0, listener::onAdClose, playEnd(listener));
            later(listener::onAdShow);
        }
    }

    /** What ends the ad's play; a plain interstitial has none. */
    Runnable playEnd(IInterstitialAdListener listener) {
        return null;
    }
}
