/* Stand-in for HMS JOS's anti-addiction callback: called when the player must stop playing. */
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
