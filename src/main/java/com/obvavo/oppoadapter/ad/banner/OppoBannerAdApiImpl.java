/*
 * Wraps a platform banner ad behind BannerAdApi and shows its view inside the host BannerAd
 * container. loadAd rebuilds the platform ad and its listener through createOppoBannerAd, then
 * starts a load. The nested listener receives the platform callbacks, updates the isLoading and
 * isReady flags on the outer object, and forwards events to the app listener taken from
 * bannerAdConfigBuilder. closeAd and destroyAd post their work to the UI thread, while loadAd
 * rebuilds on the caller's thread.
 */
package com.obvavo.oppoadapter.ad.banner;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.obvavo.ads.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.impl.BannerAdConfigBuildImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.ThreadTool;
import com.obvavo.oppoadapter.ad.OppoAdLoader;

public class OppoBannerAdApiImpl implements BannerAdApi {
    private Activity mActivityContext;
    /**
     * Holds the placement id under "ad_placement_id" and, optionally, the ad type under "adType".
     */
    private MapWrapper mapWrapper;

    private com.obvavo.ads.BannerAd mLyBannerAd;
    /**
     * Serves as both the load configuration returned by buildLoadAdConf and the source of the app
     * listener that each new OppoBannerAdListener wraps.
     */
    private BannerAdConfigBuildImpl bannerAdConfigBuilder = new BannerAdConfigBuildImpl();
    private boolean isLoading = false;
    private boolean isReady = false;

    /**
     * Both holders start empty and are filled by the first createOppoBannerAd call.
     */
    private final ObjEmptySafety<BannerAd> bannerAdObjEmptySafety = ObjEmptySafety.createEmpty();
    private final ObjEmptySafety<OppoBannerAdListener> oppoBannerAdListenerObjEmptySafety = ObjEmptySafety.createEmpty();

    public OppoBannerAdApiImpl(Activity activityContext, MapWrapper mapWrapper, com.obvavo.ads.BannerAd bannerAd) {
        this.mActivityContext = activityContext;
        this.mapWrapper = mapWrapper;
        this.mLyBannerAd = bannerAd;
    }

    public OppoBannerAdApiImpl(Activity activityContext, String placementId, com.obvavo.ads.BannerAd bannerAd) {
        // Builds a map holding only the placement id, so getAdType returns null for objects made
        // this way.
        this(activityContext, MapWrapper.create().put("ad_placement_id", placementId), bannerAd);
    }

    /**
     * Every call destroys the previous platform ad, which ends any load it had in flight, then
     * replaces both the platform ad and its listener.
     */
    private void createOppoBannerAd(){
        isReady = false;
        isLoading = false;
        bannerAdObjEmptySafety.ifPresent(BannerAd::destroyAd);
        oppoBannerAdListenerObjEmptySafety.set(new OppoBannerAdListener(this));
        // The new ad's view replaces whatever the host container held, so only one platform view
        // is attached at a time.
        bannerAdObjEmptySafety.set(new BannerAd(mActivityContext, getPlacementId())).ifPresent(bannerAd -> {
            bannerAd.setAdListener(oppoBannerAdListenerObjEmptySafety.get());
            mLyBannerAd.removeAllViews();
            mLyBannerAd.addView(bannerAd.getAdView());
        });
    }

    @Override
    public void closeAd() {
        // Closing replaces the current banner with a fresh, unloaded one
        ThreadTool.executeOnUiThread( () -> {
            createOppoBannerAd();
        });
    }

    @Override
    public void loadAd() {
        loadAd(bannerAdConfigBuilder);
    }

