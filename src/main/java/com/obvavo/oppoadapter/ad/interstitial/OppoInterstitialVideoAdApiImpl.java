/*
 * Adapts an OPPO interstitial video ad to the app's InterstitialAdApi. The constructor, and each
 * real load, builds a fresh SDK InterstitialVideoAd together with a new nested listener. SDK
 * callbacks then reach that listener, which updates the isReady, isLoading and isShow flags and
 * forwards events to the InterstitialAdListener held by the config builder. Those flags decide
 * whether loadAd and showAd act or return silently.
 */
package com.obvavo.oppoadapter.ad.interstitial;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.obvavo.ads.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.impl.InterstitialAdConfigBuildImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.ThreadTool;
import com.obvavo.oppoadapter.ad.OppoAdLoader;

public class OppoInterstitialVideoAdApiImpl implements InterstitialAdApi {

    private Activity mActivityContext;
    private MapWrapper mapWrapper;
    private InterstitialAd mInterstitialAd;

    /**
     * The same builder is returned by buildLoadAdConf and used by the no-argument loadAd. Each new
     * listener takes its getAdListenerSafety(), so app callbacks go through this holder.
     */
    private InterstitialAdConfigBuildImpl mInterstitialAdConfigBuild = new InterstitialAdConfigBuildImpl();

    private final ObjEmptySafety<InterstitialVideoAd> mOppoIntersVideoAdSafety = ObjEmptySafety.createEmpty();
    private final ObjEmptySafety<OppoInterstitialVideoAdListener> mOppoIntersVideoListenerSafety = ObjEmptySafety.createEmpty();

    /**
     * isReady is set by onAdReady and cleared by onAdShow or a failure. isLoading lasts from a
     * real load until ready or failure. isShow is cleared by close, playback completion or the
     * delayed reset.
     */
    private boolean isReady = false;
    private boolean isLoading = false;
    private boolean isShow = false;

    public OppoInterstitialVideoAdApiImpl(Activity activity, MapWrapper mapWrapper,
                                          InterstitialAd interstitialAd) {
        this.mActivityContext = activity;
        this.mapWrapper = mapWrapper;
        this.mInterstitialAd = interstitialAd;
        createOppoInterstitialVideoAd();
    }

    /**
     * The listener is created first because the SDK ad constructor needs it. Each call replaces
     * both holders, so callbacks on the new ad reach the new listener.
     */
    private void createOppoInterstitialVideoAd() {
        mOppoIntersVideoListenerSafety.set(new OppoInterstitialVideoAdListener(this));
        mOppoIntersVideoAdSafety.set(new InterstitialVideoAd(mActivityContext, getPlacementId(),
                mOppoIntersVideoListenerSafety.get()));
    }

    @Override
    public void loadAd() {
        loadAd(mInterstitialAdConfigBuild);
    }

    @Override
    public void loadAd(Ad.LoadAdConf loadAdConf) {
        // While a load is in flight or an ad is on screen, the call returns without any callback.
        if (isLoading || isShow) {
            return;
        }
        // An ad that is already loaded is reported again by calling the listener's onAdReady
        // directly, which re-sends onAdLoaded without a new SDK load.
        if (isReady) {
            mOppoIntersVideoListenerSafety.ifPresent(callBack -> callBack.onAdReady());
            return;
        }
        // Replacing the listener also turns off delayed isShow resets still pending from earlier
        // displays, because they compare against the current listener.
        createOppoInterstitialVideoAd();
        isLoading = true;
        mOppoIntersVideoAdSafety.ifPresent(InterstitialVideoAd::loadAd);
    }

    @Override
    public Activity getActivity() {
        return mActivityContext;
    }

