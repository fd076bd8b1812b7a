// Stand-in for the OPPO game-center sign-in SDK's GameCenterSDK (a sign-in service, not rebuilt here). The
// signed-in account is the stand-in's own, set beforehand with setAccount; every call is logged.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    /** The failure code when no account is signed in. */
    public static final int CODE_NOT_SIGNED_IN = 1010;
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    private static volatile String sSecret;
    private static volatile String sSsoid;
    private static volatile String sToken;
    private static volatile String sUserName;

    public static void init(String secret, Context context) {
        sSecret = secret;
        Log.d(TAG, "init secret=" + secret);
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /** Signs the stand-in's account in; a null ssoid signs it out. */
    public static void setAccount(String ssoid, String token, String userName) {
        sSsoid = ssoid;
        sToken = token;
        sUserName = userName;
    }

    /**
     * The real SDK signs the player in through its own screens; this stub shows nothing and
     * answers at once from the account set with setAccount.
     */
    public void doLogin(Activity activity, ApiCallback callback) {
        Log.d(TAG, "doLogin secret=" + sSecret + " ssoid=" + sSsoid);
        if (sSsoid == null) {
            callback.onFailure("not signed in", CODE_NOT_SIGNED_IN);
        } else {
            callback.onSuccess("login success");
        }
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        Log.d(TAG, "doGetTokenAndSsoid ssoid=" + sSsoid);
        answer(sSsoid != null, "token", sToken, "ssoid", sSsoid, callback);
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        Log.d(TAG, "doGetUserInfo ssoid=" + param.ssoid);
        answer(sSsoid != null && sSsoid.equals(param.ssoid) && sToken != null && sToken.equals(param.token),
                "userName", sUserName, null, null, callback);
    }

    private static void answer(boolean signedIn, String key1, String value1, String key2, String value2, ApiCallback callback) {
        if (!signedIn) {
            callback.onFailure("not signed in", CODE_NOT_SIGNED_IN);
            return;
        }
        try {
            callback.onSuccess(new JSONObject().put(key1, value1).putOpt(key2, value2).toString());
        } catch (JSONException e) {
            callback.onFailure(e.toString(), CODE_NOT_SIGNED_IN);
        }
    }

    /**
     * Only logs here; the real SDK opens a game-center page.
     */
    public void jumpLeisureSubject() {
        Log.d(TAG, "jumpLeisureSubject");
    }

    /** The player confirms the exit. */
    public void onExit(Activity activity, GameExitCallback callback) {
        Log.d(TAG, "onExit");
        callback.exitGame();
    }
}
