/* Stand-in for HMS Ads Kit's BannerView: a plain coloured strip once its ad has loaded. */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdServer;

public class BannerView extends FrameLayout {
    private String adId;
    private AdListener adListener = new AdListener();

    public BannerView(Context context) {
        super(context);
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
                // This stub shows a fixed blue strip 57 dp high instead of the ad content that Ads
                // Kit's banner displays.
                setBackgroundColor(Color.rgb(60, 120, 200));
                setMinimumHeight((int) (57 * getResources().getDisplayMetrics().density));
                adListener.onAdLoaded();
            }
        }, new AdServer.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                adListener.onAdFailed(errorCode);
            }
        });
    }
}
