/* Stand-in for HMS Game Service's scopes. */
package com.huawei.hms.jos.games;

import com.huawei.hms.support.api.entity.auth.Scope;

public class GameScopes {
    public static final Scope DRIVE_APP_DATA = new Scope("https://www.huawei.com/auth/drive.appdata");
}
