// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
package com.tencent.imsdk.v2;

/** Result of a call that returns a value whether it succeeded (code 0) or not; delivered on the main thread. */
public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T t);
}
