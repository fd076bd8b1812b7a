/*
 * Robolectric tests that drive OppoUserCenter's login, signature, user info, leisure page and exit
 * calls against a faked game-center account and the anti-addiction switch read from
 * RequestApiService. setUp restores a known state before every test: switch unset, account
 * ss-1/tok-1/Alice, a synced login secret, and a plain Umeng reporter. Each test gathers every
 * callback value in results and checks them in call order. Most tests also check the lines logged
 * under the GameCenterSDK tag. Together these show that the switch decides whether the SDK is
 * touched at all.
 */
package com.obvavo.oppoadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;

import com.nearme.game.sdk.GameCenterSDK;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.net.RequestApiService;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.statistics.UmengReportEventImpl;
import com.obvavo.oppoadapter.usercenter.OppoUserCenter;
import com.obvavo.oppoadapter.usercenter.UmengAndTrackingEventReport;
import com.obvavo.user.result.Data;
import com.obvavo.user.result.UserInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Each call asks the host's api service for the anti-addiction switch: unset counts as on. */
@RunWith(RobolectricTestRunner.class)
public class OppoUserCenterTest {
    private final OppoUserCenter userCenter = new OppoUserCenter();
    /**
     * Callback values are appended in arrival order, and the asserts index into this list, so
     * changing the order of calls in a test changes what each index means.
     */
    private final List<Object> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Host.activity();
        // Per the class comment, an unset switch counts as on, so every test starts with
        // anti-addiction on unless it sets false.
        RequestApiService.setAntiAddictedSwitch(null);
        GameCenterSDK.setAccount("ss-1", "tok-1", "Alice");
        // The synced oppoLoginSecret is what the expected SDK logs show as secret=secret-9 in both
        // init and doLogin.
        ObvavoAdConfSyncManager.Companion.getS_INSTANCE().sync(Map.of("oppoLoginSecret", "secret-9"), Map.of());
        // Login replaces the reporter with UmengAndTrackingEventReport, so it is reset here;
        // otherwise the instanceof checks could pass on the reporter left by an earlier test.
        ReportEventFactory.setReportEvent(new UmengReportEventImpl());
    }

    @Test
    public void loginSetsUpTheSdkOnceAndInstallsTheReporter() {
        userCenter.login(activity, results::add);
        assertTrue(ReportEventFactory.getReportEvent() instanceof UmengAndTrackingEventReport);
        // With the account cleared and the switch explicitly true, the second login is expected to
        // report false and to call doLogin with ssoid=null.
        GameCenterSDK.setAccount(null, null, null);
        RequestApiService.setAntiAddictedSwitch(true);
        userCenter.login(activity, results::add);
        assertEquals(List.of(true, false), results);
        // init is logged only once across both logins, while doLogin is logged for each, so a
        // repeat login must not set the SDK up again.
        assertEquals(List.of("init secret=secret-9", "doLogin secret=secret-9 ssoid=ss-1", "doLogin secret=secret-9 ssoid=null"),
                Host.logs("GameCenterSDK"));
    }

    @Test
    public void loginWithTheSwitchOffSucceedsWithoutTheSdk() {
        // With the switch off, login reports true even though no account is set, and it logs no
        // SDK call, but it still installs the tracking reporter.
        RequestApiService.setAntiAddictedSwitch(false);
        GameCenterSDK.setAccount(null, null, null);
        userCenter.login(activity, results::add);
        assertEquals(List.of(true), results);
        assertTrue(Host.logs("GameCenterSDK").isEmpty());
        assertTrue(ReportEventFactory.getReportEvent() instanceof UmengAndTrackingEventReport);
    }

    @Test
    public void theSignatureIsTheTokenAndSsoidOrNullOrDefWhenOff() {
        // Three calls in a row: switch on with an account, switch on without one, and switch off;
        // each adds one entry to results.
        userCenter.getUserSignature(activity, results::add);
        GameCenterSDK.setAccount(null, null, null);
        userCenter.getUserSignature(activity, results::add);
        RequestApiService.setAntiAddictedSwitch(false);
        userCenter.getUserSignature(activity, results::add);
        Data signature = (Data) results.get(0);
        // The Data's uid carries the token (tok-1) and its ssoid the account's ssoid (ss-1).
        assertEquals(List.of("tok-1", "ss-1"), List.of(signature.uid, signature.ssoid));
        assertNull(results.get(1));
        Data def = (Data) results.get(2);
        // With the switch off the signature is a fixed Data whose uid and ssoid are both def,
        // whatever the account holds.
        assertEquals(List.of("def", "def"), List.of(def.uid, def.ssoid));
    }

    @Test
    public void userInfoGivesTheNameElseNull() {
        userCenter.getUserInfo(activity, results::add);
        assertEquals("Alice", ((UserInfoData) results.get(0)).userName);
        // An empty user name counts as no name, so this call adds null rather than a UserInfoData.
        GameCenterSDK.setAccount("ss-1", "tok-1", "");
        userCenter.getUserInfo(activity, results::add);
        GameCenterSDK.setAccount("ss-1", "tok-1", "Alice");
        RequestApiService.setAntiAddictedSwitch(false);
        // With the switch off, user info is null even though the name Alice is set again.
        userCenter.getUserInfo(activity, results::add);
        assertEquals(3, results.size());
        assertNull(results.get(1));
        assertNull(results.get(2));
    }

    @Test
    public void theLeisurePageOpensOnlyWithTheSwitchOn() {
        userCenter.jumpLeisureSubject();
        RequestApiService.setAntiAddictedSwitch(false);
        userCenter.jumpLeisureSubject();
        // Only the call with the switch on logs anything, and it logs init before
        // jumpLeisureSubject, so opening the page sets the SDK up first; the call with the switch
        // off logs nothing.
        assertEquals(List.of("init secret=secret-9", "jumpLeisureSubject"), Host.logs("GameCenterSDK"));
    }

    @Test
    public void exitWithTheSwitchOnEndsTheGame() {
        // Initialising the ad loader with appAdId app-1 gives MobAdManager the app id that its
        // exit log line is checked for.
        new com.obvavo.oppoadapter.ad.OppoAdLoader().init(activity, com.obvavo.core.tool.MapWrapper.create().put("appAdId", "app-1"));
        userCenter.exitGame(activity, results::add);
        assertEquals(List.of(true), results);
        assertTrue(Host.logs("MobAdManager").contains("exit appId=app-1"));
        assertTrue(activity.isFinishing());
        // With the switch on, exit reports true at once, finishes the activity and kills the
        // process without asking the player.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitWithTheSwitchOffAsksThePlayer() {
        RequestApiService.setAntiAddictedSwitch(false);
        // With the switch off, exit opens a dialog instead of ending the game.
        userCenter.exitGame(activity, results::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The agree button is expected to close the dialog, report false and leave the process
        // running.
        dialog.findViewById(com.obvavo.ads.R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        userCenter.exitGame(activity, results::add);
        // The refuse button of a second dialog is expected to report true and kill the process;
        // neither path touches GameCenterSDK.
        ShadowDialog.getLatestDialog().findViewById(com.obvavo.ads.R.id.refuse).performClick();
        assertEquals(List.of(false, true), results);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(Host.logs("GameCenterSDK").isEmpty());
    }
}
