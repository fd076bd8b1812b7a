/*
 * A scripted walk of a host app through every ad kind and the user center, run as one Robolectric
 * test so it has a real main looper and activity. It seeds the synced config, a signed-in account
 * and one stocked native ad, then calls init once on an OppoAdLoader and asks it for each kind's
 * api. Each api follows the same order: build its load conf with a printing listener, call loadAd,
 * run the looper, and only then show. The printed lines are the output; nothing is asserted.
 */
package com.obvavo.oppoadapter.example;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.StandInAd;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;
import com.nearme.game.sdk.GameCenterSDK;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.ads.listen.SelfRenderAdListener;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.oppoadapter.ad.OppoAdLoader;
import com.obvavo.oppoadapter.usercenter.OppoUserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start: the host's part, as the obvavo ads framework plays it when it loads this adapter, on
 * Robolectric's Android. It gives the stand-ins only what a host and its servers would: the synced
 * config, the signed-in account and the native ad inventory. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /** A host listener that prints each callback it gets. */
    private static <T> T printing(Class<T> type, String kind) {
        // Builds a dynamic proxy for any listener interface, so one helper serves every ad kind;
        // each call prints kind and the method name.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Args is null for a method with no parameters. Only the last argument is checked, so
            // an AdError shows up only when it comes last.
            String error = args != null && args[args.length - 1] instanceof AdError ? " " + args[args.length - 1] : "";
            System.out.println(kind + ": " + method.getName() + error);
            // HashCode and equals get fixed answers, 0 and identity, so the listener can be stored
            // and compared; every other call returns null.
            return method.getName().equals("hashCode") ? 0 : method.getName().equals("equals") ? proxy == args[0] : null;
        }));
    }

    /**
     * The loader's factories read these two keys: adType picks the implementation, and
     * ad_placement_id is the placement that is fetched.
     */
    private static MapWrapper placement(AdType adType, String placementId) {
        return MapWrapper.create().put("adType", adType).put("ad_placement_id", placementId);
    }

    /**
     * Advances the main looper's clock by ms and runs what falls due; idle(0) runs only what is
     * already posted, which is where load callbacks arrive.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first map carries the login and tracking values; the second, per-type maximum show
        // counts, is left empty so the defaults apply. This comes before any loader call.
        ObvavoAdConfSyncManager.Companion.getS_INSTANCE().sync(Map.of("oppoLoginSecret", "demo-secret",
                "trackingIOId", "demo-tracking", "trackingIOChannel", "demo"), Map.of());
        // Read later by the user center's login and getUserInfo.
        GameCenterSDK.setAccount("ssoid-42", "token-42", "Player One");
        // The id must match the self-render placement below or that load finds no fill. Creative
        // type 6 lays out one wide image; there is no icon and no logo.
        NativeAdvanceAd.stock("self-render-1", new NativeAdvanceData("Demo title", "Demo desc", "Install", 6,
                List.of(), List.of(() -> "file:///demo.png"), null));

        OppoAdLoader loader = new OppoAdLoader();
        System.out.println("init: " + loader.init(activity, MapWrapper.create().put("appAdId", "demo-app")));

        // The banner facade goes into the activity before loading, since a banner shows when its
        // view is attached.
        BannerAd bannerAd = new BannerAd(activity);
        activity.setContentView(bannerAd);
        BannerAdApi banner = loader.createBannerAdApi(activity, placement(AdType.BANNER_AD, "banner-1"), bannerAd);
        banner.buildLoadAdConf().setAdListener(printing(BannerAdListener.class, "banner"));
        banner.loadAd();
        idle(0);
        System.out.println("banner: shown in the activity, isReady = " + banner.isReady());

        // Both passes use one placement id; only adType differs, and that alone picks the plain or
        // the video implementation.
        for (AdType adType : new AdType[]{AdType.INTERSTITIAL_AD, AdType.INTERSTITIAL_VIDEO_AD}) {
            InterstitialAdApi interstitial = loader.createInterstitialAdApi(activity, placement(adType, "inters-1"), new InterstitialAd());
            interstitial.buildLoadAdConf().setAdListener(printing(InterstitialAdListener.class, adType.name()));
            interstitial.loadAd();
            // The looper must run between load and show: showAd before the ad is ready does
            // nothing.
            idle(0);
            interstitial.showAd();
            idle(0);
        }

        // AdType is null here because the reward factory ignores the config.
        RewardVideoAdApi reward = loader.createRewardVideoAdApi(activity, placement(null, "reward-1"), new RewardVideoAd());
        reward.buildLoadAdConf().setAdListener(printing(RewardVideoAdListener.class, "reward"));
        reward.loadAd();
        idle(0);
        reward.showAd();
        // Runs the clock through the full play so the play-end and reward callbacks fire.
        idle(StandInAd.PLAY_MS);

        SplashAdApi splash = loader.createSplashAdApi(activity, placement(AdType.SPLASH_AD, "splash-1"), new SplashAd());
        splash.buildLoadAdConf().setAdListener(printing(SplashAdListener.class, "splash"));
        // A splash has no showAd; loading it puts it on screen.
        splash.loadAd();
        idle(0);

        SelfRenderAdApi selfRender = loader.createSelfRenderAdApi(activity, placement(AdType.NATIVE_AD, "self-render-1"), new SelfRenderAd());
        selfRender.buildLoadAdConf().setAdListener(printing(SelfRenderAdListener.class, "self-render"));
        selfRender.loadAd();
        idle(0);
        SelfRenderAdContainer container = new SelfRenderAdContainer(activity);
        activity.setContentView(container);
        // The Optional is empty until a load has filled the data.
        selfRender.getSelfRenderData().ifPresent(data -> {
            System.out.println("self-render: title = " + data.getAdTitle() + ", image = " + data.getImage());
            // With no click views passed, the container itself takes the clicks. It is already
            // attached, so registration fills it at once.
            data.registerAdContainer(activity, container, null, null, null, null, null);
        });
        System.out.println("self-render: filled, views in the ad container = " + container.getChildCount());

        OppoUserCenter userCenter = new OppoUserCenter();
        userCenter.login(activity, success -> System.out.println("login: " + success));
        // The callback can get null, so the name is read only when info exists.
        userCenter.getUserInfo(activity, info -> System.out.println("user name: " + (info == null ? null : info.userName)));
        ReportEventFactory.getReportEvent().onEvent("s_Interstitial");
        // Prints which report-event implementation the factory returned.
        System.out.println("reported s_Interstitial through " + ReportEventFactory.getReportEvent().getClass().getSimpleName());
    }
}
