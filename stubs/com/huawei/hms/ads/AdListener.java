/* Stand-in for HMS Ads Kit's AdListener: what happens to a banner, interstitial or native ad. */
package com.huawei.hms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
