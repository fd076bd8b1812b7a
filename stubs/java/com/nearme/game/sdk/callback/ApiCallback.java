// Stand-in for the OPPO game-center sign-in SDK's ApiCallback (a sign-in service, not rebuilt here).
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String message, int code);
}
