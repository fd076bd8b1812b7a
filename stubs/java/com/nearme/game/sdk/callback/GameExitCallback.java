// Stand-in for the OPPO game-center sign-in SDK's exit callback (a sign-in service, not rebuilt here).
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
