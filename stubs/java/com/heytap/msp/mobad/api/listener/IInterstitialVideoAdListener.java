// Stand-in for the OPPO ads SDK's IInterstitialVideoAdListener (an ad service, not rebuilt here).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener extends IInterstitialAdListener {
    void onVideoPlayComplete();
}
