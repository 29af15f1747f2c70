/*
 * Robolectric tests of MainActivity as the game host. They cover the startup splash and engine
 * setup, lifecycle calls passed to the engine and the game, and the consent and Huawei sign-in
 * flow. They also cover the exit and anti-addiction dialogs and the static helpers the scripts
 * call. Results are checked through logs, preferences, shadow dialogs and started intents.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import standin.StandIn;

public class GameHostTest extends AppTest {

    /**
     * Builds the result intent of the sign-in page, with its JSON under the HUAWEIID_SIGNIN_RESULT
     * extra.
     */
    private static Intent signInResult(String json) {
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json);
    }

    @Test
    public void startShowsSplashOverEngineUntilScriptsHideIt() {
        MainActivity activity = startGame().get();
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // The latest dialog is the splash, so nothing else opened over it at start.
        assertSame(MainActivity.mSplashDialog, ShadowDialog.getLatestDialog());
        assertTrue(logged("GameEngine", "init threadMode=3"));
        assertTrue(logged("GameEngine", "localize=true"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Content holds a single view before consent; the ad views are added only later.
        assertEquals(1, content.getChildCount());
        // With the default init status, startup stores showHwPrivate as 1; status 7000 leaves it
        // 0, as initGameNeedsBothConsents shows.
        assertEquals(1, prefs().getInt("showHwPrivate", 0));
        assertTrue(logged("UMConfigure", "preInit umeng-app-key huawei"));
        assertTrue(logged("UMGameAgent", "init"));

        JSBridge.hideSplash();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void lifecycleReachesEngineAndGameAfterSilentSignIn() {
        ActivityController<MainActivity> controller = startGame();
        controller.pause();
        assertTrue(logged("GameEngine", "onPause"));
        assertTrue(logged("BuoyClient", "hideFloatWindow"));
        // A pause before sign-in sends no onHide to the game.
        assertEquals(Collections.emptyList(), js());

        StandIn.account = "player";
        // With an account set, loginHw signs in without a page, and the game hears loginSuccess
        // once.
        MainActivity.loginHw();
        idle();
        assertEquals(Arrays.asList("callJni.loginSuccess();"), js());
        controller.resume();
        controller.pause();
        controller.destroy();
        // After sign-in, resume and pause become onShow and onHide; destroy adds no script.
        assertEquals(Arrays.asList("callJni.loginSuccess();", "callJni.onShow();", "callJni.onHide();"), js());
        assertTrue(logged("GameEngine", "onResume"));
        assertTrue(logged("GameEngine", "onDestory"));
    }

    @Test
    public void userAgreedSetsUpGameOnceAndSignsInLater() {
        MainActivity activity = startGame().get();
        MainActivity.setUserAgreed();
        idle();
        assertEquals(1, prefs().getInt("showCocosPrivate", 0));
        assertTrue(MainActivity.isInitGame);
        assertTrue(logged("UMConfigure", "init umeng-app-key huawei 1"));
        BannerAds banner = MainActivity.banner;
        assertNotNull(banner);
        assertNotNull(MainActivity.video);
        assertNotNull(MainActivity.splash);
        assertNotNull(activity.nativeBanner);
        assertNotNull(activity.nativeInsert);
        // Consent alone starts no sign-in page right away.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        idleFor(1500);
        // After 1500 ms the sign-in page has been requested with SIGN_IN_INTENT.
        assertEquals(MainActivity.SIGN_IN_INTENT, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        MainActivity.initGame();
        // A second initGame keeps the existing banner, so the game is set up once.
        assertSame(banner, MainActivity.banner);
    }

    @Test
    public void initGameNeedsBothConsents() {
        // With this status, setUserAgreed alone must not set up the game, record the Huawei
        // consent or open any alert.
        StandIn.initStatus = 7000;
        startGame();
        MainActivity.setUserAgreed();
        idle();
        assertEquals(0, prefs().getInt("showHwPrivate", 0));
        assertFalse(MainActivity.isInitGame);
        assertNull(MainActivity.banner);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signInPageResultReachesGame() {
        MainActivity activity = startGame().get();
        activity.sign();
        idle();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        // statusCode 0 in the returned JSON counts as success.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, signInResult("{\"status\":{\"statusCode\":0}}"));
        idle();
        assertEquals(Arrays.asList("callJni.loginSuccess();"), js());
    }

    @Test
    public void failedSignInShowsGameLoginButton() {
        MainActivity activity = startGame().get();
        // Four results go in but only three showHWLoginBtn scripts come out, so one of these
        // inputs ends without any script.
        activity.hwOnActivityResult(MainActivity.SIGN_IN_INTENT, Activity.RESULT_OK, null);
        activity.hwOnActivityResult(MainActivity.SIGN_IN_INTENT, Activity.RESULT_OK, signInResult(""));
        activity.hwOnActivityResult(MainActivity.SIGN_IN_INTENT, Activity.RESULT_OK, signInResult("{\"status\":{\"statusCode\":2012}}"));
        activity.hwOnActivityResult(MainActivity.SIGN_IN_INTENT, Activity.RESULT_OK, signInResult("not json"));
        idle();
        assertEquals(Collections.nCopies(3, "callJni.showHWLoginBtn();"), js());
    }

    @Test
    public void huaweiInitRefusedOrAntiAddictionShowsExit() {
        // Startup with initStatus 7401 must show an alert with this exact message; a second start
        // with antiAddictionExit must show a different one.
        StandIn.initStatus = 7401;
        startGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您没有同意授权，无法进行游戏", shadowOf(dialog).getMessage().toString());

        StandIn.initStatus = 0;
        StandIn.antiAddictionExit = true;
        startGame();
        assertEquals("根据防成谜规定，您当前无法游戏！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backAndScriptsShowExitConfirm() {
        MainActivity activity = startGame().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要退出游戏？", shadowOf(dialog).getMessage().toString());
        // Back both opens the confirm dialog and tells the scripts through javaShowExitDialog.
        assertEquals(Arrays.asList("callJni.javaShowExitDialog();"), js());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The negative button only closes the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());

        MainActivity.showExitDialog();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Each showExitDialog builds a new dialog rather than showing the earlier one again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }

    @Test
    public void bridgeHelpers() {
        MainActivity activity = startGameWithAds();
        assertEquals("1.0.0", MainActivity.getAndroidVersion());
        MainActivity.openHtmlUrl("https://example.com/a");
        assertEquals("https://example.com/a", shadowOf(activity).getNextStartedActivity().getDataString());
        MainActivity.openApp("com.example.game");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", store.getDataString());
        assertEquals("com.huawei.appmarket", store.getPackage());
        MainActivity.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // dip2px rounds to the nearest pixel; for example, density 3 gives (int) (30 + 0.5) = 30.
        assertEquals((int) (10 * activity.getResources().getDisplayMetrics().density + 0.5f), MainActivity.dip2px(10));

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        MainActivity.vibrateShort();
        // The short vibration lasts 30 ms and the long one 400 ms.
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
        MainActivity.vibrateLong();
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void configJsonSetsVideoFollowSplash() {
        MainActivity.sendConfigJsonText("{\"vidFollowSplash\":2}");
        assertEquals(2, MainActivity.vidFollowSplash);
        // Bad JSON and JSON without the key both leave the earlier value 2 in place.
        MainActivity.sendConfigJsonText("{bad");
        MainActivity.sendConfigJsonText("{\"other\":1}");
        assertEquals(2, MainActivity.vidFollowSplash);
    }

    @Test
    public void checkUpdateShowsDialogOnlyForNewerVersion() {
        MainActivity activity = startGame().get();
        activity.checkUpdate();
        idle();
        // No update dialog appears unless a newer version is reported.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        StandIn.newerVersion = true;
        activity.checkUpdate();
        idle();
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
