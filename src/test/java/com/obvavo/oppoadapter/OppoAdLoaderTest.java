/*
 * Checks the loader's choices that need no ad to run. Table tests feed each factory configs of
 * adType and adStyle and compare the exact class it returns, with Fail implementations as the
 * fallback. It also checks what init logs, the per-type maximum show counts that come from
 * defaults or from the synced map, and how SDK error codes become AdErrors. Each test resets the
 * synced singleton in setUp so that counts synced by one test do not leak into the next.
 */
package com.obvavo.oppoadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvavo.ads.core.AdError;
import com.obvavo.ads.expand.*;
import com.obvavo.ads.fail.*;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.oppoadapter.ad.OppoAdLoader;
import com.obvavo.oppoadapter.ad.banner.OppoBannerAdApiImpl;
import com.obvavo.oppoadapter.ad.interstitial.OppoInterstitialAdApiImpl;
import com.obvavo.oppoadapter.ad.interstitial.OppoInterstitialVideoAdApiImpl;
import com.obvavo.oppoadapter.ad.rewardvideo.OppoRewardVideoAdApiImpl;
import com.obvavo.oppoadapter.ad.selfRender.OppoSelfRenderAd;
import com.obvavo.oppoadapter.ad.splash.OppoSplashAdApiImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.Function;

import static com.obvavo.ads.AdStyle.*;
import static com.obvavo.ads.AdType.*;

