/*
 * Connects the MobAdManager SDK to the shared AdLoader framework. init starts the SDK from
 * placement settings. Each create method reads "adType" and/or "adStyle" from the placement config
 * and returns one of three kinds of implementation: an SDK-backed class from this package, a
 * generic native template class, or a Fail* class. The static helpers are used by the ad
 * implementations. One turns SDK error codes into AdError values. The other works out how many
 * times a cached ad may be shown, with the final value coming from ObvavoAdConfSyncManager.
 */
package com.obvavo.oppoadapter.ad;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.NativeAd;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.core.AdLoader;
import com.obvavo.ads.expand.NativeBannerV1Impl;
import com.obvavo.ads.expand.NativeBannerV30Impl;
import com.obvavo.ads.expand.NativeBannerV31Impl;
import com.obvavo.ads.expand.NativeExpressMSImpl;
import com.obvavo.ads.expand.NativeExpressV1Impl;
import com.obvavo.ads.expand.NativeExpressV20Impl;
import com.obvavo.ads.expand.NativeExpressV21Impl;
import com.obvavo.ads.expand.NativeExpressV22Impl;
import com.obvavo.ads.expand.NativeExpressV2Impl;
import com.obvavo.ads.expand.NativeExpressV40Impl;
import com.obvavo.ads.expand.NativeFloatMSImpl;
import com.obvavo.ads.expand.NativeFloatV1Impl;
import com.obvavo.ads.expand.NativeFloatV2Impl;
import com.obvavo.ads.expand.NativeFloatV3Impl;
import com.obvavo.ads.expand.NativeFloatV40Impl;
import com.obvavo.ads.expand.NativeFloatV4Impl;
import com.obvavo.ads.expand.NativeIntersMS2Impl;
import com.obvavo.ads.expand.NativeIntersMSImpl;
import com.obvavo.ads.expand.NativeIntersV10Impl;
import com.obvavo.ads.expand.NativeIntersV11Impl;
import com.obvavo.ads.expand.NativeIntersV12Impl;
import com.obvavo.ads.expand.NativeIntersV13Impl;
import com.obvavo.ads.expand.NativeIntersV15Impl;
import com.obvavo.ads.expand.NativeIntersV1Impl;
import com.obvavo.ads.expand.NativeIntersV2Impl;
import com.obvavo.ads.expand.NativeIntersV3Impl;
import com.obvavo.ads.expand.NativeIntersV4Impl;
import com.obvavo.ads.expand.NativeSplashV1Impl;
import com.obvavo.ads.fail.FailBannerAdApiImpl;
import com.obvavo.ads.fail.FailFloatIconAdApiImpl;
import com.obvavo.ads.fail.FailIntersAdApiImpl;
import com.obvavo.ads.fail.FailSplashAdApiImpl;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.oppoadapter.ad.banner.OppoBannerAdApiImpl;
import com.obvavo.oppoadapter.ad.interstitial.OppoInterstitialAdApiImpl;
import com.obvavo.oppoadapter.ad.interstitial.OppoInterstitialVideoAdApiImpl;
import com.obvavo.oppoadapter.ad.rewardvideo.OppoRewardVideoAdApiImpl;
import com.obvavo.oppoadapter.ad.selfRender.OppoSelfRenderAd;
import com.obvavo.oppoadapter.ad.splash.OppoSplashAdApiImpl;

public class OppoAdLoader implements AdLoader {
    /**
     * Base show count passed to the config manager for the native and banner ad types listed in
     * readOppoAdMaximumEffectiveShowCount; every other type starts from 1.
     */
    private static final int OPPO_NATIVE_CACHE_AD_MAXIMUM_EFFECTIVE_SHOW_COUNT = 2;

    /**
     * Builds SDK init params from the placement config and starts the SDK. A missing debug flag
     * falls back to false, and a missing app id falls back to the default string. Returns true in
     * every case, so nothing in this method reports an init failure to the framework.
     */
    @Override
    public boolean init(Context context, MapWrapper adPlacementConf) {
        //是否开启SDK的debug标记, 默认 false
        InitParams oppoInitParams = new InitParams.Builder()
                .setDebug(adPlacementConf.opt("ad_placement_debug_flag", false))
                .build();

        // The SDK is a singleton, so this init applies process-wide and is shared by every ad
        // implementation this loader creates.
        MobAdManager.getInstance().init(context, adPlacementConf.opt("appAdId", ""), oppoInitParams);

        // Reads the version back from the same singleton just initialised, so the log shows which
        // SDK build is actually running.
        LogTool.d("init", "init oppo ads success , oppoAdsVersion = " + MobAdManager.getInstance().getSdkVerName());
        return true;
    }

