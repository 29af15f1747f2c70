/*
 * Robolectric tests for the ad wrappers, driven through MainActivity's static entry points on a
 * game where both consents are given. They check view visibility in the activity's content, the
 * scripts sent back to the game and the logged analytics events. The main looper is advanced by
 * the delays the code uses: 200 ms for native renders, the refresh interval for native banners,
 * and 3000 ms, which is enough for a splash to end in these runs.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cxm.hdyx.huawei.R;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.splash.SplashView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import standin.StandIn;

public class AdsTest extends AppTest {

    /**
     * Reads the rendered title text; the tests use it to tell which ad filled a view.
     */
    private static String title(View nativeView) {
        return ((TextView) nativeView.findViewById(R.id.ad_title)).getText().toString();
    }

    @Test
    public void bannerShowsAndHides() {
        MainActivity activity = startGameWithAds();
        BannerView bannerView = findInContent(activity, BannerView.class);
        assertEquals(View.GONE, bannerView.getVisibility());
        MainActivity.showBannerAd();
        assertEquals(View.VISIBLE, bannerView.getVisibility());
        MainActivity.hideBannerAd();
        assertEquals(View.GONE, bannerView.getVisibility());
    }

    @Test
    public void interstitialFinishesShownOrNotReady() {
        startGameWithAds();
        MainActivity.playInterstitialAd();
        MainActivity.playInterstitialAd();
        idle();
        // Two requests in a row yield one not-ready report (0) and then one shown-and-closed
        // report (1), in that order.
        assertEquals(Arrays.asList("callJni.showInterstitialAdFinish(\"0\");", "callJni.showInterstitialAdFinish(\"1\");"), js());
    }

    @Test
    public void videoFinishesWithRewardOrNone() {
        startGameWithAds();
        MainActivity.playVideoAd();
        MainActivity.playVideoAd();
        idle();
        // Likewise for video: first a no-video report (2), then a rewarded close (1).
        assertEquals(Arrays.asList("callJni.showVideoFinish(\"2\");", "callJni.showVideoFinish(\"1\");"), js());
    }

    @Test
    public void videoFollowSplashRules() {
        MainActivity activity = startGameWithAds();
        // Each row is {vidFollowSplash, success, splash expected}. For example, {2,2,1} means that
        // under rule 2 a result of 2 brings up a splash, while {2,1,0} means that a result of 1
        // does not.
        int[][] cases = {{0, 1, 0}, {1, 0, 1}, {2, 2, 1}, {2, 1, 0}, {3, 1, 1}, {3, 2, 0}};
        for (int[] c : cases) {
            // Clearing the log for each case keeps js() limited to that case's scripts.
            ShadowLog.clear();
            MainActivity.vidFollowSplash = c[0];
            activity.showVideoFinish(c[1]);
            idle();
            assertEquals("rule " + c[0] + " success " + c[1], c[2] == 1, findInContent(activity, SplashView.class) != null);
            idleFor(3000);
            assertNull(findInContent(activity, SplashView.class));
            // With or without a splash in between, the game hears the original success code
            // exactly once per case.
            assertEquals(Collections.singletonList("callJni.showVideoFinish(\"" + c[1] + "\");"), js());
        }
    }

    @Test
    public void inGameSplashFinishes() {
        MainActivity activity = startGameWithAds();
        MainActivity.showSplashAD();
        idle();
        assertNotNull(findInContent(activity, SplashView.class));
        // Nothing reaches the game while the splash is still up.
        assertEquals(Collections.emptyList(), js());
        idleFor(3000);
        assertNull(findInContent(activity, SplashView.class));
        assertEquals(Collections.singletonList("callJni.showSplashFinish();"), js());
    }

    @Test
    public void nativeBannerRendersStyleAndHides() {
        MainActivity activity = startGameWithAds();
        BannerView bannerView = findInContent(activity, BannerView.class);
        NativeAdvanceBanner nativeBanner = activity.nativeBanner;
        MainActivity.showNativeAd(1, false, 0, "stat", 0, false);
        // 200 ms matches delayRender's delay, so the first render has run.
        idleFor(200);
        View style0 = nativeBanner.views.get(0);
        assertEquals(View.VISIBLE, style0.getVisibility());
        assertTrue(title(style0).contains("i26m853ban"));
        // A rendered native banner hides the plain banner through ShowAndHideBanner(false).
        assertEquals(View.GONE, bannerView.getVisibility());

        // Switching styleType to 2 hides the style-0 view and shows the style-2 view.
        MainActivity.showNativeAd(1, false, 0, "stat", 2, false);
        idleFor(200);
        assertEquals(View.GONE, style0.getVisibility());
        assertEquals(View.VISIBLE, nativeBanner.views.get(2).getVisibility());

        MainActivity.hideNativeAd(1);
        assertEquals(View.GONE, nativeBanner.views.get(2).getVisibility());
    }

    @Test
    public void nativeBannerRefreshesWhileShown() {
        MainActivity activity = startGameWithAds();
        MainActivity.showNativeAd(1, false, 0, "stat", 1, false);
        idleFor(200);
        View view = activity.nativeBanner.views.get(1);
        String first = title(view);
        // bottomNativeRefreshDur is in seconds; one interval later a different ad must fill the
        // same view.
        idleFor(MainActivity.bottomNativeRefreshDur * 1000);
        assertFalse(first.equals(title(view)));
    }

    @Test
    public void touchModeClickReportsAndReenablesClose() {
        MainActivity activity = startGameWithAds();
        // isTouch true makes render leave close_iv unclickable and, per the assertions, shows
        // touch_bn; level-3 is the statistics value that is logged later.
        MainActivity.showNativeAd(1, true, 0, "level-3", 0, false);
        idleFor(200);
        View view = activity.nativeBanner.views.get(0);
        assertFalse(view.findViewById(R.id.close_iv).isClickable());
        assertEquals(View.VISIBLE, view.findViewById(R.id.touch_bn).getVisibility());

        // A click on the container reports the event and makes close and touch_bn normal again.
        view.findViewById(R.id.native_ad_container).performClick();
        assertTrue(logged("MobclickAgent", "onEvent NativeAdvanceBanner level-3"));
        assertTrue(view.findViewById(R.id.close_iv).isClickable());
        assertEquals(View.GONE, view.findViewById(R.id.touch_bn).getVisibility());
    }

    @Test
    public void buttonActionLeavesOnlyButtonClickable() {
        MainActivity activity = startGameWithAds();
        // Id 3 with useBtnAction true targets the insert: only ad_btn opens it, and that click
        // also closes the insert and sends showNativeFinish.
        MainActivity.showNativeAd(3, false, 0, "s", 0, true);
        idleFor(200);
        View view = activity.nativeInsert.nativeView;
        assertFalse(view.findViewById(R.id.native_ad_container).isClickable());
        view.findViewById(R.id.ad_btn).performClick();
        assertTrue(logged("MobclickAgent", "onEvent NativeAdvanceInsert s"));
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(Collections.singletonList("callJni.showNativeFinish();"), js());
    }

    @Test
    public void insertsShowAndCloseToGame() {
        MainActivity activity = startGameWithAds();
        MainActivity.showNativeAd(3, false, 0, "s", 0, false);
        idleFor(200);
        View insert = activity.nativeInsert.nativeView;
        assertEquals(View.VISIBLE, insert.getVisibility());
        insert.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, insert.getVisibility());
        idle();
        assertEquals(Collections.singletonList("callJni.showNativeFinish();"), js());

        // The insert's title carries the default nativeId, while id 4 goes to nativeOtherInsert,
        // whose title is checked against its own text, so the two inserts fill from different
        // loads.
        assertTrue(title(insert).contains("testy63txaom86"));
        MainActivity.showNativeAd(4, false, 0, "s", 0, false);
        idleFor(200);
        NativeAdvanceInsert other = ReflectionHelpers.getField(activity, "nativeOtherInsert");
        assertEquals(View.VISIBLE, other.nativeView.getVisibility());
        assertTrue(title(other.nativeView).contains("t1k1tejlkd"));
        MainActivity.hideNativeAd(3);
        assertEquals(View.GONE, insert.getVisibility());
    }

    @Test
    public void failedNativeLoadFallsBackToBannerOnlyWhereSet() {
        // With adLoadError set, the insert must leave the banner hidden while the big banner must
        // reveal it, so the fallback depends on each ad's failedShowBanner.
        StandIn.adLoadError = 3;
        MainActivity activity = startGameWithAds();
        BannerView bannerView = findInContent(activity, BannerView.class);
        MainActivity.showNativeAd(3, false, 0, "s", 0, false);
        idle();
        assertEquals(View.GONE, bannerView.getVisibility());

        NativeAdvanceBigBanner big = new NativeAdvanceBigBanner();
        big.init(activity);
        // showAd finds no ad and calls loadAd; the load fails while isShow is true, so
        // ShowAndHideBanner(true) reveals the banner.
        big.showAd(false, 0, "s", 0, false);
        idle();
        assertEquals(View.VISIBLE, bannerView.getVisibility());
    }

    @Test
    public void bigBannerShowsChosenStyle() {
        MainActivity activity = startGameWithAds();
        NativeAdvanceBigBanner big = new NativeAdvanceBigBanner();
        big.init(activity);
        // Letting the init load finish first makes showAd take the delayRender path instead of
        // loading.
        idle();
        big.showAd(false, 0, "s", 1, false);
        idleFor(200);
        assertEquals(View.GONE, big.views.get(0).getVisibility());
        assertEquals(View.VISIBLE, big.views.get(1).getVisibility());
        assertTrue(title(big.views.get(1)).contains("testy63txaom86"));
    }
}
