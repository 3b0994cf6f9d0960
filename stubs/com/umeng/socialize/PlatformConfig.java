// Stand-in for UMeng share and login (com.umeng.socialize), not served here: the app keys of each platform, kept
// for the stand-in (no platform SDK is reached with them).
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> CONFIGS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("weixin.appId", appId);
        CONFIGS.put("weixin.appSecret", appSecret);
    }

    public static void setWXFileProvider(String authorities) {
        CONFIGS.put("weixin.fileProvider", authorities);
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("qq.appId", appId);
        CONFIGS.put("qq.appKey", appKey);
    }

    public static void setQQFileProvider(String authorities) {
        CONFIGS.put("qq.fileProvider", authorities);
    }
}
