/* Stand-in for HMS Ads Kit's InterstitialAd: once loaded, show() opens it and it closes on its own. */
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class InterstitialAd {
    private String adId;
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        AdServer.request(adId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        }, new AdServer.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                adListener.onAdFailed(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows nothing and closes on the next main-looper turn, unlike Ads Kit, whose full-screen ad
     * the user closes.
     */
    public void show(Activity activity) {
        loaded = false;
        adListener.onAdOpened();
        Task.post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
