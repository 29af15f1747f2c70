/*
 * Stand-in for HMS Ads Kit's RewardAd: once loaded, show() plays it to the end on its own, grants
 * the reward and closes.
 */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdServer;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
        AdServer.request(adId, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRewardedLoaded();
            }
        }, new AdServer.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                listener.onRewardAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        loaded = false;
        listener.onRewardAdOpened();
        // Plays nothing: on the next main-looper turn it grants the reward and closes, unlike Ads
        // Kit, where the user watches the video first.
        Task.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewarded(new Reward());
                listener.onRewardAdClosed();
            }
        });
    }
}
