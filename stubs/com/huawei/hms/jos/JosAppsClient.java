/*
 * Stand-in for HMS JOS's JosAppsClient: init succeeds, or fails with StandIn.initStatus (7401: the
 * user refused the protocol); StandIn.antiAddictionExit makes the anti-addiction service end play.
 */
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

import standin.StandIn;

public class JosAppsClient {
    public Task<Void> init(final AppParams appParams) {
        Log.i("JosAppsClient", "init");
        if (StandIn.antiAddictionExit) {
            Task.post(new Runnable() {
                @Override
                public void run() {
                    appParams.antiAddictionCallback.onExit();
                }
            });
        }
        if (StandIn.initStatus != 0) {
            return new Task<>(null, new ApiException(new Status(StandIn.initStatus)));
        }
        return new Task<>(null, null);
    }
}
