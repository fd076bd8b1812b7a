/*
 * Adapts the HeyTap mobile ads splash SDK to the SplashAdApi interface. loadAd builds a branded
 * bottom view and SplashAdParams, then creates the SDK SplashAd with a nested listener. That
 * listener forwards SDK callbacks to the SplashAdListener held by mSplashAdConfigBuilder, passing
 * along the wrapping com.obvavo.ads.SplashAd. mapWrapper supplies the placement id, fetch timeout,
 * title and description to every step, and mOppoSplashAdSafety holds the SDK ad that destroyAd and
 * the dismiss callback tear down.
 */
package com.obvavo.oppoadapter.ad.splash;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.obvavo.ads.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.impl.SplashAdConfigBuilderImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.core.tool.Enhance;
import com.obvavo.core.tool.ImageTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.ThreadTool;
import com.obvavo.oppoadapter.R;
import com.obvavo.oppoadapter.ad.OppoAdLoader;

public class OppoSplashAdApiImpl implements SplashAdApi {

    private MapWrapper mapWrapper; // 数据
    private SplashAdConfigBuilderImpl mSplashAdConfigBuilder = new SplashAdConfigBuilderImpl();

    private boolean isReady = false;
    private Activity activityContext;
    private com.obvavo.ads.SplashAd mSplashAd;
    private final ObjEmptySafety<SplashAd> mOppoSplashAdSafety = ObjEmptySafety.createEmpty();
    private final ObjEmptySafety<OppoSplashAdListener> mOppoSplashAdListenerSafety = ObjEmptySafety.createEmpty();

    public OppoSplashAdApiImpl(Activity activity, String adPlaceID, com.obvavo.ads.SplashAd splashAd) {
        // Stores the id under "ad_placement_id", the key getPlacementId reads back. Every other
        // key then falls back to its default: timeout 3000, empty description, and the sdk_name
        // string as title.
        this(activity, MapWrapper.create().put("ad_placement_id", adPlaceID), splashAd);
    }

    public OppoSplashAdApiImpl(Activity activity, MapWrapper mapWrapper, com.obvavo.ads.SplashAd splashAd) {
        activityContext = activity;
        this.mapWrapper = mapWrapper;
        mSplashAd = splashAd;
    }

    @Override
    public void loadAd() {
        // Uses the instance's own config builder, the same object whose listener safety each
        // OppoSplashAdListener is built with.
        loadAd(mSplashAdConfigBuilder);
    }

