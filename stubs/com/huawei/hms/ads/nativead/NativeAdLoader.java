/* Stand-in for HMS Ads Kit's NativeAdLoader: each load answers with a new ad for its slot. */
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdServer;
import com.huawei.hms.ads.Image;

public class NativeAdLoader {
    private static int served = 0;
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam adParam) {
        AdServer.request(builder.adId, new Runnable() {
            @Override
            public void run() {
                served++;
                // Unlike Ads Kit, which serves real ads, this stub makes one up: a title numbered
                // by a count that all loaders share, and an opaque colour derived from that count.
                int colour = 0xFF000000 | (served * 0x3F6A2B & 0xFFFFFF);
                builder.loadedListener.onNativeAdLoaded(
                        new NativeAd("广告 " + builder.adId + " #" + served, new Image(new ColorDrawable(colour))));
            }
        }, new AdServer.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                builder.adListener.onAdFailed(errorCode);
            }
        });
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
