/*
 * Stand-in for HMS Account Kit's HuaweiIdAuthService: silent sign-in succeeds only with a signed-in
 * account (StandIn.account), else fails with 2002 (sign-in needed); the sign-in page is an Intent
 * whose result the caller receives in onActivityResult.
 */
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import standin.StandIn;

public class HuaweiIdAuthService {
    public Task<AuthHuaweiId> silentSignIn() {
        if (StandIn.account == null) {
            return new Task<>(null, new ApiException(new Status(2002)));
        }
        return new Task<>(new AuthHuaweiId(StandIn.account), null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }
}
