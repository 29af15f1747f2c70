package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cxm.hdyx.huawei.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandIn;

public class LaunchTest extends AppTest {

    /**
     * When this returns, PrivacyActivity's create and resume have run, but anything it posted to
     * the main looper still waits for idle().
     */
    private static PrivacyActivity launch() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next start in
     * order.
     */
    private static void assertStarted(Activity activity, Class<?> next) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
    }

    private static String exitMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Builds the result the sign-in page would return: the HUAWEIID_SIGNIN_RESULT extra holds JSON
     * whose statusCode the tests vary.
     */
    private static Intent signInResult(String json) {
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json);
    }

    @Test
    public void firstLaunchShowsConsentAndOpensDocuments() {
        PrivacyActivity activity = launch();
        for (int id : new int[] {R.id.server, R.id.privacy, R.id.refuse, R.id.btnAgree}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertFalse(activity.findViewById(R.id.btnHuaWeiLogin).isShown());
        assertFalse(activity.findViewById(R.id.loadingTxt).isShown());

        activity.findViewById(R.id.server).performClick();
        // peek leaves the intent queued, so the next line can still take it and check its URL.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).peekNextStartedActivity().getAction());
        assertEquals("https://www.studio-site.example/docs/agreement.html", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.privacy).performClick();
        assertEquals("https://www.studio-site.example/docs/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndStartsSplash() {
        PrivacyActivity activity = launch();
        activity.findViewById(R.id.btnAgree).performClick();

        assertEquals(1, prefs().getInt("showPrivate", 0));
        assertFalse(activity.findViewById(R.id.server).isShown());
        assertTrue(logged("HwAds", "init " + MyApplication.context));
        assertStarted(activity, SplashAD.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        // commit() writes synchronously, so the flag is stored before the activity reads it on
        // create.
        prefs().edit().putInt("showPrivate", 1).commit();
        PrivacyActivity activity = launch();
        // On this path the consent button is absent from the view tree, not merely hidden.
        assertNull(activity.findViewById(R.id.btnAgree));
        assertStarted(activity, SplashAD.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogOnlyForNewerVersion() {
        launch();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        StandIn.newerVersion = true;
        launch();
        idle();
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void huaweiInitStoresConsentAndGoesOn() {
        PrivacyActivity activity = launch();
        activity.findViewById(R.id.btnAgree).performClick();
        // Clears the SplashAD start caused by agreeing, so the check below sees only the start
        // that initJosApps causes.
        shadowOf(activity).clearNextStartedActivities();

        PrivacyActivity.initJosApps(activity);
        // init's success listener is posted to the main looper, so nothing is stored until this
        // runs.
        idle();
        assertEquals(1, prefs().getInt("showHwPrivate", 0));
        assertStarted(activity, SplashAD.class);
    }

    @Test
    public void huaweiInitRefusedOrAntiAddictionShowsExit() {
        PrivacyActivity activity = launch();
        // A failing status other than 7401: the test expects no dialog and no stored flag.
        StandIn.initStatus = 7000;
        PrivacyActivity.initJosApps(activity);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, prefs().getInt("showHwPrivate", 0));

        StandIn.initStatus = 7401;
        PrivacyActivity.initJosApps(activity);
        idle();
        assertEquals("您没有同意授权，无法进行游戏", exitMessage());

        StandIn.initStatus = 0;
        StandIn.antiAddictionExit = true;
        PrivacyActivity.initJosApps(activity);
        idle();
        assertEquals("根据防成谜规定，您当前无法游戏！", exitMessage());
    }

    @Test
    public void signInSilentlyOrThroughSignInPage() {
        PrivacyActivity activity = launch();
        // StandIn.account is not set yet, so this sign() ends at the sign-in page, started for
        // result with SIGN_IN_INTENT.
        activity.sign();
        idle();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PrivacyActivity.SIGN_IN_INTENT, page.requestCode);

        // A statusCode of 0 in the returned JSON counts as signed in and moves on to SplashAD.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, signInResult("{\"status\":{\"statusCode\":0}}"));
        assertStarted(activity, SplashAD.class);

        // With an account set, a fresh launch goes to SplashAD without any sign-in page.
        StandIn.account = "player";
        PrivacyActivity again = launch();
        again.sign();
        idle();
        assertStarted(again, SplashAD.class);
    }

    @Test
    public void failedSignInShowsLoginButtonThatSignsInAgain() {
        PrivacyActivity activity = launch();
        // A null intent and an empty JSON string must both pass without error and leave the login
        // button hidden.
        activity.hwOnActivityResult(PrivacyActivity.SIGN_IN_INTENT, Activity.RESULT_OK, null);
        activity.hwOnActivityResult(PrivacyActivity.SIGN_IN_INTENT, Activity.RESULT_OK, signInResult(""));
        assertEquals(View.GONE, activity.findViewById(R.id.btnHuaWeiLogin).getVisibility());

        // Forces the loading text visible so the next step can show that a failed status hides it.
        activity.findViewById(R.id.loadingTxt).setVisibility(View.VISIBLE);
        // A statusCode of 2012 counts as a failure: the login button shows, the loading text hides
        // and nothing starts.
        activity.hwOnActivityResult(PrivacyActivity.SIGN_IN_INTENT, Activity.RESULT_OK, signInResult("{\"status\":{\"statusCode\":2012}}"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnHuaWeiLogin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingTxt).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btnHuaWeiLogin).performClick();
        idle();
        assertEquals(PrivacyActivity.SIGN_IN_INTENT, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void splashAdStartsGameWhenDismissedOrFailed() {
        SplashAD splash = Robolectric.buildActivity(SplashAD.class).setup().get();
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(3000);
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        StandIn.adLoadError = 3;
        SplashAD failed = Robolectric.buildActivity(SplashAD.class).setup().get();
        idle();
        assertStarted(failed, MainActivity.class);
    }
}
