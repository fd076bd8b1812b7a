// Stand-in for the obvavo ads framework's AdLoader (its maker's code, not served by any registry): what the host
// loads an ad platform's adapter as.
package com.obvavo.ads.core;

import android.app.Activity;
import android.content.Context;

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
import com.obvavo.core.tool.MapWrapper;

public interface AdLoader {
    boolean init(Context context, MapWrapper adPlacementConf);

    BannerAdApi createBannerAdApi(Activity activity, MapWrapper adPlacementConf, BannerAd bannerAd);

    InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper adPlacementConf, InterstitialAd interstitialAd);

    SplashAdApi createSplashAdApi(Activity activity, MapWrapper adPlacementConf, SplashAd splashAd);

    RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper adPlacementConf, RewardVideoAd rewardVideoAd);

    NativeAdApi createNativeAdApi(Activity activity, MapWrapper adPlacementConf, NativeAd nativeAd);

    SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper adPlacementConf, SelfRenderAd selfRenderAd);

    FloatIconApi createFloatIconAdApi(Activity activity, MapWrapper adPlacementConf, FloatIconAd floatAd);

    int readAdMaximumEffectiveShowCount(AdType adType);
}