/**
 * Each table below fixes one case per row, including the fallbacks for a missing or unlisted style
 * and for a wrong or null type.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoAdLoaderTest {
    private final OppoAdLoader loader = new OppoAdLoader();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Host.activity();
        // Syncing empty maps resets the per-type show counts that another test may have set.
        ObvavoAdConfSyncManager.Companion.getS_INSTANCE().sync(null, Map.of());
    }

    @Test
    public void initSetsUpTheSdkWithTheAppIdAndDebugFlag() {
        // Init returns true each time it is called; a missing debug flag is logged as false.
        assertTrue(loader.init(activity, MapWrapper.create().put("appAdId", "app-7").put("ad_placement_debug_flag", true)));
        assertTrue(loader.init(activity, MapWrapper.create().put("appAdId", "app-8")));
        assertEquals(java.util.List.of("init appId=app-7 debug=true", "init appId=app-8 debug=false"), Host.logs("MobAdManager"));
    }

    /** Each row: adType, adStyle (null: missing), the class that the factory builds. */
    private void assertTable(Function<MapWrapper, Object> factory, Object... rows) {
        // Rows come in threes, so the array length must be a multiple of 3. The match is exact on
        // getClass, so a subclass would not pass.
        for (int i = 0; i < rows.length; i += 3) {
            MapWrapper conf = MapWrapper.create().put("adType", rows[i]).put("adStyle", rows[i + 1]);
            assertEquals(rows[i] + " " + rows[i + 1], rows[i + 2], factory.apply(conf).getClass());
        }
    }

    @Test
    public void bannerTable() {
        // A null facade is passed because only the built class is checked. A NATIVE_BANNER_AD with
        // no style or an unlisted one such as V4 falls back to the V1 implementation; any other
        // type, or none, gets the Fail implementation.
        assertTable(conf -> loader.createBannerAdApi(activity, conf, null),
                BANNER_AD, null, OppoBannerAdApiImpl.class,
                NATIVE_BANNER_AD, V1, NativeBannerV1Impl.class,
                NATIVE_BANNER_AD, V30, NativeBannerV30Impl.class,
                NATIVE_BANNER_AD, V31, NativeBannerV31Impl.class,
                NATIVE_BANNER_AD, null, NativeBannerV1Impl.class,
                NATIVE_BANNER_AD, V4, NativeBannerV1Impl.class,
                FAILED_AD, null, FailBannerAdApiImpl.class,
                SPLASH_AD, null, FailBannerAdApiImpl.class,
                null, V30, FailBannerAdApiImpl.class);
    }

    @Test
    public void interstitialTable() {
        // Native interstitial styles map one to one, except that V20 gives the MS2 implementation
        // and a native interstitial video with no style gives MS. A non-interstitial type or a
        // null type fails.
        assertTable(conf -> loader.createInterstitialAdApi(activity, conf, null),
                INTERSTITIAL_AD, V1, OppoInterstitialAdApiImpl.class,
                INTERSTITIAL_VIDEO_AD, V1, OppoInterstitialVideoAdApiImpl.class,
                NATIVE_INTERS_AD, V1, NativeIntersV1Impl.class,
                NATIVE_INTERS_AD, V2, NativeIntersV2Impl.class,
                NATIVE_INTERS_AD, V3, NativeIntersV3Impl.class,
                NATIVE_INTERS_AD, V4, NativeIntersV4Impl.class,
                NATIVE_INTERS_AD, MULTI_STYLE, NativeIntersMSImpl.class,
                NATIVE_INTERS_AD, V10, NativeIntersV10Impl.class,
                NATIVE_INTERS_AD, V11, NativeIntersV11Impl.class,
                NATIVE_INTERS_AD, V12, NativeIntersV12Impl.class,
                NATIVE_INTERS_AD, V13, NativeIntersV13Impl.class,
                NATIVE_INTERS_VIDEO_AD, V15, NativeIntersV15Impl.class,
                NATIVE_INTERS_VIDEO_AD, null, NativeIntersMSImpl.class,
                NATIVE_INTERS_AD, V20, NativeIntersMS2Impl.class,
                NATIVE_AD, V1, FailIntersAdApiImpl.class,
                null, V1, FailIntersAdApiImpl.class);
    }

    @Test
    public void splashTable() {
        // The hot-start type of each splash shares the implementation of the cold one.
        assertTable(conf -> loader.createSplashAdApi(activity, conf, null),
                SPLASH_AD, null, OppoSplashAdApiImpl.class,
                SPLASH_HOT_START_AD, null, OppoSplashAdApiImpl.class,
                NATIVE_SPLASH_AD, null, NativeSplashV1Impl.class,
                NATIVE_SPLASH_HOT_START_AD, null, NativeSplashV1Impl.class,
                BANNER_AD, null, FailSplashAdApiImpl.class,
                null, null, FailSplashAdApiImpl.class);
    }

    @Test
    public void nativeTableReadsOnlyTheStyle() {
        // The adType is never read: BANNER_AD with V2 still gives V2, and a missing or unlisted
        // style such as V3 gives MS.
        assertTable(conf -> loader.createNativeAdApi(activity, conf, null),
                null, V1, NativeExpressV1Impl.class,
                BANNER_AD, V2, NativeExpressV2Impl.class,
                null, V20, NativeExpressV20Impl.class,
                null, V21, NativeExpressV21Impl.class,
                null, V22, NativeExpressV22Impl.class,
                null, V40, NativeExpressV40Impl.class,
                null, MULTI_STYLE, NativeExpressMSImpl.class,
                null, null, NativeExpressMSImpl.class,
                null, V3, NativeExpressMSImpl.class);
    }

    @Test
    public void floatTableFallsThroughToFailForAnUnlistedStyle() {
        // Unlike the native table, only a missing style defaults to MS here; an unlisted style
        // such as V30 gives the Fail implementation.
        assertTable(conf -> loader.createFloatIconAdApi(activity, conf, null),
                NATIVE_FLOAT_AD, V1, NativeFloatV1Impl.class,
                NATIVE_FLOAT_AD, V2, NativeFloatV2Impl.class,
                NATIVE_FLOAT_AD, V3, NativeFloatV3Impl.class,
                NATIVE_FLOAT_AD, V4, NativeFloatV4Impl.class,
                NATIVE_FLOAT_AD, V40, NativeFloatV40Impl.class,
                NATIVE_FLOAT_AD, MULTI_STYLE, NativeFloatMSImpl.class,
                NATIVE_FLOAT_AD, null, NativeFloatMSImpl.class,
                NATIVE_FLOAT_AD, V30, FailFloatIconAdApiImpl.class,
                BANNER_AD, V1, FailFloatIconAdApiImpl.class,
                null, null, FailFloatIconAdApiImpl.class);
    }

    @Test
    public void rewardAndSelfRenderIgnoreTheConfig() {
        // Every config, even a null or mismatched one, gives the same implementation.
        assertTable(conf -> loader.createRewardVideoAdApi(activity, conf, null),
                BANNER_AD, V30, OppoRewardVideoAdApiImpl.class,
                null, null, OppoRewardVideoAdApiImpl.class);
        assertTable(conf -> loader.createSelfRenderAdApi(activity, conf, null),
                FAILED_AD, V2, OppoSelfRenderAd.class,
                null, null, OppoSelfRenderAd.class);
    }

    @Test
    public void maximumShowCountDefaultsPerTypeAndTakesTheSyncedValue() {
        // Defaults with nothing synced: 2 for NATIVE_AD and 1 for SPLASH_AD or a null type.
        assertEquals(2, OppoAdLoader.readOppoAdMaximumEffectiveShowCount(NATIVE_AD));
        assertEquals(1, OppoAdLoader.readOppoAdMaximumEffectiveShowCount(SPLASH_AD));
        assertEquals(1, OppoAdLoader.readOppoAdMaximumEffectiveShowCount(null));
        // The synced map overrides only the types it lists: BANNER_AD keeps its default of 2, and
        // null stays 1. The instance method returns the same counts as the static one.
        ObvavoAdConfSyncManager.Companion.getS_INSTANCE().sync(null, Map.of(NATIVE_AD, 5, SPLASH_AD, 3));
        assertEquals(5, loader.readAdMaximumEffectiveShowCount(NATIVE_AD));
        assertEquals(3, OppoAdLoader.readOppoAdMaximumEffectiveShowCount(SPLASH_AD));
        assertEquals(2, OppoAdLoader.readOppoAdMaximumEffectiveShowCount(BANNER_AD));
        assertEquals(1, OppoAdLoader.readOppoAdMaximumEffectiveShowCount(null));
    }

    @Test
    public void adapterErrorMapsTheSdkCodes() {
        // -1 and the three network codes map to shared AdError constants, which assertSame checks.
        // Any other code builds a new error whose message joins the code and the message with a
        // tab.
        assertSame(AdError.UNKNOWN_ERROR, OppoAdLoader.buildOppoAdapterError(-1, "x"));
        for (int networkCode : new int[]{10001, 10100, 10101}) {
            assertSame(AdError.NETWORK_ERROR, OppoAdLoader.buildOppoAdapterError(networkCode, "x"));
        }
        assertEquals("oppo errorCode = 40\terrorMsg = no fill", OppoAdLoader.buildOppoAdapterError(40, "no fill").getMessage());
    }
}
