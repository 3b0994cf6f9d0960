// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
package com.tencent.imsdk.v2;

import android.content.Context;

/** Entry point: SDK start, login and the two managers. */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = ImEngine.STATUS_LOGINED;
    public static final int V2TIM_STATUS_LOGINING = ImEngine.STATUS_LOGINING;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !ImEngine.INSTANCE.sdkListeners.contains(listener)) {
            ImEngine.INSTANCE.sdkListeners.add(listener);
        }
    }

    /**
     * Starts the SDK: it connects to the app's backend (the listeners hear onConnecting, then
     * onConnectSuccess or onConnectFailed) and keeps in touch with it from then on.
     * The SDKAppID is not used by the stand-in.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        // The context and config are ignored as well, so the log level set in V2TIMSDKConfig has
        // no effect here.
        return ImEngine.INSTANCE.init();
    }

    /** Logs in with the user id and signature the app got from its server; needs initSDK first. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        ImEngine.INSTANCE.login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        ImEngine.INSTANCE.logout(callback);
    }

    /** V2TIM_STATUS_LOGINED, V2TIM_STATUS_LOGINING, or 3 when logged out. */
    public int getLoginStatus() {
        return ImEngine.INSTANCE.getLoginStatus();
    }
}
