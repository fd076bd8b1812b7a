// Stand-in for the OPPO ads SDK's INativeAdvanceMediaListener (an ad service, not rebuilt here).
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(int code, String message);
}
