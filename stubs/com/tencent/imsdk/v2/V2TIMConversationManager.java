// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** C2C conversations ("c2c_" + peer id): list, unread counts, drafts, groups, deleting. Callbacks come on the main thread. */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private final ImEngine engine = ImEngine.INSTANCE;

    private V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !engine.conversationListeners.contains(listener)) {
            engine.conversationListeners.add(listener);
        }
    }

    /** Sets (or, when empty, clears) the draft shown with the conversation; kept on this device. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        engine.submit(() -> engine.setDraft(conversationID, draftText), callback);
    }

    /** One page of conversations, newest first; nextSeq is 0 for the first page, then the result's getNextSeq(). */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        engine.submit(() -> engine.conversationPage(filter, nextSeq, count), callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        engine.submit(engine::totalUnread, callback);
    }

    /** The conversation, or an empty one when it has no messages yet. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        engine.submit(() -> engine.conversation(conversationID), callback);
    }

    /** Creates a conversation group (kept on this device) holding the given conversations. */
    public void createConversationGroup(String groupName, List<String> conversationIDList,
                                        V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        List<String> ids = conversationIDList == null ? new ArrayList<>() : new ArrayList<>(conversationIDList);
        engine.submit(() -> engine.createGroup(groupName, ids), callback);
    }

    /** Adds conversations to an existing group. */
    public void addConversationsToGroup(String groupName, List<String> conversationIDList,
                                        V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        List<String> ids = conversationIDList == null ? new ArrayList<>() : new ArrayList<>(conversationIDList);
        engine.submit(() -> engine.addToGroup(groupName, ids), callback);
    }

    /** Marks the conversation's messages read; the stand-in clears them all, whatever the timestamp and sequence. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        engine.submit(() -> engine.markRead(conversationID), callback);
    }

    /** Deletes conversations; clearMessage also deletes their messages here and on the server. */
    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage,
                                       V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        List<String> ids = conversationIDList == null ? new ArrayList<>() : new ArrayList<>(conversationIDList);
        engine.submit(() -> engine.deleteConversations(ids, clearMessage), callback);
    }

    /** Deletes the conversation with its messages. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        engine.submit(() -> {
            V2TIMConversationOperationResult result = engine.deleteConversations(Collections.singletonList(conversationID), true).get(0);
            if (result.resultCode != 0) {
                throw new ImEngine.ImError(result.resultCode, result.resultInfo);
            }
            return null;
        }, callback);
    }
}
