/*
 * Keeps one rewarded ad, loading it at init and again after every finish, and turns each show
 * request into a code for MainActivity.showVideoFinish. The rewarded flag is reset before each
 * show, set by onRewarded and read when the ad closes. This makes a reward earned during the show
 * yield 1, even though the close is reported in a separate callback.
 */
package demo;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

/**
 * Rewarded video: showVideoFinish gets 1 when the reward was earned, 0 when it was closed before,
 * 2 when no video could be shown; the next one is then loaded.
 */
public class VideoAds {

    private static final String TAG = "VideoAds";
    private MainActivity activity;
    private RewardAd rewardAd;
    /**
     * Shared between onRewarded and onRewardAdClosed of the current show; a value left from an
     * earlier show is cleared at show time.
     */
    private boolean rewarded = false;

    public void init(Activity activity) {
        this.activity = (MainActivity) activity;
        rewardAd = new RewardAd(activity, "testx9dtjwj8hp");
        loadAd();
    }

    private void loadAd() {
        rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // A failed load is only logged; the next showVideo then reports 2, and that report
                // starts a new load.
                Log.e(TAG, "onRewardAdFailedToLoad: " + errorCode);
            }
        });
    }

    public void showVideo() {
        if (!rewardAd.isLoaded()) {
            finish(2);
            return;
        }
        rewarded = false;
        rewardAd.show(activity, new RewardAdStatusListener() {
            @Override
            public void onRewarded(Reward reward) {
                rewarded = true;
            }

            @Override
            public void onRewardAdClosed() {
                finish(rewarded ? 1 : 0);
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                finish(2);
            }
        });
    }

    private void finish(int success) {
        activity.showVideoFinish(success);
        loadAd();
    }
}
