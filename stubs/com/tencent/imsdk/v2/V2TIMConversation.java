// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
package com.tencent.imsdk.v2;

/** A C2C conversation ("c2c_" + peer id) as the last list or change event saw it. */
public class V2TIMConversation {
    final String conversationID;
    private final String userID;
    private final String showName;
    private final String faceUrl;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;
    private final String draftText;

    V2TIMConversation(String userID, String showName, String faceUrl, int unreadCount, V2TIMMessage lastMessage, String draftText) {
        this.conversationID = "c2c_" + userID;
        this.userID = userID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.draftText = draftText;
    }

    /** The peer's user id. */
    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** The newest message, or null when there is none. */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** The draft set with setConversationDraft, or null. */
    public String getDraftText() {
        return draftText;
    }
}
