/* Stand-in for HMS Ads Kit's HwAds: the SDK's start, logged. */
package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

public class HwAds {
    public static void init(Context context) {
        Log.i("HwAds", "init " + context);
    }
}