    @Override
    public void loadAd(final Ad.LoadAdConf adConf) {
        // The guard stays set until onAdReady, onAdFailed or closeAd clears it. onAdClose and
        // destroyAd leave it set.
        if (isLoading) {
            return;
        }
        createOppoBannerAd();
        // This is set after createOppoBannerAd because that method resets isLoading to false.
        isLoading = true;
        bannerAdObjEmptySafety.ifPresent( bannerAd ->{
            bannerAd.loadAd();
        });
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void destroyAd() {
        // isReady is cleared right away on the caller's thread, while the platform destroy and
        // view removal run later on the UI thread.
        isReady = false;
        bannerAdObjEmptySafety.ifPresent( bannerAd ->{
            ThreadTool.executeOnUiThread( () ->{
                bannerAd.destroyAd();
                mLyBannerAd.removeAllViews();
            });
        });
    }

    @Override
    public String getPlacementId() {
        // For example, a map built by the String constructor with "p1" yields "p1"; a map without
        // the key yields the default.
        return mapWrapper.opt("ad_placement_id", "");
    }

    @Override
    public com.obvavo.ads.BannerAd.BannerAdConfigBuilder buildLoadAdConf() {
        return bannerAdConfigBuilder;
    }

    @Override
    public AdType getAdType() {
        return mapWrapper.opt("adType", null);
    }

    /**
     * Maps platform callbacks onto the outer object's flags and forwards them to the app's
     * BannerAdListener when one is present.
     */
    static class OppoBannerAdListener extends AdObjEmptySafetyListener<OppoBannerAdApiImpl, BannerAdListener> implements IBannerAdListener{

        public OppoBannerAdListener(OppoBannerAdApiImpl adImpl) {
            super(adImpl, adImpl.bannerAdConfigBuilder.getAdListenerSafety());
        }

        @Override
        public void onAdReady() {
            // Typical sequence: loadAd sets isLoading true, then onAdReady gives isLoading false
            // and isReady true, and a later onAdShow sets isReady back to false.
            adImplReference.get().isLoading = false;
            adImplReference.get().isReady = true;
            adListenerObjEmptySafety.ifPresent( bannerAdListener -> bannerAdListener.onAdLoaded(adImplReference.get().mLyBannerAd));
            LogTool.d("loadedAd", "obvavoAdObj = " + adImplReference.get() + "\txiaomiObj = " + adImplReference.get().bannerAdObjEmptySafety.toString() + "\tplatformId = " + adImplReference.get().getPlacementId());
        }

        @Override
        public void onAdClose() {
            // ofNullable skips view removal when the container reference is null.
            ObjEmptySafety.ofNullable(adImplReference.get().mLyBannerAd).ifPresent(ad -> ad.removeAllViews());
            adListenerObjEmptySafety.ifPresent( bannerAdListener -> bannerAdListener.onAdClose(adImplReference.get().mLyBannerAd));
            LogTool.d("closeAd", "obvavoAdObj = " + adImplReference.get() + "\txiaomiObj = " + adImplReference.get().bannerAdObjEmptySafety.toString() + "\tplatformId = " + adImplReference.get().getPlacementId());
        }

        @Override
        public void onAdShow() {
            adImplReference.get().isReady = false;
        }

        @Override
        @Deprecated
        public void onAdFailed(String msg) {
            // This overload only resets the flags and notifies no listener. The two-argument
            // overload below also reports the error.
            adImplReference.get().isLoading = false;
            adImplReference.get().isReady = false;
        }

        @Override
        public void onAdFailed(int errorCode, String errorMsg) {
            adImplReference.get().isLoading = false;
            adImplReference.get().isReady = false;
            adListenerObjEmptySafety.ifPresent( bannerAdListener -> {
                // The platform code and message are turned into the adapter's error type before
                // they reach the app listener.
                bannerAdListener.onError(adImplReference.get().mLyBannerAd, OppoAdLoader.buildOppoAdapterError(errorCode, errorMsg));
            });
        }

        @Override
        public void onAdClick() {
            adListenerObjEmptySafety.ifPresent( bannerAdListener -> {
                bannerAdListener.onAdClicked(adImplReference.get().mLyBannerAd);
            });
        }
    }
}
