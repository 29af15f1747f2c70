/* Stand-in for the HMS update SDK's ApkUpgradeInfo: the store's answer that a newer version exists. */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