    /**
     * Chooses a banner implementation from "adType" first and then, for native banners, from
     * "adStyle". A missing "adType" defaults to FAILED_AD, and a missing "adStyle" defaults to
     * MULTI_STYLE.
     */
    @Override
    public BannerAdApi createBannerAdApi(Activity activity, MapWrapper adPlacementConf, BannerAd bannerAd) {
        AdType adType = adPlacementConf.opt("adType", AdType.FAILED_AD);
        AdStyle adStyle = adPlacementConf.opt("adStyle", AdStyle.MULTI_STYLE);

        switch (adType) {
            case BANNER_AD:
                return new OppoBannerAdApiImpl(activity, adPlacementConf, bannerAd);

            case NATIVE_BANNER_AD:
                // Every branch of this inner switch returns, so control never falls through to the
                // FAILED_AD case below. MULTI_STYLE has no case here and reaches default, so
                // NATIVE_BANNER_AD with no "adStyle" gets NativeBannerV1Impl.
                switch (adStyle) {
                    case V1:
                    default:
                        return new NativeBannerV1Impl(activity, adPlacementConf, bannerAd);

                    case V30:
                        return new NativeBannerV30Impl(activity, adPlacementConf, bannerAd);

                    case V31:
                        return new NativeBannerV31Impl(activity, adPlacementConf, bannerAd);
                }

            // Any adType without a case above, including the FAILED_AD default used when the key
            // is absent, yields the failing banner implementation.
            default:
            case FAILED_AD:
                return new FailBannerAdApiImpl(activity, adPlacementConf, bannerAd);
        }
    }

