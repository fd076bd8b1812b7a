// Stand-in for the OPPO ads SDK's INativeAdvanceInteractListener (an ad service, not rebuilt here).
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onShow();

    void onClick();

    void onError(int code, String message);
}
