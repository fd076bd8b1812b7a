/*
 * Wraps the ad SDK's interstitial ad behind the app's InterstitialAdApi. loadAd builds, on the UI
 * thread, a fresh SDK ad and a nested listener; the listener turns SDK callbacks into changes to
 * the shared isLoading, isReady and isShow flags and forwards them, with the app-level ad object,
 * to the listener held by the config builder. Callers must load, wait for onAdLoaded, then call
 * showAd, which does nothing until the ad is ready.
 */
package com.obvavo.oppoadapter.ad.interstitial;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.obvavo.ads.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.impl.InterstitialAdConfigBuildImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.ThreadTool;
import com.obvavo.oppoadapter.ad.OppoAdLoader;

public class OppoInterstitialAdApiImpl implements InterstitialAdApi {

	private Activity activityContext;
	private MapWrapper mapWrapper;
	private com.obvavo.ads.InterstitialAd mLyInterstitialAd;
	private InterstitialAdConfigBuildImpl mInterstitialAdConfigBuild;
	/**
	 * The three flags track the lifecycle: loading until onAdReady or onAdFailed, ready until
	 * onAdShow, then showing until onAdClose or the one-minute reset.
	 */
	private boolean isReady = false;
	private boolean isLoading = false;
	private boolean isShow = false;
	/**
	 * Both holders stay empty until the first loadAd runs its UI-thread step, so destroyAd and
	 * showAd do nothing before then.
	 */
	private final ObjEmptySafety<InterstitialAd> mOppoIntersAdSafety = ObjEmptySafety.createEmpty();
	private final ObjEmptySafety<OppoInterstitialAdListener> mOppoIntersAdListenerSafety = ObjEmptySafety.createEmpty();

	public OppoInterstitialAdApiImpl(Activity activity, MapWrapper mapWrapper, com.obvavo.ads.InterstitialAd lyInterstitialAd) {
		mInterstitialAdConfigBuild = new InterstitialAdConfigBuildImpl();
		activityContext = activity;
		this.mapWrapper = mapWrapper;
		this.mLyInterstitialAd = lyInterstitialAd;
	}

	/**
	 * Stores the placement id under "ad_placement_id", the key that getPlacementId reads back.
	 */
	public OppoInterstitialAdApiImpl(Activity activity, String adPlacementId, com.obvavo.ads.InterstitialAd lyInterstitialAd) {
		this(activity, MapWrapper.create().put("ad_placement_id", adPlacementId), lyInterstitialAd);
	}

	@Override
	public Activity getActivity() {
		return activityContext;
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
		mOppoIntersAdSafety.ifPresent(oppoInterstitialAd -> oppoInterstitialAd.destroyAd());
	}

	@Override
	public String getPlacementId() {
		// Gives an empty string when the map has no placement id.
		return mapWrapper.opt("ad_placement_id", "");
	}

	@Override
	public com.obvavo.ads.InterstitialAd.InterstitialAdConfigBuilder buildLoadAdConf() {
		return mInterstitialAdConfigBuild;
	}

	@Override
	public AdType getAdType() {
		// This constructor pair never puts "adType", so the map passed to the first constructor
		// must supply it, or this returns null.
		return mapWrapper.opt("adType", null);
	}

	@Override
	public void loadAd() {
		loadAd(mInterstitialAdConfigBuild);
	}

	@Override
	public void loadAd(Ad.LoadAdConf loadAdConf) {
		// Calls made while a request is pending or an ad is on screen are dropped silently.
		if (isLoading || isShow) {
			return;
		}

		// An ad already loaded is not requested again; the current listener replays onAdReady, so
		// the caller's onAdLoaded fires once more.
		if (isReady) {
			mOppoIntersAdListenerSafety.ifPresent(oppoInterstitialAdListener -> oppoInterstitialAdListener.onAdReady());
			return;
		}

		// isLoading is set before this runnable is posted to the UI thread, so a second call made
		// before it runs is dropped. A fresh listener and ad object replace the previous ones on
		// each load.
		this.isLoading = true;
		activityContext.runOnUiThread(() -> {
			mOppoIntersAdListenerSafety.set(new OppoInterstitialAdListener(this));
			mOppoIntersAdSafety.set(new InterstitialAd(activityContext, getPlacementId()))
					.ifPresent(oppoInterstitialAd -> {
						oppoInterstitialAd.setAdListener(mOppoIntersAdListenerSafety.get());
						oppoInterstitialAd.loadAd();
					});
		});

	}

