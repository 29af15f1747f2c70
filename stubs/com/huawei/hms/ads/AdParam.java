/* Stand-in for HMS Ads Kit's AdParam: an ad request. */
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
