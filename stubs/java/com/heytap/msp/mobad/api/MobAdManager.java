// Stand-in for the OPPO ads SDK's MobAdManager (an ad service, not rebuilt here): keeps what init was given
// and logs each call.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final String TAG = "MobAdManager";
    private static final MobAdManager INSTANCE = new MobAdManager();

    private String appId;
    private boolean debug;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams) {
        this.appId = appId;
        this.debug = initParams.debug;
        Log.d(TAG, "init appId=" + appId + " debug=" + debug);
    }

    /**
     * Fixed string here; the real SDK returns its own version name.
     */
    public String getSdkVerName() {
        return "stand-in";
    }

    public void exit(Context context) {
        Log.d(TAG, "exit appId=" + appId);
    }
}