    @Override
    public void loadAd(Ad.LoadAdConf loadAdConf) {
        // Inflation and SDK ad creation run on the activity's UI thread, so this method returns
        // before the SDK ad exists.
        activityContext.runOnUiThread(() -> {
            View customArea = LayoutInflater.from(activityContext)
                    .inflate(R.layout.oppo_splash_bottom_content, null);
            // A view that is missing or not an ImageView maps to empty, so ifPresent skips it
            // instead of failing the load.
            ObjEmptySafety.ofNullable(customArea.findViewById(R.id.oppo_splash_icon))
                    .map(o -> o instanceof ImageView ? ((ImageView) o) : null)
                    .ifPresent(appIconIv -> {
                        try {
                            // getIdentifier yields 0 when no ic_launcher mipmap exists. Any
                            // throwable while showing the icon is swallowed, so the ad still loads
                            // without it.
                            int id = activityContext.getResources().getIdentifier("ic_launcher", "mipmap", activityContext.getPackageName());
                            ImageTool.showImage(activityContext, id, appIconIv);
                        } catch (Throwable e) {
                        }
                    });
            ObjEmptySafety.ofNullable(customArea.findViewById(R.id.oppo_splash_app_name))
                    .map(o -> o instanceof TextView ? ((TextView) o) : null)
                    .ifPresent(appNameTv -> appNameTv.setText(
                            mapWrapper.opt("splash_ad_title_key", activityContext.getString(R.string.sdk_name))));
            ObjEmptySafety.ofNullable(customArea.findViewById(R.id.oppo_splash_app_desc))
                    .map(o -> o instanceof TextView ? ((TextView) o) : null)
                    .ifPresent(appDescTv -> appDescTv.setText(mapWrapper.opt("splash_ad_desc_key", "")));

            // The fetch timeout comes from "ad_time_out_key" and defaults to 3000. The inflated
            // view becomes the SDK's bottom area, and the preload page is turned off.
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(mapWrapper.opt("ad_time_out_key", 3000))
                    .setBottomArea(customArea)
                    .setShowPreLoadPage(false)
                    .build();
            // A new listener is made on each load and stored before the SDK ad is constructed with
            // it.
            mOppoSplashAdListenerSafety.set(new OppoSplashAdListener(OppoSplashAdApiImpl.this));
            // After 10 * 1000L = 10000 ms the SDK ad is destroyed whatever its state. tryCatchRun
            // absorbs errors, for instance when it was already destroyed on dismissal.
            mOppoSplashAdSafety.set(new SplashAd(activityContext,
                    getPlacementId(), mOppoSplashAdListenerSafety.get(), splashAdParams))
                    .ifPresent((oppoSplashAd) -> {
                        // 10秒后强制销毁广告
                        ThreadTool.executeOnUiThreadDelay(
                                () -> Enhance.tryCatchRun(() -> oppoSplashAd.destroyAd()), 10 * 1000L);
                    });
        });
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void destroyAd() {
        // Posted to the UI thread. It does nothing if loadAd's UI task has not yet stored an SDK
        // ad.
        activityContext.runOnUiThread(() -> mOppoSplashAdSafety.ifPresent((oppoSplashAd) -> {
            oppoSplashAd.destroyAd();
        }));
    }

    @Override
    public String getPlacementId() {
        return mapWrapper.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // Returns null unless "adType" was put in the map, which the placement-id constructor
        // never does.
        return mapWrapper.opt("adType", null);
    }

    @Override
    public com.obvavo.ads.SplashAd.SplashAdConfigBuilder buildLoadAdConf() {
        return mSplashAdConfigBuilder;
    }

    /**
     * Every forwarding callback first checks adImplReference.get() and returns early when it is
     * null, so events arriving without an implementation are dropped.
     */
    static class OppoSplashAdListener extends AdObjEmptySafetyListener<OppoSplashAdApiImpl, SplashAdListener>
            implements ISplashAdListener {
        public OppoSplashAdListener(OppoSplashAdApiImpl adApiImpl) {
            super(adApiImpl, adApiImpl.mSplashAdConfigBuilder.getSplashAdListenerSafety());
        }

        @Override
        public void onAdDismissed() {
            if (adImplReference.get() == null) return;
            // On dismissal the SDK ad is destroyed first, then onDismissed is reported with the
            // wrapping ad.
            adImplReference.get().destroyAd();
            adListenerObjEmptySafety.ifPresent((adListener) -> adListener.onDismissed(
                    adImplReference.get().mSplashAd));
        }

        @Override
        public void onAdShow(String info) {
            if (adImplReference.get() == null) return;
            adListenerObjEmptySafety.ifPresent((adListener) -> adListener.onDisplayed(
                    adImplReference.get().mSplashAd));
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdFailed(int errorCode, String message) {
            if (adImplReference.get() == null) return;
            adListenerObjEmptySafety.ifPresent((adListener) -> {
                // The SDK's numeric code and message are turned into an adapter error through
                // OppoAdLoader.buildOppoAdapterError before reaching onError.
                adListener.onError(adImplReference.get().mSplashAd,
                        OppoAdLoader.buildOppoAdapterError(errorCode, message));
            });
        }

        @Override
        public void onAdFailed(String message) {
        }

        @Override
        public void onAdClick() {
            if (adImplReference.get() == null) return;
            adListenerObjEmptySafety.ifPresent((adListener) -> adListener.onAdClicked(
                    adImplReference.get().mSplashAd));
        }
    }
}
