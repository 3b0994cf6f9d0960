// Stand-in for Tencent Cloud real-time ASR (com.tencent.aai), not served here: SDK log switches.
package com.tencent.aai.log;

public class AAILogger {
    private static volatile boolean infoEnabled = true;
    private static volatile boolean debugEnabled = true;

    /**
     * Nothing reads these flags, so these calls change no output. Tencent Cloud's ASR SDK uses
     * them to turn off its info and debug logs.
     */
    public static void disableInfo() {
        infoEnabled = false;
    }

    public static void disableDebug() {
        debugEnabled = false;
    }
}
