// Stand-in for ReYun Tracking's init parameters (com.reyun.tracking.sdk).
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
}