	@Override
	public void showAd() {
		// Readiness is cleared only when the SDK reports onAdShow, not here.
		if (!this.isReady || this.isShow)
			return;
		mOppoIntersAdSafety.ifPresent(oppoInterstitialAd -> oppoInterstitialAd.showAd());
	}

	@Override
	public boolean isShow() {
		return isShow;
	}

	/**
	 * Each callback first looks up the outer impl through adImplReference and only logs a warning
	 * if it is gone.
	 */
	static class OppoInterstitialAdListener
			extends AdObjEmptySafetyListener<OppoInterstitialAdApiImpl, InterstitialAdListener>
			implements IInterstitialAdListener {

		private static final String TAG = "OppoInterstitialVideoAdApiImpl";

		private OppoInterstitialAdListener(OppoInterstitialAdApiImpl adImpl) {
			// The app listener is taken from the config builder when this listener is built, which
			// happens on each loadAd.
			super(adImpl, adImpl.mInterstitialAdConfigBuild.getAdListenerSafety());
		}

		@Override
		public void onAdReady() {
			ObjEmptySafety.ofNullable(adImplReference.get())
					.ifPresent(oppoIAImpl -> {
						// Flags change before the app listener is told, so a showAd call made
						// inside onAdLoaded passes the readiness guard.
						oppoIAImpl.isReady = true;
						oppoIAImpl.isLoading = false;
						adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdLoaded(oppoIAImpl.mLyInterstitialAd));
					})
					.ifNotPresent(() -> LogTool.w(TAG, "call onAdReady but oppoInterstitialVideoAdApi is null"));
		}

		@Override
		public void onAdClose() {
			ObjEmptySafety.ofNullable(adImplReference.get())
					.ifPresent(oppoIAImpl -> {
						oppoIAImpl.isShow = false;
						adListenerObjEmptySafety.ifPresent(adListener -> adListener.onDismissed(oppoIAImpl.mLyInterstitialAd));
					})
					.ifNotPresent(() -> LogTool.w(TAG, "call onAdClose but oppoInterstitialVideoAdApi is null"));
		}

		@Override
		public void onAdShow() {
			ObjEmptySafety.ofNullable(adImplReference.get())
					.ifPresent(oppoIAImpl -> {
						// Clearing isReady here means the next loadAd, once isShow is cleared,
						// starts a new request.
						oppoIAImpl.isReady = false;
						oppoIAImpl.isShow = true;
						// Reset the showing flag after a minute in case no close callback arrives,
						// unless a later load has replaced this listener
						ThreadTool.executeOnAsyncThreadDelay(() -> {
							OppoInterstitialAdApiImpl oppoInterstitialAdApi = adImplReference.get();
							// A listener check keeps a stale timer from clearing a newer ad's
							// flag: an ad shown at 0s, closed at 10s, then reloaded and shown at
							// 20s has a new listener, so the first timer firing at 60s leaves
							// isShow true.
							if (oppoInterstitialAdApi != null && oppoInterstitialAdApi.mOppoIntersAdListenerSafety.get() == this) {
								oppoInterstitialAdApi.isShow = false;
							}
						}, 60 * 1000L);
						adListenerObjEmptySafety.ifPresent(adListener -> adListener.onDisplayed(adImplReference.get().mLyInterstitialAd));
					})
					.ifNotPresent(() -> LogTool.w(TAG, "call onAdShow but oppoInterstitialVideoAdApi is null"));
		}

		@Deprecated
		@Override
		public void onAdFailed(String msg) {
		}

		@Override
		public void onAdFailed(int code, String msg) {
			ObjEmptySafety.ofNullable(adImplReference.get())
					.ifPresent(oppoIAImpl -> {
						// Clearing both flags lets the next loadAd send a fresh request.
						oppoIAImpl.isLoading = false;
						oppoIAImpl.isReady = false;
						adListenerObjEmptySafety.ifPresent(adListener -> {
							// The SDK's code and message are wrapped by
							// OppoAdLoader.buildOppoAdapterError before being forwarded.
							adListener.onError(oppoIAImpl.mLyInterstitialAd, OppoAdLoader.buildOppoAdapterError(code, msg));
						});
					})
					.ifNotPresent(() -> LogTool.w(TAG, "call onAdFailed but oppoInterstitialVideoAdApi is null"));
		}

		@Override
		public void onAdClick() {
			ObjEmptySafety.ofNullable(adImplReference.get())
					.ifPresent(oppoIAImpl -> {
						// A click changes no flags and is only forwarded.
						adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdClicked(adImplReference.get().mLyInterstitialAd));
					})
					.ifNotPresent(() -> LogTool.w(TAG, "call onAdClick but oppoInterstitialVideoAdApi is null"));
		}
	}

}
