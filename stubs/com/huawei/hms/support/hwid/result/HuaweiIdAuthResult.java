/*
 * Stand-in for HMS Account Kit's HuaweiIdAuthResult: the sign-in page's result, carried as JSON
 * ({"status":{"statusCode":0}}) in the HUAWEIID_SIGNIN_RESULT extra.
 */
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        status = new Status(new JSONObject(json).getJSONObject("status").getInt("statusCode"));
        return this;
    }

    public String toJson() throws JSONException {
        return new JSONObject().put("status", new JSONObject().put("statusCode", status.getStatusCode())).toString();
    }

    public Status getStatus() {
        return status;
    }
}
