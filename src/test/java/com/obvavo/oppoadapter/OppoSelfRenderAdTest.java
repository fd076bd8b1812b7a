/*
 * Tests the self-render ad from stocked SDK data through load, registering a host container,
 * clicks, media and close. Each test stocks placement p with one native ad, loads it through a new
 * api, and registers a container holding title, mis-touch, dislike, icon, media and logo views.
 * Checks read the recorded callbacks, the tree that the SDK container builds, and the ImageView
 * log lines that show which image URLs were set. SetUp is also called partway through some tests
 * to start a fresh container and api, while the calls recorder carries over and keeps adding to
 * one list.
 */
package com.obvavo.oppoadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.StandInAd;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;
import com.obvavo.ads.AdType;
import com.obvavo.ads.MediaView;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.ads.SelfRenderBase.SelfRenderData;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.factory3.CloseControlFactory;
import com.obvavo.ads.listen.MediaVideoListener;
import com.obvavo.ads.listen.SelfRenderAdListener;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.oppoadapter.ad.OppoAdLoader;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The creative type of the stocked data picks the media layout, and the ad type and synced counts
 * set how many registrations an ad survives.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoSelfRenderAdTest {
    /**
     * Ad files whose URLs the tests look for in the image log.
     */
    private static final INativeAdFile ICON = () -> "file:///ads/icon.png";
    private static final INativeAdFile IMG_A = () -> "file:///ads/a.png";
    private static final INativeAdFile IMG_B = () -> "file:///ads/b.png";

    /**
     * Records both the self-render listener and the media video listener into one ordered list.
     */
    private final Host.Calls calls = new Host.Calls();
    private Activity activity;
    private SelfRenderAdApi api;
    private SelfRenderAdContainer container;
    private TextView title;
    private View misTouch;
    private TextView dislike;
    private MediaView icon;
    private MediaView media;
    private MediaView logo;

    @Before
    public void setUp() {
        activity = Host.activity();
        // Clearing the log makes shown and the log counts see only this test, including after a
        // mid-test setUp.
        ShadowLog.clear();
        ObvavoAdConfSyncManager.Companion.getS_INSTANCE().sync(null, Map.of());
        // A null close strategy for NATIVE_AD is the default case; one test sets false before
        // loading.
        CloseControlFactory.Companion.getS_INSTANCE().setStrategy(AdType.NATIVE_AD, null);
        container = new SelfRenderAdContainer(activity);
        title = new TextView(activity);
        misTouch = new View(activity);
        // The ad looks up the mis-touch view by this id to show or hide it and to wire it to
        // close.
        misTouch.setId(com.obvavo.ads.R.id.mis_touch_correct);
        dislike = new TextView(activity);
        icon = new MediaView(activity);
        media = new MediaView(activity);
        logo = new MediaView(activity);
        // Fixed 100 by 100 sizes give each view room in the container.
        for (View view : new View[]{title, misTouch, dislike, icon, media, logo}) {
            container.addView(view, new FrameLayout.LayoutParams(100, 100));
        }
    }

    /**
     * Title, description and button text are fixed; only the creative type and the files vary.
     */
    private static NativeAdvanceData ad(int creativeType, List<INativeAdFile> icons, List<INativeAdFile> images, INativeAdFile logo) {
        return new NativeAdvanceData("Title", "Desc", "Open", creativeType, icons, images, logo);
    }

    /** Stocks the placement with ad, then loads it through the adapter as the host does. */
    private SelfRenderData load(AdType adType, NativeAdvanceData ad) {
        NativeAdvanceAd.stock("p", ad);
        api = new OppoAdLoader().createSelfRenderAdApi(activity, Host.conf(adType, "p"), new SelfRenderAd());
        api.buildLoadAdConf().setAdListener(calls.of(SelfRenderAdListener.class)).setMediaVideoListener(calls.of(MediaVideoListener.class));
        api.loadAd();
        Host.idle();
        // Get fails the test if the load left the data empty.
        return api.getSelfRenderData().get();
    }

    /** Registers the attached container, with the title as the click view. */
    private void fill(SelfRenderData data) {
        // The container is attached before registering, since registration fills the container
        // only once it is attached.
        activity.setContentView(container);
        data.registerAdContainer(activity, container, icon, media, logo, dislike, List.of(title));
        Host.idle();
    }

    private static boolean shown(String url) {
        // A URL counts as shown when an ImageView logged that it could not open it, which happens
        // only after the URI was set on it.
        return Host.logs("ImageView").contains("Unable to open content: " + url);
    }

    @Test
    public void loadsFillsTheHostContainerOnAttachClicksPlaysAndCloses() {
        SelfRenderData data = load(null, ad(13, List.of(ICON), List.of(IMG_A), null));
        assertTrue(api.isReady());
        assertEquals(Arrays.asList("Title", "Desc", "Open", "file:///ads/a.png"),
                Arrays.asList(data.getAdTitle(), data.getAdDesc(), data.getCtaText(), data.getImage()));

        // A null entry among the click views is allowed; registration waits because the container
        // is not yet attached.
        data.registerAdContainer(activity, container, icon, media, logo, dislike, Arrays.asList(null, title));
        assertEquals("waits for the attach", 6, container.getChildCount());
        activity.setContentView(container);
        Host.idle();
        // After the attach, one SDK container replaces the six views and holds them in their
        // order, title first and logo last.
        NativeAdvanceContainer sdkContainer = (NativeAdvanceContainer) container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals(6, sdkContainer.getChildCount());
        assertSame(title, sdkContainer.getChildAt(0));
        assertSame(logo, sdkContainer.getChildAt(5));

        title.performClick();
        // The icon is filled from the icons list; creative 13 puts the SDK's media view in the
        // media area; a null logo gets a placeholder drawable.
        assertTrue(icon.getChildAt(0) instanceof ImageView);
        assertTrue(shown("file:///ads/icon.png"));
        assertTrue(media.getChildAt(0) instanceof com.heytap.msp.mobad.api.params.MediaView);
        assertTrue("the ad-hint placeholder", ((ImageView) logo.getChildAt(0)).getDrawable() != null);
        // After the play, the data counts as shown up to its limit, which is 1 for a null type: it
        // is invalid, not ready, and its getters return null.
        Host.idleFor(StandInAd.PLAY_MS);
        assertTrue("shown up to the limit", data.isInvalid());
        assertFalse(api.isReady());
        assertNull(data.getAdTitle());

        dislike.performClick();
        assertEquals(List.of("onAdLoaded", "onPlayStart", "onAdClicked", "onPlayCompletion", "onAdClose"), calls.names);
        assertTrue(Host.logs("NativeAdvanceData").contains("release Title"));
    }

    @Test
    public void withoutClickViewsTheContainerClicks() {
        SelfRenderData data = load(null, ad(6, null, List.of(IMG_A), ICON));
        activity.setContentView(container);
        data.registerAdContainer(activity, container, null, null, null, null, null);
        container.performClick();
        assertEquals(List.of("onAdLoaded", "onAdClicked"), calls.names);
    }

    @Test
    public void eachCreativeTypeFillsTheMediaArea() {
        // Creative 8 puts a Banner carousel of the images in the media area; after 2000 ms the
        // second image has shown. A tap on the carousel counts as a click.
        fill(load(AdType.NATIVE_AD, ad(8, List.of(ICON), List.of(IMG_A, IMG_B), ICON)));
        Banner banner = (Banner) media.getChildAt(0);
        assertTrue(shown("file:///ads/a.png"));
        assertFalse(shown("file:///ads/b.png"));
        Host.idleFor(2000);
        assertTrue("the page turns every second per image", shown("file:///ads/b.png"));
        banner.performClick();
        assertEquals("a tap clicks a click view", List.of("onAdLoaded", "onAdClicked"), calls.names);

        setUp();
        // Creative 3 centers a square image that holds the icon rather than the ad image.
        fill(load(null, ad(3, List.of(ICON), List.of(IMG_B), ICON)));
        ImageView square = (ImageView) media.getChildAt(0);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) square.getLayoutParams()).gravity);
        assertFalse("the icon, not the image", shown("file:///ads/b.png"));

        for (int wide : new int[]{6, 7}) {
            setUp();
            fill(load(null, ad(wide, null, List.of(IMG_B), null)));
            // Creatives 6 and 7 stretch the image to the full width, MATCH_PARENT being -1.
            assertEquals(-1, media.getChildAt(0).getLayoutParams().width);
        }
        assertTrue(shown("file:///ads/b.png"));
    }

    @Test
    public void theCloseStrategyDecidesWhetherDislikeAndMisTouchClose() {
        // Setting the strategy to false makes dislike not clickable and hides mis-touch, so the
        // dislike click below adds nothing.
        CloseControlFactory.Companion.getS_INSTANCE().setStrategy(AdType.NATIVE_AD, false);
        fill(load(AdType.NATIVE_AD, ad(6, null, List.of(IMG_A), null)));
        assertFalse(dislike.isClickable());
        assertEquals(View.GONE, misTouch.getVisibility());
        dislike.performClick();

        setUp();
        fill(load(AdType.NATIVE_AD, ad(6, null, List.of(IMG_A), null)));
        // With the strategy back to null, mis-touch shows, and its click closes the ad and makes
        // the data invalid.
        assertEquals(View.VISIBLE, misTouch.getVisibility());
        misTouch.performClick();
        assertEquals(List.of("onAdLoaded", "onAdLoaded", "onAdClose"), calls.names);
        assertTrue(api.getSelfRenderData().get().isInvalid());
    }

    @Test
    public void theShowLimitFollowsTheAdType() {
        SelfRenderData data = load(AdType.NATIVE_AD, ad(6, null, List.of(IMG_A), null));
        fill(data);
        // NATIVE_AD allows two shows, so the ad is still ready after one registration; the second
        // uses it up and its data reads null.
        assertTrue("a native ad shows twice", api.isReady());
        data.registerAdContainer(activity, container, null, null, null, null, null);
        assertFalse(api.isReady());
        assertNull(data.getImage());

        setUp();
        // A synced count of 2 for SPLASH_AD raises it from its default of 1.
        ObvavoAdConfSyncManager.Companion.getS_INSTANCE().sync(null, Map.of(AdType.SPLASH_AD, 2));
        fill(load(AdType.SPLASH_AD, ad(6, null, List.of(IMG_A), null)));
        assertTrue("the synced count", api.isReady());
    }

    @Test
    public void reloadingRebuildsTheAdAndNoFillFails() {
        load(null, ad(6, null, List.of(IMG_A), null));
        api.loadAd();
        api.loadAd();
        Host.idle();
        // Every load builds a new SDK ad, logged as new. The count is 2: the first load and one of
        // the two reloads, since the other was dropped.
        assertEquals("a load in flight drops the second", 2, Host.logs("NativeAdvanceAd").stream().filter(m -> m.startsWith("new")).count());
        assertEquals(List.of("onAdLoaded", "onAdLoaded"), calls.names);

        // Stocking the placement with no ads makes the next load fail with a no-fill error.
        NativeAdvanceAd.stock("p");
        api.loadAd();
        Host.idle();
        assertEquals("oppo errorCode = 1002\terrorMsg = no fill for p", calls.error("onError").getMessage());
        assertFalse(api.isReady());
    }

    @Test
    public void theImageFallsBackToTheIconThenToNull() {
        // With no images, the image falls back to the first icon; with no icons either, it is
        // null.
        assertEquals("file:///ads/icon.png", load(null, ad(6, List.of(ICON), List.of(), null)).getImage());
        assertNull(load(null, ad(6, null, List.of(), null)).getImage());
    }
}
