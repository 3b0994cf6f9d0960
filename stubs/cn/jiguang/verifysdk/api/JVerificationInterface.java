// Stand-in for JVerification (cn.jiguang.verifysdk), not served here: one-tap login through the
// carrier is not available here. init, preLogin and loginAuth answer with CODE_UNAVAILABLE (never
// the success codes 8000/7000/6000) and checkVerifyEnable is false, so the app takes its own
// fallback (phone-number login).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** 一键登录不可用 */
    public static final int CODE_UNAVAILABLE = -1;
    private static final String MSG_UNAVAILABLE = "one-tap login is not available";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean debugMode;
    private static JVerifyUIConfig uiConfig;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
        }
    }

    /**
     * Always false in this stub, whereas JVerification reports true once init has succeeded.
     */
    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE, null));
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE, null, null));
        }
    }

    /**
     * Does nothing here, whereas JVerification drops its cached pre-login result.
     */
    public static void clearPreLoginCache() {
    }
}
