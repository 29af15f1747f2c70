/* Stand-in for the HMS task API (com.huawei.hmf.tasks): the failure callback. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
