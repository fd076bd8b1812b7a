/*
 * Adapts the HeyTap rewarded video SDK to the RewardVideoAdApi interface, and the same object also
 * serves as the SDK's listener. A MapWrapper supplies the placement id and fetch timeout. loadAd
 * builds a new SDK ad on the UI thread, and that ad's callbacks are forwarded to whatever listener
 * the shared RewardVideoAdConfigBuildImpl holds, always passing the facade ad rather than the SDK
 * one. The isLoading and isShow flags gate loadAd and showAd: onAdSuccess and onAdFailed(int,
 * String) clear the first, while play start sets the second and play complete, error or close
 * clear it.
 */
package com.obvavo.oppoadapter.ad.rewardvideo;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.obvavo.ads.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.impl.RewardVideoAdConfigBuildImpl;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.ThreadTool;
import com.obvavo.oppoadapter.ad.OppoAdLoader;

public class OppoRewardVideoAdApiImpl implements RewardVideoAdApi, IRewardVideoAdListener {
    private Activity activityContext;
    /**
     * Facade object handed to every forwarded listener callback, so callers never receive the SDK
     * ad itself.
     */
    private com.obvavo.ads.RewardVideoAd mLyRewardVideoAd;//门面实体
    private MapWrapper mapWrapper;//配置参数

    /**
     * Returned by buildLoadAdConf and used as the load config by loadAd(), so the listener
     * registered on it is the one all callbacks reach.
     */
    private RewardVideoAdConfigBuildImpl rewardVideoAdConfigBuild = new RewardVideoAdConfigBuildImpl();//透传给上层

    private boolean isShow = false;
    private boolean isLoading = false;
    private final ObjEmptySafety<RewardVideoAd> mOppoRewardVideoAdSafety = ObjEmptySafety.createEmpty();//广告实例

    public OppoRewardVideoAdApiImpl(Activity activityContext, MapWrapper mapWrapper, com.obvavo.ads.RewardVideoAd lyRewardVideoAd) {
        this.activityContext = activityContext;
        this.mLyRewardVideoAd = lyRewardVideoAd;
        this.mapWrapper = mapWrapper;
    }

