// Stand-in for the OPPO ads SDK's IRewardVideoAdListener (an ad service, not rebuilt here).
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int code, String message);

    void onAdFailed(String message);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onReward(Object... rewards);

    void onAdClick(long clickTime);

    void onVideoPlayClose(long playTime);

    void onVideoPlayError(String message);

    void onLandingPageOpen();

    void onLandingPageClose();
}
