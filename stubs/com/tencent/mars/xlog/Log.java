// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog), not served here (native). No xlog
// appender is opened anywhere in this source tree, so there is nothing to flush or close.
package com.tencent.mars.xlog;

public class Log {
    public static void appenderFlush() {
    }

    public static void appenderClose() {
    }
}
