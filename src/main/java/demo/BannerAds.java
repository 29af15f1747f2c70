/*
 * Creates one banner view pinned to the bottom of the activity's content and starts its only load
 * during init. After that, showBanner and hideBanner only switch the view's visibility. init must
 * run before either of them, since both use the view that init creates.
 */
package demo;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.banner.BannerView;

/**
 * Banner at the bottom of the game screen, loaded at init and hidden until shown.
 */
public class BannerAds {

    private static final String TAG = "BannerAds";
    private BannerView bannerView;

    public void init(Activity activity) {
        bannerView = new BannerView(activity);
        bannerView.setAdId("testw6vs28auh3");
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "onAdFailed: " + errorCode);
            }
        });
        bannerView.setVisibility(View.GONE);
        activity.addContentView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A single load: a failure is only logged and nothing here retries it, so showBanner may
        // reveal an empty view.
        bannerView.loadAd(new AdParam.Builder().build());
    }

    public void showBanner() {
        bannerView.setVisibility(View.VISIBLE);
    }

    public void hideBanner() {
        bannerView.setVisibility(View.GONE);
    }
}
