// Stand-in for the OPPO ads SDK's InterstitialVideoAd (an ad service, not rebuilt here): an interstitial
// whose video ends PLAY_MS after it is shown.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends InterstitialAd {
    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId);
        setAdListener(listener);
    }

    @Override
    Runnable playEnd(IInterstitialAdListener listener) {
        return ((IInterstitialVideoAdListener) listener)::onVideoPlayComplete;
    }
}
