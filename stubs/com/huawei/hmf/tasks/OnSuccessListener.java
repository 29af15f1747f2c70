/* Stand-in for the HMS task API (com.huawei.hmf.tasks): the success callback. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
