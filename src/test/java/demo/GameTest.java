package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import AD.ADBridge;
import AD.ADCall;
import AD.ADInterstitial;
import AD.ADSDKInit;
import AD.ADSwitch;
import AD.ADTemplate;
import AD.ADVideo;
import AD.ADView;
import AD.SplashActive;
import Tool.PersistenceTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fqhx.game.kbdmm5.mi.R;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import migc.LoginCheckServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Runs every queued main-thread task, delayed ones too, so posted ad answers have fired before
     * the next assertion.
     */
    private static void idle() {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static boolean logged(String tag, String text) {
        return logs(tag).stream().anyMatch(msg -> msg.contains(text));
    }

    /**
     * Idles after setup so the loads posted during onCreate have answered.
     */
    private static MainActivity startGame() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        return main;
    }

    /**
     * Presses a button of the latest dialog and lets its handlers run.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @After
    public void tearDown() {
        System.clearProperty("mi.uid");
        System.clearProperty("mi.login.url");
    }

    @Test
    public void splashShowsItsAdFinishesWhenDismissedAndStartsTheGameAfterTenSeconds() throws Exception {
        SplashActive splash = Robolectric.setupActivity(SplashActive.class);
        // After setup the splash container holds one ad view and the splash stays open.
        shadowOf(getMainLooper()).idle();
        FrameLayout container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());

        // With CanAwake set, three seconds of looper time remove the ad view and finish the
        // splash, and the flag is back to false.
        ADSwitch.CanAwake = true;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, container.getChildCount());
        assertTrue(splash.isFinishing());
        assertFalse(ADSwitch.CanAwake);

        // Sleeps in real time instead of idling the looper, polling every 100 ms up to 150 times
        // (15 s) for the start that the test name puts at ten seconds.
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void gameStartBuildsTheAdViewsAndPreloadsTheAds() {
        MainActivity main = startGame();
        // The feed container is built on the game activity, and the template container is already
        // attached to a parent.
        assertSame(main, ADBridge.ADActive);
        assertSame(main, ADView.feedContainer.getContext());
        assertNotNull(ADView.templateContainer.getParent());
        // The video and template ads are loaded at start, and their loaded callbacks show only in
        // the log.
        assertTrue(logged("ADVideo", "onRewardVideoAdLoaded"));
        assertTrue(logged("ADTemplate", "onTemplateAdLoaded"));
    }

    /**
     * Polls the ADSwitch log every 50 ms, up to 100 times (5 s), and returns the first onResponse
     * or onFailure line, or null once time runs out.
     */
    private static String awaitLoginAnswer() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String msg : logs("ADSwitch")) {
                if (msg.startsWith("onResponse: {") || msg.startsWith("onFailure")) {
                    return msg;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void signInSavesTheUidAndTheSignedLoginCheckAnswers() throws Exception {
        // Two servers on free ports: the first has the secret this app signs with, the second a
        // different one, and both are given uid 10001.
        HttpServer server = LoginCheckServer.start(0, "YOUR_APP_SECRET", "10001");
        HttpServer otherSecret = LoginCheckServer.start(0, "another secret", "10001");
        try {
            String path = "/api/biz/service/loginvalidate";
            // The sign-in takes the login-check URL and the uid from these properties, and the
            // assertions below depend on that.
            System.setProperty("mi.login.url", "http://127.0.0.1:" + server.getAddress().getPort() + path);
            System.setProperty("mi.uid", "10001");
            MainActivity main = startGame();
            assertEquals("10001", PersistenceTool.GetPersistenceTool(main).getUID());
            // For uid 10001 the answer carries adult 407 and ADSwitch logs 实名了; for 10002 below it
            // carries 409 and that line is absent.
            assertEquals("onResponse: {\"errcode\":200,\"adult\":407}", awaitLoginAnswer());
            assertTrue(logged("ADSwitch", "实名了"));

            // Clears old lines so awaitLoginAnswer sees only the next answer.
            ShadowLog.reset();
            System.setProperty("mi.uid", "10002");
            // A null callback is accepted here, and the result shows only in the log.
            ADSDKInit.MiLogIn(main, null);
            idle();
            assertEquals("onResponse: {\"errcode\":200,\"adult\":409}", awaitLoginAnswer());
            assertFalse(logged("ADSwitch", "实名了"));

            ShadowLog.reset();
            // The server holding the other secret answers errcode 1525 with no adult field.
            System.setProperty("mi.login.url", "http://127.0.0.1:" + otherSecret.getAddress().getPort() + path);
            ADSDKInit.MiLogIn(main, null);
            idle();
            assertEquals("onResponse: {\"errcode\":1525}", awaitLoginAnswer());
            assertFalse(logged("ADSwitch", "实名了"));
        } finally {
            // Stopped with no delay, even when an assertion fails.
            server.stop(0);
            otherSecret.stop(0);
        }
    }

    /**
     * Replaces the MiCommplatform singleton so miLogin answers at once with the given code and a
     * null account.
     */
    private static void answerSignIn(int code) {
        ReflectionHelpers.setStaticField(MiCommplatform.class, "instance", new MiCommplatform() {
            @Override
            public void miLogin(Activity activity, OnLoginProcessListener listener) {
                listener.finishLoginProcess(code, null);
            }
        });
    }

    @Test
    public void failedSignInShowsTheExitTipAndOnlyAnUnknownCodeReportsFailure() {
        MainActivity main = startGame();
        // The dialog left by sign-in at start is the exit tip, and it can't be cancelled.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(tip).isCancelable());

        int[] failures = {0};
        ADCall call = new ADCall() {
            @Override
            public void Success(String uid, String session) {
            }

            @Override
            public void Failure() {
                failures[0]++;
            }
        };
        MiCommplatform real = MiCommplatform.getInstance();
        try {
            // Both codes show a dialog, but Failure is counted only once across the two.
            for (int code : new int[]{-102, 1}) {
                ShadowAlertDialog.reset();
                answerSignIn(code);
                ADSDKInit.MiLogIn(main, call);
                assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
            }
            assertEquals(1, failures[0]);
            ShadowAlertDialog.reset();
            // Code -18006 shows no dialog.
            answerSignIn(-18006);
            ADSDKInit.MiLogIn(main, call);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Restored in finally so the fake singleton never reaches later tests.
            ReflectionHelpers.setStaticField(MiCommplatform.class, "instance", real);
        }

        assertFalse(main.isFinishing());
        // The first tip's button still finishes the activity after the later dialogs.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyAsksToExitAndOnlyConfirmFinishesTheGame() {
        MainActivity main = startGame();
        main.onBackPressed();
        // The negative button keeps the game running; only the positive one finishes it.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rewardedVideoReportsItsResultToTheGame() {
        startGame();
        // A loaded video plays and reports onSuccess as one RunJS line.
        ADVideo.ADShow();
        idle();
        assertEquals(Arrays.asList("RunJS videoCallback(\"onSuccess\")"), logs("ConchJNI"));

        ShadowLog.reset();
        // With the loaded video cleared, ADShow reports onVideoError at once, with no idling.
        ReflectionHelpers.setStaticField(ADVideo.class, "mmRewardVideoAd", null);
        ADVideo.ADShow();
        assertEquals(Arrays.asList("RunJS videoCallback(\"onVideoError\")"), logs("ConchJNI"));
    }

    @Test
    public void templateAdShowsHidesOnDismissAndFallsBackToTheInterstitial() {
        startGame();
        FrameLayout container = ADView.templateContainer;
        // Showing makes the container visible, and a tap on its ad view hides it again.
        ADTemplate.ADShow();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        container.getChildAt(0).performClick();
        idle();
        assertEquals(View.INVISIBLE, container.getVisibility());

        // Through ADAction, ShowAD puts one view in the container and CloseAD hides it without
        // idling.
        ADTemplate.ADTemplateAction().ShowAD();
        idle();
        assertEquals(1, container.getChildCount());
        ADTemplate.ADTemplateAction().CloseAD();
        assertEquals(View.INVISIBLE, container.getVisibility());

        // This third show leaves the container hidden, and an interstitial is shown instead.
        ADTemplate.ADShow();
        idle();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertTrue(logged("ADInterstitial", "onAdShown"));
    }

    @Test
    public void interstitialShowsOnceLoadedAndLogsALoadError() {
        MainActivity main = startGame();
        ViewGroup content = main.findViewById(android.R.id.content);
        int views = content.getChildCount();
        ADInterstitial.ADShow();
        idle();
        assertEquals(views + 1, content.getChildCount());
        // A tap removes the overlay and reports onAdClosed.
        content.getChildAt(views).performClick();
        assertEquals(views, content.getChildCount());
        assertTrue(logged("ADInterstitial", "onAdClosed"));

        ADBridge.ADActive = null;
        ADInterstitial.ADShow();
        idle();
        assertTrue(logged("ADInterstitial", "onFullScreenInterstitialAdLoadError"));
    }

    @Test
    public void adViewsAreSizedFromTheScreenAndEachCloseButtonHidesTheFeed() {
        startGame();
        ViewGroup feed = ADView.feedContainer;
        // The feed holds the banner, interstitial and TM views in that order, and the banner is
        // half of ADView.width.
        assertEquals(3, feed.getChildCount());
        assertSame(ADView.NativeBannerView, feed.getChildAt(0));
        assertEquals((int) (ADView.width * 0.5), feed.getChildAt(0).getLayoutParams().width);
        assertSame(ADView.NativeInterstitialView, feed.getChildAt(1));
        assertSame(ADView.NativeTMView, feed.getChildAt(2));
        // Each close button hides the whole feed, so the feed is made visible again before each
        // click.
        for (View ad : new View[]{ADView.NativeBannerView, ADView.NativeInterstitialView}) {
            feed.setVisibility(View.VISIBLE);
            ad.findViewById(R.id.close_btn).performClick();
            assertEquals(View.INVISIBLE, feed.getVisibility());
        }

        // The banner is 20% of ADView.height high with its top at 85%: at 1920 px that is 384 high
        // with a 1632 top margin.
        ADView.SetBannerView();
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) ADView.bannerContainer.getLayoutParams();
        assertEquals((int) (ADView.height * 0.2), banner.height);
        assertEquals((int) (ADView.height * 0.85), banner.topMargin);
        // The back template container is attached but starts invisible.
        ADView.SetBackTemplateView();
        assertNotNull(ADView.backTemplateContainer.getParent());
        assertEquals(View.INVISIBLE, ADView.backTemplateContainer.getVisibility());
    }
}
