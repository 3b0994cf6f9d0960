// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** C2C messages: making, storing locally, history, changing, deleting, marking read. Callbacks come on the main thread. */
public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final ImEngine engine = ImEngine.INSTANCE;

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !engine.msgListeners.contains(listener)) {
            engine.msgListeners.add(listener);
        }
    }

    /** A custom message holding the app's bytes; store it with insertC2CMessageToLocalStorage. */
    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data));
    }

    /**
     * Keeps the message in the conversation with userID, sent by sender, on this device only; the server
     * does not get it. When the app then sends it by REST, the server's copy is joined to this one.
     */
    public void insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        engine.submit(() -> engine.insertLocal(msg, userID, sender), callback);
    }

    /** Saves a changed payload; the server keeps its msgContent part. */
    public void modifyMessage(V2TIMMessage msg, V2TIMCompleteCallback<V2TIMMessage> callback) {
        String content = msg == null ? null : engine.contentOf(msg);
        engine.submit(() -> engine.modify(msg, content), callback == null ? null : new ImEngine.Result<V2TIMMessage>() {
            @Override
            public void ok(V2TIMMessage message) {
                callback.onComplete(0, "", message);
            }

            @Override
            public void fail(int code, String desc) {
                callback.onComplete(code, desc, msg);
            }
        });
    }

    /** Marks every conversation's messages read. */
    public void markAllMessageAsRead(V2TIMCallback callback) {
        engine.submit(() -> engine.markRead(null), callback);
    }

    /** Deletes the messages here and on the server. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        List<V2TIMMessage> copy = messages == null ? new ArrayList<>() : new ArrayList<>(messages);
        engine.submit(() -> engine.deleteMessages(copy), callback);
    }

    /** Up to count messages older than lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        engine.submit(() -> engine.history(userID, count, lastMsg), callback);
    }
}
