/*
 * Robolectric tests of UmengAndTrackingEventReport. The reporter counts interstitial shows made
 * within the first day after install. Once the count reaches a standard (two when the server gives
 * none), it sets up Tracking with the synced id and channel, and from then on it turns each kind
 * of show into a tracking event. Every event is also passed to the Umeng reporter. Because the
 * work runs on ThreadTool's async thread, the tests wait on a latch before reading the logs, and
 * they read the stored count through updateAndReadPlayIntersTotal.
 */
package com.obvavo.oppoadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.net.RequestApiService;
import com.obvavo.core.tool.ThreadTool;
import com.obvavo.oppoadapter.usercenter.UmengAndTrackingEventReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UmengAndTrackingEventReportTest {
    /**
     * The expected setup line: appKey and channelId come from the trackingIOId and
     * trackingIOChannel values synced in setUp.
     */
    private static final String INIT = "initWithKeyAndChannelId appKey=tid channelId=ch";

    private final UmengAndTrackingEventReport report = new UmengAndTrackingEventReport();

    @Before
    public void setUp() {
        // An unset standard leaves the default of two: the first test sees no setup after one
        // interstitial and a setup after the second.
        RequestApiService.setInterAdReportStandard(null);
        ObvavoAdConfSyncManager.Companion.getS_INSTANCE().sync(Map.of("trackingIOId", "tid", "trackingIOChannel", "ch"), Map.of());
    }

    /** Reports the interstitial shows and waits for the background work that they start. */
    private void showInterstitials(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            report.onEvent("s_Interstitial");
        }
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is handed to the same async executor after the onEvent calls; the test
        // fails if it has not counted down within 10 seconds.
        ThreadTool.executeOnAsyncThread(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void theSecondInterstitialOfTheFirstDaySetsTrackingUpThenShowsAreTracked() throws InterruptedException {
        // A banner shown before setup is not tracked later; only shows after setup appear in the
        // expected log.
        report.onEvent("s_Banner");
        showInterstitials(1);
        assertTrue(Host.logs("Tracking").isEmpty());
        showInterstitials(1);
        // After setup each show maps to one event, as the expected list traces: Banner 1, Native
        // 2, Video 4, Splash 5, floatIcon 6, Other 3, and Interstitial 12.
        for (String show : new String[]{"s_Banner", "s_Native", "s_Video", "s_Splash", "s_floatIcon", "s_Other"}) {
            report.onEvent(show);
        }
        showInterstitials(1);
        // The first event_12 comes from the second interstitial itself, which triggers setup;
        // debug mode is turned off and init runs just before it.
        assertEquals(List.of("setDebugMode false", INIT, "setEvent event_12", "setEvent event_1", "setEvent event_2", "setEvent event_4",
                "setEvent event_5", "setEvent event_6", "setEvent event_3", "setEvent event_12"), Host.logs("Tracking"));
        // All three interstitials reach the Umeng reporter, including the one shown before
        // tracking was set up.
        assertEquals(3, Host.logs("UmengReportEventImpl").stream().filter(m -> m.equals("onEvent s_Interstitial")).count());
        // setLoginSuccessBusiness with the Tracking device id is only expected after
        // Host.idleFor(10_000), not at setup.
        Host.idleFor(10_000);
        assertTrue(Host.logs("Tracking").contains("setLoginSuccessBusiness " + com.reyun.tracking.sdk.Tracking.getDeviceId()));
    }

    @Test
    public void theServersStandardSetsTheCount() throws InterruptedException {
        // A server standard of 3: two shows set nothing up, and the third triggers setup.
        RequestApiService.setInterAdReportStandard(3);
        showInterstitials(2);
        assertTrue(Host.logs("Tracking").isEmpty());
        showInterstitials(1);
        assertEquals(List.of("setDebugMode false", INIT, "setEvent event_12"), Host.logs("Tracking"));
        // Three shows were counted, yet the call returns 4, because it adds one to the stored
        // total before reading it.
        assertEquals(4, UmengAndTrackingEventReport.updateAndReadPlayIntersTotal());
    }

    @Test
    public void pastTheFirstDayNothingIsCounted() throws InterruptedException {
        // The install time is stored 25 hours back, so every show falls past the first day.
        AndroidApplication.getApplication().getSharedPreferences("obvavoConf", Context.MODE_PRIVATE).edit()
                .putLong("first_install_time", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        showInterstitials(3);
        assertTrue(Host.logs("Tracking").isEmpty());
        // Nothing was counted, so the read returns only the one that the call itself adds.
        assertEquals(1, UmengAndTrackingEventReport.updateAndReadPlayIntersTotal());
    }

    @Test
    public void aMissingKeyOrConfLeavesTrackingOff() throws InterruptedException {
        // Only the id is synced, with no channel, so two shows meet the default standard but still
        // leave Tracking off.
        ObvavoAdConfSyncManager.Companion.getS_INSTANCE().sync(Map.of("trackingIOId", "tid"), Map.of());
        showInterstitials(2);
        // A null conf keeps Tracking off on the next show as well, and later shows of other kinds
        // are not tracked either.
        ObvavoAdConfSyncManager.Companion.getS_INSTANCE().sync(null, Map.of());
        showInterstitials(1);
        report.onEvent("s_Banner");
        assertTrue(Host.logs("Tracking").isEmpty());
    }
}
