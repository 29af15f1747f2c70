/*
 * Activity that fills its screen with a portrait splash ad. When the ad is dismissed or fails to
 * load, it opens MainActivity and finishes itself, so Back does not return to it.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

/**
 * Launch splash ad; when it is dismissed or fails to load, the game starts.
 */
public class SplashAD extends Activity {

    private static final String TAG = "SplashAD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashView splashView = new SplashView(this);
        setContentView(splashView);
        // Only these two callbacks move on to the game; if neither arrives, this screen stays up.
        splashView.load("testq6zq98hecj", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, new AdParam.Builder().build(),
                new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e(TAG, "onAdFailedToLoad: " + errorCode);
                        startGame();
                    }

                    @Override
                    public void onAdDismissed() {
                        startGame();
                    }
                });
    }

    private void startGame() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
