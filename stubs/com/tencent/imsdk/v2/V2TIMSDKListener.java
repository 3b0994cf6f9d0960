// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
package com.tencent.imsdk.v2;

/** Connection events of the SDK; called on the main thread. */
public abstract class V2TIMSDKListener {
    /** A connection attempt to the server has started. */
    public void onConnecting() {
    }

    /** The server answered; the SDK is connected. */
    public void onConnectSuccess() {
    }

    /** The server could not be reached. */
    public void onConnectFailed(int code, String error) {
    }

    /** The account logged in elsewhere and this login was ended. */
    public void onKickedOffline() {
    }
}
