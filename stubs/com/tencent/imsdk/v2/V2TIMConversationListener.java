// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
package com.tencent.imsdk.v2;

import java.util.List;

/** Conversation events; called on the main thread. */
public abstract class V2TIMConversationListener {
    /** Conversations seen for the first time since login. */
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    /** Conversations whose last message, unread count or draft changed. */
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    /** Conversations deleted, by conversation id ("c2c_" + user id). */
    public void onConversationDeleted(List<String> conversationIDList) {
    }

    /** The unread count summed over all conversations changed. */
    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
