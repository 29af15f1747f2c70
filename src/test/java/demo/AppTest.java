/*
 * Base class for the Robolectric tests. Before each test it resets global state: MainActivity's
 * static flags and ad holders, PrivacyActivity's isAgreeSelf and StandIn, so no test sees
 * another's consents or ads. Helpers drive the main looper and read the user_info preferences.
 * They also collect the scripts sent to the game from the ConchJNI log tag and find views added
 * over the activity's content.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * Shared set-up: the stand-ins' defaults and the app's static state cleared, and what the game's
 * scripts receive read back from the engine stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetState() {
        StandIn.reset();
        ReflectionHelpers.setStaticField(PrivacyActivity.class, "isAgreeSelf", false);
        MainActivity.isInitGame = false;
        MainActivity.isLoginSuccess = false;
        MainActivity.isLogining = false;
        MainActivity.vidFollowSplash = 0;
        MainActivity.banner = null;
        MainActivity.video = null;
        MainActivity.splash = null;
        // Without this, an ad created in an earlier test would be kept, since a repeated initGame
        // keeps the existing banner (see GameHostTest).
        ReflectionHelpers.setStaticField(MainActivity.class, "interstitial", null);
    }

    static void idle() {
        // Runs only tasks already due; postDelayed work such as delayRender needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /** The scripts handed to the game, in order. */
    static List<String> js() {
        List<String> scripts = new ArrayList<>();
        // Each message under ConchJNI counts as one script, in the order it was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(msg)) {
                return true;
            }
        }
        return false;
    }

    /** MainActivity as the app starts it, after the Huawei init has answered. */
    static ActivityController<MainActivity> startGame() {
        // setup drives the activity through create and resume; the idle then runs callbacks that
        // were posted, before the test looks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** The game after both consents: every ad created and loaded. */
    static MainActivity startGameWithAds() {
        MainActivity activity = startGame().get();
        MainActivity.setUserAgreed();
        // Lets the ad creation and first loads started by setUserAgreed run.
        idle();
        return activity;
    }

    static <T extends View> T findInContent(MainActivity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Searches from the last child down, so the most recently added view of that type is
        // found, such as a new SplashView over older ones.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }
}
