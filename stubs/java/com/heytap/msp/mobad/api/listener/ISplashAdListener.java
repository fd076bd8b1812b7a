// Stand-in for the OPPO ads SDK's ISplashAdListener (an ad service, not rebuilt here).
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow(String info);

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(int code, String message);

    void onAdFailed(String message);
}
