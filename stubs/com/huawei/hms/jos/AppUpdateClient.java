/*
 * Stand-in for HMS JOS's AppUpdateClient and the app store behind it: the store answers on the main
 * looper with an ApkUpgradeInfo only when StandIn.newerVersion, and the update dialog is a plain
 * dialog that installs nothing.
 */
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import standin.StandIn;

public class AppUpdateClient {
    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        final Intent intent = new Intent();
        if (StandIn.newerVersion) {
            intent.putExtra("updatesdk_update_info", new ApkUpgradeInfo());
        }
        Task.post(new Runnable() {
            @Override
            public void run() {
                callBack.onUpdateInfo(intent);
            }
        });
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustBtnOne) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setCancelable(!mustBtnOne)
                .setPositiveButton("更新", null)
                .show();
    }
}
