// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
package com.tencent.imsdk.v2;

/** SDK options passed to V2TIMManager.initSDK. */
public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_INFO = 4;

    private int logLevel = V2TIM_LOG_INFO;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
