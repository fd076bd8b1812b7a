/*
 * Tests banner, interstitial, interstitial video, reward video and splash through the apis that
 * OppoAdLoader builds. Each test drives an api as a host would: it sets a recording listener,
 * calls loadAd and showAd, sometimes twice or at the wrong time, and runs the main looper. It then
 * checks the order of callbacks and how many fetches the SDK logged. Guards are the main subject:
 * a load in flight drops a repeat, a ready ad is not fetched again, a showing ad ignores load and
 * show, and a failure clears the guard.
 */
package com.obvavo.oppoadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.StandInAd;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.oppoadapter.ad.OppoAdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/** Banner, interstitial, interstitial video, reward video and splash, as the host drives them. */
@RunWith(RobolectricTestRunner.class)
public class AdKindsTest {
    private final OppoAdLoader loader = new OppoAdLoader();
    /**
     * One recorder serves every api in a test, so in the empty-placement test all of them add to a
     * single list.
     */
    private final Host.Calls calls = new Host.Calls();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Host.activity();
    }

    /**
     * Counts fetches by the log line that the SDK writes under its class name for each load. For
     * example, two loadAd calls with the first still in flight give 1.
     */
    private int sdkLoads(String sdkClass, String placementId) {
        return Collections.frequency(Host.logs(sdkClass), "loadAd posId=" + placementId);
    }

    @Test
    public void bannerLoadsShowsClicksClosesAndIsDestroyed() {
        BannerAd facade = new BannerAd(activity);
        BannerAdApi api = loader.createBannerAdApi(activity, Host.conf(AdType.BANNER_AD, "b1"), facade);
        api.buildLoadAdConf().setAdListener(calls.of(BannerAdListener.class));
        // The second call comes before the looper runs, while the first is still in flight.
        api.loadAd();
        api.loadAd();
        Host.idle();
        assertEquals("a load in flight drops the second", 1, sdkLoads("BannerAd", "b1"));
        assertEquals(List.of("onAdLoaded"), calls.names);
        assertTrue(api.isReady());

        // Attaching the facade shows the banner, and a shown banner is no longer ready.
        activity.setContentView(facade);
        Host.idle();
        assertFalse("shown", api.isReady());
        // The SDK's view is the facade's first child. In it, child 0 takes the click and child 1
        // closes, which removes the view from the facade.
        ViewGroup sdkView = (ViewGroup) facade.getChildAt(0);
        sdkView.getChildAt(0).performClick();
        sdkView.getChildAt(1).performClick();
        assertEquals(List.of("onAdLoaded", "onAdClicked", "onAdClose"), calls.names);
        assertEquals(0, facade.getChildCount());

        // After closeAd the old SDK view is gone from the facade; destroyAd then leaves it empty
        // and logs destroyAd to the SDK.
        api.closeAd();
        assertNotSame(sdkView, facade.getChildAt(0));
        api.destroyAd();
        Host.idle();
        assertEquals(0, facade.getChildCount());
        assertTrue(Host.logs("BannerAd").contains("destroyAd"));
    }

    /** Runs an interstitial of adType through load, show, click and, for the caller, what follows. */
    private Dialog showInterstitial(InterstitialAdApi api, String sdkClass) {
        api.buildLoadAdConf().setAdListener(calls.of(InterstitialAdListener.class));
        // Called before any load, show must not open a dialog; the null latest dialog below checks
        // this.
        api.showAd();
        api.loadAd();
        api.loadAd();
        Host.idle();
        assertNull("no show before ready", ShadowDialog.getLatestDialog());
        assertEquals(1, sdkLoads(sdkClass, "i1"));
        assertTrue(api.isReady());
        // A load on a ready ad sends a second onAdLoaded without a new fetch, which is why the
        // list holds two.
        api.loadAd();
        Host.idle();
        assertEquals("a ready ad is not fetched again", 1, sdkLoads(sdkClass, "i1"));

        api.showAd();
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(api.isShow());
        // Both calls are made while the dialog is up and must be ignored; the fetch count stays 1.
        api.loadAd();
        api.showAd();
        assertEquals("nothing loads or shows while showing", 1, sdkLoads(sdkClass, "i1"));
        Host.content(dialog).performClick();
        assertEquals(List.of("onAdLoaded", "onAdLoaded", "onDisplayed", "onAdClicked"), calls.names);
        return dialog;
    }

    @Test
    public void interstitialLoadsShowsClicksAndCloses() {
        InterstitialAdApi api = loader.createInterstitialAdApi(activity, Host.conf(AdType.INTERSTITIAL_AD, "i1"), new InterstitialAd());
        showInterstitial(api, "InterstitialAd").dismiss();
        Host.idle();
        // Index 4 follows the four callbacks that showInterstitial checked. One show uses up the
        // ad, so it is neither showing nor ready afterward.
        assertEquals("onDismissed", calls.names.get(4));
        assertFalse(api.isShow());
        assertFalse(api.isReady());
    }

    @Test
    public void interstitialVideoEndsItsPlayThenCloses() {
        InterstitialAdApi api = loader.createInterstitialAdApi(activity, Host.conf(AdType.INTERSTITIAL_VIDEO_AD, "i1"), new InterstitialAd());
        Dialog dialog = showInterstitial(api, "InterstitialVideoAd");
        // When the play ends, the showing flag clears with no callback, but the dialog stays up
        // until destroyAd closes it.
        Host.idleFor(StandInAd.PLAY_MS);
        assertFalse("the play's end clears showing", api.isShow());
        assertEquals(4, calls.names.size());
        api.destroyAd();
        Host.idle();
        assertFalse(dialog.isShowing());
        assertEquals("destroying closes with no callback", 4, calls.names.size());
    }

    @Test
    public void rewardVideoPlaysRewardsAndCloses() {
        // A null adType is enough because the reward factory ignores it. The ad_time_out_key value
        // reaches the SDK as its fetch timeout, as the log check shows.
        RewardVideoAdApi api = loader.createRewardVideoAdApi(activity, Host.conf(null, "r1").put("ad_time_out_key", 5000), new RewardVideoAd());
        api.buildLoadAdConf().setAdListener(calls.of(RewardVideoAdListener.class));
        api.loadAd();
        Host.idle();
        assertTrue(Host.logs("RewardVideoAd").contains("fetchTimeout=5000"));
        assertTrue(api.isReady());
        api.loadAd();
        assertEquals("a ready ad reports loaded again without a fetch", 1, sdkLoads("RewardVideoAd", "r1"));

        api.showAd();
        Host.idle();
        assertTrue(api.isShow());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.content(dialog).performClick();
        Host.idleFor(StandInAd.PLAY_MS);
        assertFalse(api.isShow());
        dialog.dismiss();
        Host.idle();
        assertEquals(List.of("onAdLoaded", "onAdLoaded", "onRewardVideoPlayStart", "onAdClicked", "onRewardVideoPlayEnd",
                "onReward", "onRewardVideoClose"), calls.names);

        // Reloads after the close, then finishes the activity so that the next show fails. The
        // failure arrives as onRewardVideoPlayFailed with code 0.
        api.loadAd();
        Host.idle();
        activity.finish();
        api.showAd();
        Host.idle();
        assertEquals("oppo errorCode = 0\terrorMsg = activity is finishing", calls.error("onRewardVideoPlayFailed").getMessage());
        api.destroyAd();
        // DestroyAd clears the placement id to the empty string.
        assertEquals("", api.getPlacementId());
    }

    @Test
    public void loadsCalledTwiceOffTheUiThreadRequestOnce() throws InterruptedException {
        RewardVideoAdApi reward = loader.createRewardVideoAdApi(activity, Host.conf(null, "r1"), new RewardVideoAd());
        InterstitialAdApi inters = loader.createInterstitialAdApi(activity, Host.conf(AdType.INTERSTITIAL_AD, "i1"), new InterstitialAd());
        // A second thread makes each call twice, so the loading guards must hold off the UI
        // thread. Join comes before idle so that all four calls have been made before posted work
        // runs.
        Thread host = new Thread(() -> {
            reward.loadAd();
            reward.loadAd();
            inters.loadAd();
            inters.loadAd();
        });
        host.start();
        host.join();
        Host.idle();
        assertEquals(1, sdkLoads("RewardVideoAd", "r1"));
        assertEquals(1, sdkLoads("InterstitialAd", "i1"));
    }

    @Test
    public void splashShowsTheBottomAreaClicksAndIsDismissed() {
        // The title and description keys fill the splash's bottom area.
        SplashAdApi api = loader.createSplashAdApi(activity, Host.conf(AdType.SPLASH_AD, "s1")
                .put("splash_ad_title_key", "My Game").put("splash_ad_desc_key", "Play now"), new SplashAd());
        api.buildLoadAdConf().setAdListener(calls.of(SplashAdListener.class));
        api.loadAd();
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("My Game", ((TextView) dialog.findViewById(R.id.oppo_splash_app_name)).getText().toString());
        assertEquals("Play now", ((TextView) dialog.findViewById(R.id.oppo_splash_app_desc)).getText().toString());
        ((ViewGroup) Host.content(dialog)).getChildAt(0).performClick();
        dialog.dismiss();
        Host.idle();
        assertEquals(List.of("onDisplayed", "onAdClicked", "onDismissed"), calls.names);
    }

    @Test
    public void splashWithoutATitleShowsTheSdkNameAndIsDestroyedAfterTenSeconds() {
        // With no title key, the name view shows the sdk_name string.
        SplashAdApi api = loader.createSplashAdApi(activity, Host.conf(AdType.SPLASH_HOT_START_AD, "s2"), new SplashAd());
        api.buildLoadAdConf().setAdListener(calls.of(SplashAdListener.class));
        api.loadAd();
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sdk_name),
                ((TextView) dialog.findViewById(R.id.oppo_splash_app_name)).getText().toString());
        // After ten seconds the splash closes itself, with no onDismissed.
        Host.idleFor(10_000);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("onDisplayed"), calls.names);
    }

    @Test
    public void anEmptyPlacementFailsEachKind() {
        BannerAdApi banner = loader.createBannerAdApi(activity, Host.conf(AdType.BANNER_AD, ""), new BannerAd(activity));
        banner.buildLoadAdConf().setAdListener(calls.of(BannerAdListener.class));
        InterstitialAdApi inters = loader.createInterstitialAdApi(activity, Host.conf(AdType.INTERSTITIAL_AD, ""), new InterstitialAd());
        inters.buildLoadAdConf().setAdListener(calls.of(InterstitialAdListener.class));
        InterstitialAdApi video = loader.createInterstitialAdApi(activity, Host.conf(AdType.INTERSTITIAL_VIDEO_AD, ""), new InterstitialAd());
        video.buildLoadAdConf().setAdListener(calls.of(InterstitialAdListener.class));
        RewardVideoAdApi reward = loader.createRewardVideoAdApi(activity, Host.conf(null, ""), new RewardVideoAd());
        reward.buildLoadAdConf().setAdListener(calls.of(RewardVideoAdListener.class));
        SplashAdApi splash = loader.createSplashAdApi(activity, Host.conf(AdType.SPLASH_AD, ""), new SplashAd());
        splash.buildLoadAdConf().setAdListener(calls.of(SplashAdListener.class));
        // Two rounds: if a failure left any loading guard set, round two would be dropped and the
        // count would be 5 rather than 10.
        for (int round = 0; round < 2; round++) {
            banner.loadAd();
            inters.loadAd();
            video.loadAd();
            reward.loadAd();
            splash.loadAd();
            Host.idle();
        }
        assertEquals("a failure clears each loading guard", Collections.nCopies(10, "onError"), calls.names);
        // Error reads the last recorded onError, here the splash's; the code and message are
        // joined by a tab.
        assertEquals("oppo errorCode = 1001\terrorMsg = empty placement id", calls.error("onError").getMessage());
        assertFalse(banner.isReady() || inters.isReady() || video.isReady() || reward.isReady());
    }
}
