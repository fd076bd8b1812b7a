/*
 * Connects the user-center interface to GameCenterSDK for login, signature (token and ssoid), user
 * info, the leisure jump and exit. Every method except the two empty ones first asks the API
 * service for an anti-addiction switch for this package and version name. A null or true answer is
 * stored in oppoRealNameControl, the SDK is initialised once, and the call goes to the SDK. A
 * false answer takes a local path that skips the SDK. Results come back through listener
 * callbacks, and getUserInfo chains on getUserSignature, so it queries the switch twice.
 */
package com.obvavo.oppoadapter.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.MobAdManager;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.dialog.DialogTool;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.AndroidTool;
import com.obvavo.core.tool.AppTool;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.result.Data;
import com.obvavo.user.result.UserInfoData;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class OppoUserCenter implements UserCenter {

    /**
     * Platform-config key whose value is the secret passed to GameCenterSDK.init. It is read with
     * an empty-string default, so init still runs when the entry is missing.
     */
    public static final String APP_LOGIN_SECRET_ID_KEY = "oppoLoginSecret";

    /**
     * Set after the first GameCenterSDK.init and never reset, so later calls to realInitOppoSdk
     * return at once.
     */
    private AtomicBoolean initFlag = new AtomicBoolean(false);
    /**
     * Holds the latest switch answer and is shared by all methods. Each callback overwrites it
     * before reading it, so the initial true is never read.
     */
    private final AtomicBoolean oppoRealNameControl = new AtomicBoolean(true);

    /**
     * Called right before each SDK use rather than from initUserCenter, so the SDK is only
     * initialised once some switch answer has chosen the SDK path.
     */
    private void realInitOppoSdk(Context context) {
        if (initFlag.get()) {
            return;
        }
        GameCenterSDK.init(ObvavoAdConfSyncManager.Companion.getS_INSTANCE().readPlatformConfWithKey(APP_LOGIN_SECRET_ID_KEY, ""), context);
        initFlag.set(true);
    }

    @Override
    public void initUserCenter(Application application) {
        // do nothing
    }

    @Override
    public void login(Activity activity, LoginAdListener loginListener) {
        // Wraps the caller's listener so every outcome (SDK success, SDK failure or skipped SDK)
        // first installs a new UmengAndTrackingEventReport as the report-event handler.
        final LoginAdListener innerListener = isLoginSuccess -> {
            ReportEventFactory.setReportEvent(new UmengAndTrackingEventReport());
            loginListener.result(isLoginSuccess);
        };
        ObvavoAdConfSyncManager.Companion.getSApiService()
                .obtainAntiAddictedSwitch(activity.getPackageName(), AndroidTool.getVersionName(activity, ""), switchFlag -> {
                    // A missing answer counts as on. Null gives true, true gives true, and only an
                    // explicit false turns the SDK path off.
                    oppoRealNameControl.set(switchFlag == null || switchFlag);
                    if (oppoRealNameControl.get()) {
                        realInitOppoSdk(activity);
                        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
                            @Override
                            public void onSuccess(String result) {
                                innerListener.result(true);
                            }

                            @Override
                            public void onFailure(String message, int code) {
                                innerListener.result(false);

                            }
                        });
                    } else {
                        // With the switch off, no SDK login happens and the caller is told the
                        // login succeeded.
                        innerListener.result(true);
                    }
                });
    }

    @Override
    public void doGetVerifiedInfo(Activity activity, UserCenterListener userCenterListener) {
        // 无需实现
    }

    @Override
    public void getUserSignature(Context ctx, UserSignatureListener userSignatureListener) {
        ObvavoAdConfSyncManager.Companion.getSApiService()
                .obtainAntiAddictedSwitch(ctx.getPackageName(), AndroidTool.getVersionName(ctx, ""), switchFlag -> {
                    oppoRealNameControl.set(switchFlag == null || switchFlag);
                    if (oppoRealNameControl.get()) {
                        realInitOppoSdk(ctx);
                        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    // The token and the ssoid fill the two fields. A missing key
                                    // gives an empty string from optString rather than an error.
                                    userSignatureListener.result(new Data(object.optString("token"), object.optString("ssoid")));
                                } catch (Throwable ignore) {
                                    // A malformed JSON result is reported the same way as an SDK
                                    // failure, as a null Data.
                                    userSignatureListener.result(null);
                                }
                            }

                            @Override
                            public void onFailure(String message, int code) {
                                userSignatureListener.result(null);
                            }
                        });
                    } else {
                        // With the switch off, callers get a non-null placeholder instead of null.
                        userSignatureListener.result(new Data("def", "def"));
                    }
                });
    }


    @Override
    public void getUserInfo(Context ctx, UserInfoListener userInfoListener) {
        getUserSignature(ctx, inData -> {
            // checkLegality is defined on Data. Only a non-null result that passes it goes on, and
            // every other branch reports null.
            if (inData != null && inData.checkLegality()) {
                ObvavoAdConfSyncManager.Companion.getSApiService()
                        .obtainAntiAddictedSwitch(ctx.getPackageName(), AndroidTool.getVersionName(ctx, ""), switchFlag -> {
                            oppoRealNameControl.set(switchFlag == null || switchFlag);
                            if (oppoRealNameControl.get()) {
                                realInitOppoSdk(ctx);
                                // Builds the request from the signature's uid and ssoid fields.
                                ReqUserInfoParam userInfo = new ReqUserInfoParam(inData.uid, inData.ssoid);
                                GameCenterSDK.getInstance().doGetUserInfo(userInfo, new ApiCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        try {
                                            JSONObject object = new JSONObject(result);
                                            String userName = object.optString("userName");
                                            // An empty or absent userName is treated as no result,
                                            // the same as a failure.
                                            if (!TextUtils.isEmpty(userName)) {
                                                userInfoListener.result(new UserInfoData(userName));
                                            } else {
                                                userInfoListener.result(null);
                                            }
                                        } catch (Throwable ignore) {
                                            userInfoListener.result(null);
                                        }

                                    }

                                    @Override
                                    public void onFailure(String message, int code) {
                                        userInfoListener.result(null);

                                    }
                                });
                            } else {
                                // The switch is queried again here, and an off answer yields null
                                // even though the signature step succeeded.
                                userInfoListener.result(null);
                            }
                        });
            } else {
                userInfoListener.result(null);
            }
        });

    }

    @Override
    public void jumpLeisureSubject() {
        ObvavoAdConfSyncManager.Companion.getSApiService()
                .obtainAntiAddictedSwitch(AndroidApplication.getApplication().getPackageName(), AndroidTool.getVersionName(AndroidApplication.getApplication(), ""), switchFlag -> {
                    oppoRealNameControl.set(switchFlag == null || switchFlag);
                    if (oppoRealNameControl.get()) {
                        realInitOppoSdk(AndroidApplication.getApplication());
                        // With the switch off, nothing happens and there is no callback to report
                        // it.
                        GameCenterSDK.getInstance().jumpLeisureSubject();
                    }
                });
    }

    @Override
    public void exitGame(Activity activity, ExitListener exitListener) {
        ObvavoAdConfSyncManager.Companion.getSApiService()
                .obtainAntiAddictedSwitch(activity.getPackageName(), AndroidTool.getVersionName(activity, ""), switchFlag -> {
                    oppoRealNameControl.set(switchFlag == null || switchFlag);
                    if (oppoRealNameControl.get()) {
                        realInitOppoSdk(activity);
                        // The SDK's exit callback notifies the listener (null-checked), shuts down
                        // MobAdManager for this activity and then ends the process.
                        GameCenterSDK.getInstance().onExit(activity, () -> {
                            if (exitListener != null) {
                                exitListener.result(true);
                            }
                            MobAdManager.getInstance().exit(activity);
                            AppTool.exitGameProcess(activity);
                        });
                    } else {
                        // runOnUiThread posts the dialog to the UI thread, or runs it at once when
                        // already there. The agree button reports false and only dismisses the
                        // dialog, so the game keeps running. The refuse button reports true and
                        // ends the process.
                        activity.runOnUiThread(() -> DialogTool.showLyDialog(activity, com.obvavo.core.R.layout.obvavo_exit)
                                .setClickListen(com.obvavo.ads.R.id.agree, (dialog, view) -> {
                                    exitListener.result(false);
                                    dialog.dismiss();
                                })
                                .setClickListen(com.obvavo.ads.R.id.refuse, view -> {
                                    exitListener.result(true);
                                    AppTool.exitGameProcess(AndroidApplication.getApplication());
                                }));
                    }
                });

    }
}