    @Override
    public MapWrapper getMapWrapper() {
        return mapWrapper;
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void destroyAd() {
        mOppoIntersVideoAdSafety.ifPresent(InterstitialVideoAd::destroyAd);
    }

    @Override
    public String getPlacementId() {
        // If the map has no "ad_placement_id", an empty id is given to the SDK ad.
        return mapWrapper.opt("ad_placement_id", "");
    }

    @Override
    public InterstitialAd.InterstitialAdConfigBuilder buildLoadAdConf() {
        return mInterstitialAdConfigBuild;
    }

    @Override
    public void showAd() {
        // Showing needs a loaded ad that is not already on screen. Otherwise the call does nothing
        // and reports nothing.
        if (isReady && !isShow) {
            mOppoIntersVideoAdSafety.ifPresent(InterstitialVideoAd::showAd);
        }
    }

    @Override
    public boolean isShow() {
        return isShow;
    }

    @Override
    public AdType getAdType() {
        // Null when the map holds no "adType" entry.
        return mapWrapper.opt("adType", null);
    }


    /**
     * Bridges SDK callbacks to the owning adapter, reached through adImplReference. If that lookup
     * yields null, each callback only logs a warning.
     */
    static class OppoInterstitialVideoAdListener
            extends AdObjEmptySafetyListener<OppoInterstitialVideoAdApiImpl, InterstitialAdListener>
            implements IInterstitialVideoAdListener {

        private OppoInterstitialVideoAdListener(OppoInterstitialVideoAdApiImpl oppoInterstitialVideoAdApi) {
            super(oppoInterstitialVideoAdApi, oppoInterstitialVideoAdApi.mInterstitialAdConfigBuild.getAdListenerSafety());
        }

        @Override
        public void onAdReady() {
            ObjEmptySafety.ofNullable(adImplReference.get())
                    .ifPresent(impl -> {
                        // Clearing isLoading here lets the next loadAd take the cached-ready
                        // branch instead of being ignored.
                        impl.isReady = true;
                        impl.isLoading = false;
                        adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdLoaded(impl.mInterstitialAd));
                    })
                    .ifNotPresent(() -> LogTool.w("OppoInterstitialVideoAdApiImpl", "call onAdReady but oppoInterstitialVideoAdApi is null"));
        }

        @Override
        public void onAdShow() {
            ObjEmptySafety.ofNullable(adImplReference.get())
                    .ifPresent(impl -> {
                        // Dropping isReady means the next loadAd requests a new ad, because a
                        // shown ad is not shown twice.
                        impl.isReady = false;
                        impl.isShow = true;
                        //60秒后自动把展示状态重置为未显示
                        // unless a later load has replaced this listener
                        ThreadTool.executeOnAsyncThreadDelay(() -> {
                            OppoInterstitialVideoAdApiImpl realImpl = adImplReference.get();
                            // Example: an ad is shown, then closed, then loaded again within 60 s.
                            // The new load installed a new listener, so this timer finds a
                            // different listener and leaves isShow alone.
                            if (realImpl != null && realImpl.mOppoIntersVideoListenerSafety.get() == this) {
                                realImpl.isShow = false;
                            }
                        }, 60 * 1000L);
                        adListenerObjEmptySafety.ifPresent(adListener -> adListener.onDisplayed(adImplReference.get().mInterstitialAd));
                    }).ifNotPresent(() -> LogTool.w("OppoInterstitialVideoAdApiImpl", "call onAdShow but oppoInterstitialVideoAdApi is null"));
        }

        @Override
        public void onAdFailed(int errorCode, String message) {
            ObjEmptySafety.ofNullable(adImplReference.get())
                    .ifPresent(impl -> {
                        // Both flags are cleared so the next loadAd starts a new SDK load. The SDK
                        // code and message are wrapped by OppoAdLoader.buildOppoAdapterError.
                        impl.isLoading = false;
                        impl.isReady = false;
                        adListenerObjEmptySafety.ifPresent(adListener ->
                                adListener.onError(impl.mInterstitialAd, OppoAdLoader.buildOppoAdapterError(errorCode, message)));
                    })
                    .ifNotPresent(() -> LogTool.w("OppoInterstitialVideoAdApiImpl", "call onAdFailed but oppoInterstitialVideoAdApi is null"));
        }

        /**
         * Empty body, so errors reach the app listener only through the two-argument overload.
         */
        @Override
        @Deprecated
        public void onAdFailed(String message) {

        }


        @Override
        public void onAdClick() {
            ObjEmptySafety.ofNullable(adImplReference.get())
                    .ifPresent(impl -> adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdClicked(adImplReference.get().mInterstitialAd)))
                    .ifNotPresent(() -> LogTool.w("OppoInterstitialVideoAdApiImpl", "call onAdClick but oppoInterstitialVideoAdApi is null"));
        }


        @Override
        public void onAdClose() {
            ObjEmptySafety.ofNullable(adImplReference.get())
                    .ifPresent(impl -> {
                        // isReady was already cleared in onAdShow, so only the showing state needs
                        // resetting.
                        impl.isShow = false;
                        adListenerObjEmptySafety.ifPresent(adListener -> adListener.onDismissed(impl.mInterstitialAd));
                    }).ifNotPresent(() -> LogTool.w("OppoInterstitialVideoAdApiImpl", "call onAdClose but oppoInterstitialVideoAdApi is null"));
        }

        @Override
        public void onVideoPlayComplete() {
            // Completion clears isShow but sends nothing to the app listener, whereas onAdClose
            // also sends onDismissed.
            ObjEmptySafety.ofNullable(adImplReference.get())
                    .ifPresent(impl -> impl.isShow = false).ifNotPresent(() -> LogTool.w("OppoInterstitialVideoAdApiImpl", "call onVideoPlayComplete but oppoInterstitialVideoAdApi is null"));
        }
    }

}
