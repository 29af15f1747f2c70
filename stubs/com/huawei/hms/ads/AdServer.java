/*
 * Stand-in for the HMS ad server behind the ad stand-ins (not an SDK class): an ad request answers
 * on the main looper, with an ad, or with StandIn.adLoadError when a test has set one.
 */
package com.huawei.hms.ads;

import android.util.Log;

import com.huawei.hmf.tasks.Task;

import standin.StandIn;

public class AdServer {
    /** Answers the request for adId: loaded.run() with an ad, or failed with the error code. */
    public static void request(final String adId, final Runnable loaded, final ErrorCallback failed) {
        final int error = StandIn.adLoadError;
        Log.i("AdServer", "request " + adId + (error == 0 ? "" : " -> error " + error));
        Task.post(new Runnable() {
            @Override
            public void run() {
                if (error == 0) {
                    loaded.run();
                } else {
                    failed.onError(error);
                }
            }
        });
    }

    public interface ErrorCallback {
        void onError(int errorCode);
    }
}
