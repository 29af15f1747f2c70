/*
 * Shows a splash ad over the running game on demand, adding a new full-screen SplashView to
 * MainActivity's content each time. When the ad is dismissed or fails to load, the view is removed
 * and MainActivity is told. A plain request leads to showSplashFinish. A splash that follows a
 * video leads to playVideoFinish with the carried success value. init must run first, since showAd
 * uses the MainActivity it stores.
 */
package demo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

/**
 * In-game splash ad over the game. When it ends the game hears showSplashFinish, or, when it
 * followed a video, the video's result.
 */
public class SplashAds {

    private static final String TAG = "SplashAds";
    private MainActivity activity;

    public void init(Activity activity) {
        this.activity = (MainActivity) activity;
    }

    public void showAd() {
        // Plain request: afterVideo is false, so the success value 0 is never passed on.
        showAd(false, 0);
    }

    public void showAd(final boolean afterVideo, final int success) {
        final SplashView splashView = new SplashView(activity);
        activity.addContentView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.load("testq6zq98hecj", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, new AdParam.Builder().build(),
                new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e(TAG, "onAdFailedToLoad: " + errorCode);
                        onEnd();
                    }

                    @Override
                    public void onAdDismissed() {
                        onEnd();
                    }

                    private void onEnd() {
                        ((ViewGroup) splashView.getParent()).removeView(splashView);
                        if (afterVideo) {
                            activity.playVideoFinish(success);
                        } else {
                            activity.showSplashFinish();
                        }
                    }
                });
    }
}
