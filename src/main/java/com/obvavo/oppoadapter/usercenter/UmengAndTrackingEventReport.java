/*
 * Extends the Umeng event reporter so it also forwards selected ad-show events to the TrackingIO
 * SDK. onEvent maps six event names to fixed keys, but reportToTrackingIO drops them until
 * initTrackIoSdk has succeeded. Init only happens on the interstitial path. Within 24 hours of
 * first install, each interstitial show increments a persisted counter. Once the counter reaches a
 * server-supplied threshold (2 when none is returned), the SDK is initialised from the cached
 * platform config and one more key is sent.
 */
package com.obvavo.oppoadapter.usercenter;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.net.RequestApiService;
import com.obvavo.core.statistics.UmengReportEventImpl;
import com.obvavo.core.tool.ObvavoPreferences;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.SpPreferences;
import com.obvavo.core.tool.ThreadTool;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import java.util.concurrent.atomic.AtomicBoolean;

public class UmengAndTrackingEventReport extends UmengReportEventImpl {

    public static final String KEY_TRACKING_IO_ID = "trackingIOId";
    public static final String KEY_TRACKING_IO_CHANNEL = "trackingIOChannel";
    /**
     * Keys sent to TrackingIO, one for each ad-show event name matched in onEvent.
     */
    public static final String KEY_SHOW_BANNER = "event_1";
    public static final String KEY_SHOW_EXPRESS = "event_2";
    public static final String KEY_SHOW_INTERS = "event_3";
    public static final String KEY_SHOW_REWARD = "event_4";
    public static final String KEY_SHOW_SPLASH = "event_5";
    public static final String KEY_SHOW_FLOAT_ICON = "event_6";


    /**
     * Key in the "obvavoConf" preference cache that holds the interstitial show count.
     */
    public static final String KEY_PLAY_INTERS_AD_COUNT = "k_p_i_a_c";
    public static final String KEY_REACH_PLAY_INTERS_AD_REQUIRE = "event_12";

    /**
     * Per instance. OppoUserCenter.login creates a new instance on each login result, so each one
     * starts uninitialised.
     */
    private AtomicBoolean mInitTrackingIoFlag = new AtomicBoolean(false);

    @Override
    public void onEvent(String eventName) {
        // Called first, so Umeng receives every event whether or not it maps to a TrackingIO key.
        super.onEvent(eventName);
        if ("s_Banner".equals(eventName)) {
            reportToTrackingIO(KEY_SHOW_BANNER);
        }
        if ("s_Native".equals(eventName)) {
            reportToTrackingIO(KEY_SHOW_EXPRESS);
        }
        if ("s_Interstitial".equals(eventName)) {
            reportToTrackingIO(KEY_SHOW_INTERS);
        }
        if ("s_Video".equals(eventName)) {
            reportToTrackingIO(KEY_SHOW_REWARD);
        }
        if ("s_Splash".equals(eventName)) {
            reportToTrackingIO(KEY_SHOW_SPLASH);
        }
        if ("s_floatIcon".equals(eventName)) {
            reportToTrackingIO(KEY_SHOW_FLOAT_ICON);
        }

        // "s_Interstitial" is checked a second time here. The report queued above is dropped if
        // TrackingIO is not yet initialised, so the first qualifying show gets only the threshold
        // key.
        if ("s_Interstitial".equals(eventName)) {
            ThreadTool.executeOnAsyncThread(() -> {
                // Time elapsed since first install. For example, 30 hours gives 108,000,000 ms,
                // which is not below 86,400,000, so nothing is counted.
                long installStartMs = System.currentTimeMillis() - ObvavoPreferences.readFirstInstallTime();
                long dayMs = 1000 * 60 * 60 * 24L;
                //第一个24小时内,才需要判断
                if (installStartMs < dayMs) {
                    // The counter is incremented before the threshold is fetched, so the current
                    // show counts. The first show reads 1, and the second reads 2, which meets the
                    // default threshold.
                    int playIntersAdCount = updateAndReadPlayIntersTotal();
                    // Fallback used when the package-info lookup throws.
                    String currentVersionName = "1.0.0";
                    try {
                        currentVersionName = AndroidApplication.getApplication().getPackageManager()
                                .getPackageInfo(AndroidApplication.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
                    } catch (Throwable ignore) {

                    }
                    new RequestApiService().obtainInterAdReportStandard(AndroidApplication.getApplication().getPackageName(), currentVersionName, reportStandard -> {
                        // A null threshold falls back to 2.
                        int standard = reportStandard == null ? 2 : reportStandard;
                        if (playIntersAdCount >= standard) {
                            initTrackIoSdk();
                            reportToTrackingIO(KEY_REACH_PLAY_INTERS_AD_REQUIRE);
                        }
                    });
                }
            });
        }
    }

    private void reportToTrackingIO(String eventName) {
        LogTool.d("reportToTrackingIO", "eventName = " + eventName + "\tinit = " + mInitTrackingIoFlag.get());
        if (mInitTrackingIoFlag.get()) {
            Tracking.setEvent(eventName);
        }
    }

    public static int updateAndReadPlayIntersTotal() {
        // A missing key reads as 0. After the commit, the value is read back rather than returning
        // playInters + 1.
        int playInters = SpPreferences.findCache("obvavoConf").find(KEY_PLAY_INTERS_AD_COUNT, 0);
        //尝试更新一次
        SpPreferences.findCache("obvavoConf").putAndCommit(KEY_PLAY_INTERS_AD_COUNT, playInters + 1);
        return SpPreferences.findCache("obvavoConf").find(KEY_PLAY_INTERS_AD_COUNT, 0);
    }

    private void initTrackIoSdk() {
        // The flag is set only after init succeeds, so a throw below leaves it false and the next
        // qualifying show tries again.
        if (mInitTrackingIoFlag.get()) {
            return;
        }
        //初始化
        ObjEmptySafety.ofNullable(ObvavoAdConfSyncManager.Companion.getS_INSTANCE().readCachePlatformConfMap()).ifPresent(conf -> {
            String appId = conf.get(KEY_TRACKING_IO_ID);
            String channel = conf.get(KEY_TRACKING_IO_CHANNEL);
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(channel)) {
                // A missing id or channel throws out of the ifPresent lambda before the SDK is
                // touched.
                throw new NullPointerException("init failed , null");
            }
            //初始化
            Tracking.setDebugMode(AndroidApplication.isDebug());
            InitParameters initParameters = new InitParameters();
            initParameters.appKey = appId;
            initParameters.channelId = channel;
            Tracking.initWithKeyAndChannelId(AndroidApplication.getApplication(), initParameters);
            mInitTrackingIoFlag.set(true);

            // register and log in with the device id as account id after a delay
            ThreadTool.executeOnUiThreadDelay(() -> {
                // Runs 10,000 ms after init and uses the device id as the account id for both
                // register and login.
                Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
                Tracking.setLoginSuccessBusiness(Tracking.getDeviceId());
            }, 1000 * 10);
        }).ifNotPresent(() -> {
            // A null platform config map also throws, which again leaves the init flag false.
            throw new RuntimeException("PlatformConf is null");
        });
    }
}