    /**
     * Both native interstitial types share one style table. For example, NATIVE_INTERS_VIDEO_AD
     * with V12 gives NativeIntersV12Impl. A missing "adStyle" gives MULTI_STYLE and so
     * NativeIntersMSImpl.
     */
    @Override
    public InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper adPlacementConf, InterstitialAd interstitialAd) {
        AdType adType = adPlacementConf.opt("adType", AdType.FAILED_AD);
        AdStyle adStyle = adPlacementConf.opt("adStyle", AdStyle.MULTI_STYLE);

        switch (adType) {
            case NATIVE_INTERS_AD:
            case NATIVE_INTERS_VIDEO_AD:
                switch (adStyle) {
                    case V1:
                        return new NativeIntersV1Impl(activity, adPlacementConf, interstitialAd);

                    case V2:
                        return new NativeIntersV2Impl(activity, adPlacementConf, interstitialAd);

                    case V3:
                        return new NativeIntersV3Impl(activity, adPlacementConf, interstitialAd);

                    case V4:
                        return new NativeIntersV4Impl(activity, adPlacementConf, interstitialAd);

                    case MULTI_STYLE:
                        return new NativeIntersMSImpl(activity, adPlacementConf, interstitialAd);

                    case V10:
                        return new NativeIntersV10Impl(activity, adPlacementConf, interstitialAd);

                    case V11:
                        return new NativeIntersV11Impl(activity, adPlacementConf, interstitialAd);

                    case V12:
                        return new NativeIntersV12Impl(activity, adPlacementConf, interstitialAd);

                    case V13:
                        return new NativeIntersV13Impl(activity, adPlacementConf, interstitialAd);

                    case V15:
                        return new NativeIntersV15Impl(activity, adPlacementConf, interstitialAd);

                    // Any style not listed above, for example V30, lands on the second multi-style
                    // template rather than on the failing implementation.
                    default:
                        return new NativeIntersMS2Impl(activity, adPlacementConf, interstitialAd);
                }

            // Plain and video interstitials use separate SDK-backed classes, and neither one looks
            // at "adStyle".
            case INTERSTITIAL_VIDEO_AD:
                return new OppoInterstitialVideoAdApiImpl(activity, adPlacementConf, interstitialAd);

            case INTERSTITIAL_AD:
                return new OppoInterstitialAdApiImpl(activity, adPlacementConf, interstitialAd);

            default:
            case FAILED_AD:
                return new FailIntersAdApiImpl(activity, adPlacementConf, interstitialAd);
        }
    }

    /**
     * Only "adType" matters here. Cold-start and hot-start variants share one implementation per
     * family, and no "adStyle" is read.
     */
    @Override
    public SplashAdApi createSplashAdApi(Activity activity, MapWrapper adPlacementConf, SplashAd splashAd) {
        AdType adType = adPlacementConf.opt("adType", AdType.FAILED_AD);

        switch (adType) {
            case SPLASH_AD:
            case SPLASH_HOT_START_AD:
                return new OppoSplashAdApiImpl(activity, adPlacementConf, splashAd);

            case NATIVE_SPLASH_AD:
            case NATIVE_SPLASH_HOT_START_AD:
                return new NativeSplashV1Impl(activity, adPlacementConf, splashAd);

            default:
            case FAILED_AD:
                return new FailSplashAdApiImpl(activity, adPlacementConf, splashAd);
        }
    }

    /**
     * No type or style check is made: every reward video placement gets the SDK-backed
     * implementation, even one whose config says FAILED_AD.
     */
    @Override
    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper adPlacementConf, RewardVideoAd rewardVideoAd) {
        return new OppoRewardVideoAdApiImpl(activity, adPlacementConf, rewardVideoAd);
    }

    /**
     * Chooses by "adStyle" alone and ignores "adType". Any unlisted style, or a missing key, falls
     * back to the multi-style template, so this method never returns a failing implementation.
     */
    @Override
    public NativeAdApi createNativeAdApi(Activity activity, MapWrapper adPlacementConf, NativeAd nativeAd) {
        AdStyle adStyle = adPlacementConf.opt("adStyle", AdStyle.MULTI_STYLE);

        switch (adStyle) {
            case V1:
                return new NativeExpressV1Impl(activity, adPlacementConf, nativeAd);

            case V2:
                return new NativeExpressV2Impl(activity, adPlacementConf, nativeAd);

            case V20:
                return new NativeExpressV20Impl(activity, adPlacementConf, nativeAd);

            case V21:
                return new NativeExpressV21Impl(activity, adPlacementConf, nativeAd);

            case V22:
                return new NativeExpressV22Impl(activity, adPlacementConf, nativeAd);

            case V40:
                return new NativeExpressV40Impl(activity, adPlacementConf, nativeAd);

            default:
            case MULTI_STYLE:
                return new NativeExpressMSImpl(activity, adPlacementConf, nativeAd);
        }
    }

    /**
     * The self-render implementation is returned without reading "adType" or "adStyle".
     */
    @Override
    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper adPlacementConf, SelfRenderAd selfRenderAd) {
        return new OppoSelfRenderAd(activity, adPlacementConf, selfRenderAd);
    }

    /**
     * Only NATIVE_FLOAT_AD gets a real implementation. Every other adType, and a missing key,
     * returns FailFloatIconAdApiImpl.
     */
    @Override
    public FloatIconApi createFloatIconAdApi(Activity activity, MapWrapper adPlacementConf, FloatIconAd floatAd) {
        AdType adType = adPlacementConf.opt("adType", AdType.FAILED_AD);
        AdStyle adStyle = adPlacementConf.opt("adStyle", AdStyle.MULTI_STYLE);

        switch (adType) {
            case NATIVE_FLOAT_AD:
                // This inner switch has no default. A style not listed, for example V30, leaves it
                // and falls into the default label below, returning FailFloatIconAdApiImpl.
                switch (adStyle) {
                    case V1:
                        return new NativeFloatV1Impl(activity, adPlacementConf, floatAd);

                    case V2:
                        return new NativeFloatV2Impl(activity, adPlacementConf, floatAd);

                    case V3:
                        return new NativeFloatV3Impl(activity, adPlacementConf, floatAd);

                    case V4:
                        return new NativeFloatV4Impl(activity, adPlacementConf, floatAd);

                    case MULTI_STYLE:
                        return new NativeFloatMSImpl(activity, adPlacementConf, floatAd);

                    case V40:
                        return new NativeFloatV40Impl(activity, adPlacementConf, floatAd);
                }
            default:
                return new FailFloatIconAdApiImpl(activity, adPlacementConf, floatAd);
        }
    }

    /**
     * Instance entry point required by AdLoader. It forwards to the static helper so the ad
     * implementations can compute the same value without holding a loader.
     */
    @Override
    public int readAdMaximumEffectiveShowCount(AdType adType) {
        return readOppoAdMaximumEffectiveShowCount(adType);
    }

    /**
     * Maps an SDK error code onto the framework's error type. -1 reuses the shared UNKNOWN_ERROR
     * instance. The three listed codes reuse NETWORK_ERROR. Any other code builds a new AdError
     * carrying both values; for example, code 5 with message "x" gives "oppo errorCode =
     * 5\terrorMsg = x".
     */
    public static AdError buildOppoAdapterError(int errorCode, String errorMsg) {
        switch (errorCode) {
            case -1:
                return AdError.UNKNOWN_ERROR;

            // 网络相关错误码
            case 10001:
            case 10100:
            case 10101:
                return AdError.NETWORK_ERROR;

            default:
                return new AdError("oppo errorCode = " + errorCode + "\terrorMsg = " + errorMsg);
        }
    }


    /**
     * Works in two steps. The first picks a base count: 2 for the listed native and banner types,
     * 1 for all others. The config manager then turns that base into the final count for the given
     * adType. A null adType skips both steps, so the method returns the fallback 1. For example,
     * NATIVE_AD starts from 2, and the final number is whatever obtainAdMaximumEffectiveShowCount
     * returns for NATIVE_AD and 2.
     */
    public static int readOppoAdMaximumEffectiveShowCount(AdType adType) {
        return ObjEmptySafety.ofNullable(adType)
                .map(type -> {
                    switch (type) {
                        case BANNER_AD:
                        case NATIVE_INTERS_AD:
                        case NATIVE_INTERS_VIDEO_AD:
                        case NATIVE_AD:
                        case NATIVE_VIDEO_AD:
                        case NATIVE_BANNER_AD:
                        case NATIVE_FLOAT_AD:
                            return OPPO_NATIVE_CACHE_AD_MAXIMUM_EFFECTIVE_SHOW_COUNT;// oppo原生广告缓存上限数为2
                        default:
                            return 1;// 非指定处理的广告类型，默认逻辑
                    }
                })
                .map(cacheCount -> ObvavoAdConfSyncManager.Companion.getS_INSTANCE().obtainAdMaximumEffectiveShowCount(adType, cacheCount))
                .orElse(1);
    }
}
