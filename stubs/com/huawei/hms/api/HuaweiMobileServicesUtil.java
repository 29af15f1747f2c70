/* Stand-in for HMS Core's HuaweiMobileServicesUtil: keeps the application the SDK runs in. */
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }
}
