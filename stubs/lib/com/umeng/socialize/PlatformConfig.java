// Stand-in for Umeng U-Share com.umeng.socialize.PlatformConfig: platform keys; nothing uses them here.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
