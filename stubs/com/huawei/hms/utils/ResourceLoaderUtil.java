/* Stand-in for HMS Core's ResourceLoaderUtil: keeps the context the SDK loads its resources from. */
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context context;

    public static void setmContext(Context c) {
        context = c;
    }
}