    public OppoRewardVideoAdApiImpl(Activity activityContext, String placementId, com.obvavo.ads.RewardVideoAd lyRewardVideoAd) {
        // Stores the id under "ad_placement_id", the key getPlacementId reads.
        this(activityContext, MapWrapper.create().put("ad_placement_id", placementId), lyRewardVideoAd);
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd(Ad.LoadAdConf adConf) {
        if (isLoading || isShow()) {//正在加载或者显示，直接返回
            return;
        }
        // An ad that is already loaded and reported ready by the SDK is announced as loaded again
        // without a new request.
        if (isReady()) {//是否有缓存广告
            onAdSuccess();
        } else {//开始加载
            // The flag is set before the request is posted to the UI thread, so a second call
            // made before it runs is dropped; onAdSuccess and onAdFailed clear it.
            isLoading = true;
            activityContext.runOnUiThread(() -> {
                // Creates a fresh SDK ad with this object as its listener, so its load and play
                // callbacks land in the methods below.
                mOppoRewardVideoAdSafety.set(new RewardVideoAd(activityContext, getPlacementId(), OppoRewardVideoAdApiImpl.this))
                        .ifPresent(v -> {
                            // The fetch timeout comes from "ad_time_out_key" and is 3000 when that
                            // entry is absent.
                            v.loadAd(new RewardVideoAdParams.Builder().setFetchTimeout(mapWrapper.opt("ad_time_out_key", 3000)).build());
                        });
            });

        }
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        loadAd(rewardVideoAdConfigBuild);
    }

    /**
     * 显示广告
     */
    @Override
    public void showAd() {
        // When nothing is ready or an ad is playing, the call does nothing and no callback fires.
        if (isReady() && !isShow()) {//是否有缓存并且广告没有显示
            mOppoRewardVideoAdSafety.ifPresent(v -> v.showAd());
        }
    }

    /**
     * 广告是否正在显示
     */
    @Override
    public boolean isShow() {
        return isShow;
    }

    /**
     * 是否准备好显示。但是，不一定是显示状态
     */
    @Override
    public boolean isReady() {
        // False before the first load completes, since the holder starts empty.
        return mOppoRewardVideoAdSafety.isPresent() && mOppoRewardVideoAdSafety.get().isReady();
    }

    /**
     * 销毁广告
     */
    @Override
    public void destroyAd() {
        mOppoRewardVideoAdSafety.ifPresent(v -> v.destroyAd());//释放广告实例
        mapWrapper.clean();
    }

    /**
     * 获取广告位id
     */
    @Override
    public String getPlacementId() {
        // Falls back to an empty string when no placement id is stored.
        return mapWrapper.opt("ad_placement_id", "");
    }

    /**
     * 获取广告类型
     */
    @Override
    public AdType getAdType() {
        // Null unless an "adType" entry was put into the map; neither constructor adds one.
        return mapWrapper.opt("adType", null);
    }

    /**
     * 构造LoadAdConf对象
     */
    @Override
    public com.obvavo.ads.RewardVideoAd.RewardVideoAdConfigBuilder buildLoadAdConf() {
        return rewardVideoAdConfigBuild;
    }

    @Override
    public void onAdSuccess() {
        // Cleared before notifying, so a listener may start another load from inside onAdLoaded.
        isLoading = false;
        rewardVideoAdConfigBuild.getRewardAdListenerSafety().ifPresent(v -> v.onAdLoaded(mLyRewardVideoAd));//透传成功
    }

    @Override
    public void onAdFailed(int errorCode, String msg) {
        isLoading = false;
        rewardVideoAdConfigBuild.getRewardAdListenerSafety().ifPresent(v -> {
            // The SDK's code and message are wrapped into the adapter's error type.
            v.onError(mLyRewardVideoAd, OppoAdLoader.buildOppoAdapterError(errorCode, msg));
        });//透传错误
    }

    /**
     * Only the two-argument overload clears isLoading and reports the error.
     */
    @Override
    @Deprecated
    public void onAdFailed(String msg) {

    }

    @Override
    public void onLandingPageOpen() {

    }

    @Override
    public void onLandingPageClose() {

    }

    @Override
    public void onAdClick(long clickTime) {//广告已点击
        rewardVideoAdConfigBuild.getRewardAdListenerSafety().ifPresent(v -> v.onAdClicked(mLyRewardVideoAd));
    }

    @Override
    public void onVideoPlayStart() {
        // While this is set, loadAd returns at once and showAd skips showing.
        isShow = true;
        // Clears the showing flag after 60000 ms (1000 * 60), so loadAd and showAd are not blocked
        // for good when no complete, error or close callback arrives. A later load replaces the
        // instance, and then this play's timer leaves the flag to the newer ad.
        RewardVideoAd playing = mOppoRewardVideoAdSafety.get();
        ThreadTool.executeOnAsyncThreadDelay(() -> {
            if (mOppoRewardVideoAdSafety.get() == playing) {
                isShow = false;
            }
        }, 1000 * 60);//超过1分钟，自动关闭播放状态
        rewardVideoAdConfigBuild.getRewardAdListenerSafety().ifPresent(v -> v.onRewardVideoPlayStart(mLyRewardVideoAd));
    }

    @Override
    public void onVideoPlayComplete() {
        isShow = false;
        rewardVideoAdConfigBuild.getRewardAdListenerSafety().ifPresent(v -> v.onRewardVideoPlayEnd(mLyRewardVideoAd));
    }

    @Override
    public void onVideoPlayError(String msg) {
        isShow = false;
        rewardVideoAdConfigBuild.getRewardAdListenerSafety().ifPresent(v -> {
            // The SDK gives only a message here, so 0 is passed as the error code.
            v.onRewardVideoPlayFailed(mLyRewardVideoAd, OppoAdLoader.buildOppoAdapterError(0, msg));
        });
    }

    @Override
    public void onVideoPlayClose(long playTime) {
        isShow = false;
        rewardVideoAdConfigBuild.getRewardAdListenerSafety().ifPresent(v -> v.onRewardVideoClose(mLyRewardVideoAd));
    }

    @Override
    public void onReward(Object... objects) {
        // The reward arguments from the SDK are not passed on; the listener only receives the
        // facade ad.
        rewardVideoAdConfigBuild.getRewardAdListenerSafety().ifPresent(v -> v.onReward(mLyRewardVideoAd));
    }
}
