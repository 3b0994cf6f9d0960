// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
package com.tencent.imsdk.v2;

/**
 * A C2C message. Made by createCustomMessage (then stored with insertC2CMessageToLocalStorage), or from a
 * message the server holds; one instance per message, so a change the app makes to its payload stays.
 */
public class V2TIMMessage {
    private volatile String msgID;
    private volatile String sender;
    private volatile String userID;
    private volatile long timestamp;
    private volatile boolean self;
    private final V2TIMCustomElem customElem;
    /** The server's id of this message (0 while it lives only on this device). */
    volatile long serverId;

    V2TIMMessage(V2TIMCustomElem customElem) {
        this.customElem = customElem;
    }

    void fill(String msgID, String sender, String userID, long timestamp, boolean self) {
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.timestamp = timestamp;
        this.self = self;
    }

    public String getMsgID() {
        return msgID;
    }

    /** The user id of the sender. */
    public String getSender() {
        return sender;
    }

    /** The other party of the C2C conversation. */
    public String getUserID() {
        return userID;
    }

    /** Send time in seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    /** True when the logged-in user sent it. */
    public boolean isSelf() {
        return self;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    private volatile boolean excludedFromLastMessage;

    /** True when this message must not become its conversation's last message (local notices). */
    public boolean isExcludedFromLastMessage() {
        return excludedFromLastMessage;
    }

    public void setExcludedFromLastMessage(boolean excludedFromLastMessage) {
        this.excludedFromLastMessage = excludedFromLastMessage;
    }
}
