/* Stand-in for HMS Account Kit's HuaweiIdAuthManager: hands out the sign-in service. */
package com.huawei.hms.support.hwid;

import android.app.Activity;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    /**
     * Both arguments are ignored here, unlike HMS, whose service signs in with the given params.
     */
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }
}
