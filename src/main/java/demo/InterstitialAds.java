/*
 * Loads one interstitial at init and answers each show request through
 * MainActivity.playInterstitialFinish. The answer is 1 after a shown ad is closed, or 0 at once
 * when no ad is loaded. Either way finish starts loading the next ad, so a request made while that
 * load is still pending also gets 0.
 */
package demo;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

/**
 * Interstitial ad: the game hears 1 when one was shown and closed, 0 when none was ready; the next
 * one is then loaded.
 */
public class InterstitialAds {

    private static final String TAG = "InterstitialAds";
    private MainActivity activity;
    private InterstitialAd interstitialAd;

    public void init(Activity activity) {
        // The cast requires init to receive a MainActivity; any other Activity throws
        // ClassCastException here.
        this.activity = (MainActivity) activity;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId("testb4znbuh3n2");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "onAdFailed: " + errorCode);
            }

            @Override
            public void onAdClosed() {
                finish(1);
            }
        });
        interstitialAd.loadAd(new AdParam.Builder().build());
    }

    public void showInterstitialAd() {
        // Two calls in a row with nothing loaded each report 0 and each start a new load.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show(activity);
        } else {
            finish(0);
        }
    }

    private void finish(int success) {
        activity.playInterstitialFinish(success);
        interstitialAd.loadAd(new AdParam.Builder().build());
    }
}
