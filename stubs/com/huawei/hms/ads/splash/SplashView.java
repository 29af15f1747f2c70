/*
 * Stand-in for HMS Ads Kit's SplashView: a plain coloured screen once its ad has loaded, dismissed
 * on its own after three seconds.
 */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdServer;

public class SplashView extends FrameLayout {
    public SplashView(Context context) {
        super(context);
    }

    public void load(String adId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        AdServer.request(adId, new Runnable() {
            @Override
            public void run() {
                // Shows a plain orange screen instead of the ad's content and ignores orientation
                // and adParam; dismissal comes after a fixed three seconds.
                setBackgroundColor(Color.rgb(240, 160, 40));
                listener.onAdLoaded();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, 3000);
            }
        }, new AdServer.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                listener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
