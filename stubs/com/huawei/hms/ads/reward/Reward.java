/* Stand-in for HMS Ads Kit's Reward: what a watched rewarded ad grants. */
package com.huawei.hms.ads.reward;

public class Reward {
}
