// Stand-in for the tracking SDK's InitParameters (a tracking service, not rebuilt here).
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
}
