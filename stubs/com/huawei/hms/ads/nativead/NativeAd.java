/* Stand-in for HMS Ads Kit's NativeAd: a loaded ad's title, image and button text. */
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.Image;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final String title;
    private final Image image;

    NativeAd(String title, Image image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public List<Image> getImages() {
        return Collections.singletonList(image);
    }

    public String getCallToAction() {
        return "查看详情";
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
