// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): imsdk-plus, the version the app needs, is not
// served here, and the served imsdk 5.1.62 lacks members the app calls and its native library cannot load
// on the JVM. Messages travel through the app's backend (the stand-in server's /stub/im/ transport); see ImEngine.
//
// How it works: every call runs on one background thread that talks to the app's backend base URL
// (NetworkConfig.getBaseUrl(), which app.session.ServerConfig sets; tests point it at stubserver.StubServer)
// over HTTP with OkHttp, under /stub/im/ (JSON envelope {errno, msg, data}):
//   GET  /stub/im/updates {userId, afterMsgId}        every message to or from the user after afterMsgId
//   GET  /stub/im/messages {userId, peerId, count, beforeMsgId}   history, oldest first
//   GET  /stub/im/conversations {userId}               rows {peerId, showName, faceUrl, unreadCount, lastMessage} + totalUnread
//   POST /stub/im/markRead {userId, peerId?}, /stub/im/deleteConversation {userId, peerId},
//        /stub/im/modify {msgId, content}, /stub/im/deleteMessages {userId, msgIds}
// A server message is a map with the fields of the app's message bean; it becomes the custom payload as it is.
// While logged in, the engine fetches updates every 3 s, and every 0.3 s for 10 s after the app stores a
// message locally (the app sends its message by REST right after, and the character's reply follows).
// A peer's new message goes to V2TIMAdvancedMsgListener.onRecvNewMessage, then the conversation listeners
// hear of the changed conversations and of the total unread count, all on the main thread.
// The app sends a chat message through its REST call (which stores it and the reply on the server) and
// keeps its own copy with insertC2CMessageToLocalStorage; when the server's copy of the user's message comes
// back, it is joined to that local copy (same peer and type, and same text for a text), so no message shows
// twice. Messages stored only locally (notices, prologues, call records) stay in this process's memory, as do
// drafts and conversation groups.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlenix.lib.network.NetworkConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class ImEngine {
    static final int STATUS_LOGINED = 1;
    static final int STATUS_LOGINING = 2;
    static final int STATUS_LOGOUT = 3;

    /** The server could not be reached or gave no usable answer. */
    static final int ERR_NETWORK = 6012;
    /** initSDK has not been called. */
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    /** The call needs a logged-in user. */
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    /** A required parameter is missing or wrong. */
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final String C2C = "c2c_";
    private static final long POLL_MS = 3000;
    private static final long FAST_POLL_MS = 300;
    private static final long FAST_POLL_SPAN_MS = 10_000;
    private static final long PROBE_MS = 5000;

    static final ImEngine INSTANCE = new ImEngine();

    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "imsdk-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();

    private volatile boolean initialized;
    private volatile int loginStatus = STATUS_LOGOUT;
    private volatile String loginUser;

    // Everything below is touched on the io thread only.
    private Boolean connected;
    private long nextProbeAt;
    private long nextPollAt;
    private long fastPollUntil;

    /** The user whose messages the store holds. */
    private String storeUser;
    /** Peer id -> messages, oldest first. */
    private final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    private final Map<Long, V2TIMMessage> byServerId = new HashMap<>();
    private final Map<String, String> drafts = new HashMap<>();
    /** Group name -> conversation ids. */
    private final Map<String, Set<String>> groups = new HashMap<>();
    /** Peer -> newest server message of a conversation deleted with its messages kept; it shows again after a newer one. */
    private final Map<String, Long> hiddenUpTo = new HashMap<>();
    /** Peers the app has been told about (list or onNewConversation). */
    private final Set<String> knownPeers = new HashSet<>();
    /** The newest server message already synced; newer ones are delivered as new. */
    private long lastMsgId;
    private long totalUnread = -1;
    private long localSeq;

    private ImEngine() {
    }

    static final class ImError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ImError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Task<T> {
        T run() throws ImError;
    }

    interface Result<T> {
        void ok(T t);

        void fail(int code, String desc);
    }

    // ---- SDK and login ----

    boolean init() {
        if (initialized) {
            return true;
        }
        initialized = true;
        io.scheduleWithFixedDelay(this::tick, 0, 200, TimeUnit.MILLISECONDS);
        return true;
    }

    int getLoginStatus() {
        return loginStatus;
    }

    void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "initSDK has not been called"));
            return;
        }
        // userSig is only checked for being non-empty and is never verified. With the Tencent IM
        // SDK, the server rejects a login whose signature does not match the user.
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"));
            return;
        }
        if (loginStatus == STATUS_LOGINED && userID.equals(loginUser)) {
            post(callback::onSuccess);
            return;
        }
        loginStatus = STATUS_LOGINING;
        loginUser = userID;
        io.execute(() -> {
            try {
                if (!userID.equals(storeUser)) {
                    resetStore(userID);
                }
                Snapshot snapshot = conversations();
                for (V2TIMConversation c : snapshot.list) {
                    knownPeers.add(c.getUserID());
                }
                // What the server holds now counts as synced; only later messages are delivered as new.
                lastMsgId = Math.max(lastMsgId, snapshot.newestId);
                totalUnread = snapshot.total;
                if (!userID.equals(loginUser)) {
                    post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "another login replaced this one"));
                    return;
                }
                loginStatus = STATUS_LOGINED;
                nextPollAt = 0;
                post(callback::onSuccess);
            } catch (ImError e) {
                if (userID.equals(loginUser)) {
                    loginStatus = STATUS_LOGOUT;
                    loginUser = null;
                }
                post(() -> callback.onError(e.code, e.getMessage()));
            }
        });
    }

    void logout(V2TIMCallback callback) {
        loginStatus = STATUS_LOGOUT;
        loginUser = null;
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    private void resetStore(String userID) {
        storeUser = userID;
        messages.clear();
        byServerId.clear();
        drafts.clear();
        groups.clear();
        hiddenUpTo.clear();
        knownPeers.clear();
        lastMsgId = 0;
        totalUnread = -1;
    }

    /** Runs every 200 ms on the io thread: fetches updates while logged in, else checks the server is reachable. */
    private void tick() {
        try {
            long now = System.currentTimeMillis();
            if (loginStatus == STATUS_LOGINED) {
                if (now >= nextPollAt) {
                    nextPollAt = now + (now < fastPollUntil ? FAST_POLL_MS : POLL_MS);
                    pollUpdates();
                }
            } else if (!Boolean.TRUE.equals(connected) && now >= nextProbeAt) {
                nextProbeAt = now + PROBE_MS;
                if (connected == null) {
                    post(() -> {
                        for (V2TIMSDKListener l : sdkListeners) l.onConnecting();
                    });
                }
                request(false, "/v1/app/ping");
            }
        } catch (ImError ignored) {
            // Reported through onConnectFailed; the next tick tries again.
        } catch (RuntimeException e) {
            // A bad answer must not stop the loop.
        }
    }

    private void pollUpdates() throws ImError {
        String user = storeUser;
        JsonObject data = object(request(false, "/stub/im/updates", "userId", user, "afterMsgId", String.valueOf(lastMsgId)));
        if (loginStatus != STATUS_LOGINED || !user.equals(storeUser)) {
            return;
        }
        List<V2TIMMessage> received = new ArrayList<>();
        Set<String> changed = new LinkedHashSet<>();
        for (JsonElement e : array(data, "list")) {
            JsonObject m = e.getAsJsonObject();
            long id = longOf(m, "msgId");
            if (id <= lastMsgId) {
                continue;
            }
            lastMsgId = id;
            V2TIMMessage msg = merge(m);
            changed.add(msg.getUserID());
            if (!msg.isSelf()) {
                received.add(msg);
            }
        }
        if (!received.isEmpty()) {
            post(() -> {
                for (V2TIMMessage msg : received) {
                    for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(msg);
                }
            });
        }
        if (!changed.isEmpty()) {
            notifyConversations(changed);
        }
    }

    // ---- messages ----

    V2TIMMessage insertLocal(V2TIMMessage msg, String userID, String sender) throws ImError {
        if (msg == null || userID == null || userID.isEmpty() || sender == null) {
            throw new ImError(ERR_INVALID_PARAMETERS, "message, userID and sender are required");
        }
        long now = System.currentTimeMillis();
        msg.fill("local-" + (++localSeq) + "-" + now, sender, userID, now / 1000, sender.equals(storeUser));
        peerList(userID).add(msg);
        // The app sends it by REST next; fetch the reply soon.
        fastPollUntil = now + FAST_POLL_SPAN_MS;
        nextPollAt = 0;
        later(Collections.singleton(userID));
        return msg;
    }

    List<V2TIMMessage> history(String userID, int count, V2TIMMessage last) throws ImError {
        if (userID == null || userID.isEmpty() || count <= 0) {
            throw new ImError(ERR_INVALID_PARAMETERS, "userID and count are required");
        }
        List<V2TIMMessage> list = peerList(userID);
        int pos = last == null ? list.size() : positionOf(list, last);
        long before = last != null && last.serverId > 0 ? last.serverId : 0;
        for (int i = pos; i < list.size() && last != null; i++) {
            long id = list.get(i).serverId;
            if (id > 0 && (before == 0 || id < before)) before = id;
        }
        try {
            JsonObject data = object(request(false, "/stub/im/messages", "userId", storeUser, "peerId", userID,
                    "count", String.valueOf(count), "beforeMsgId", before > 0 ? String.valueOf(before) : null));
            for (JsonElement e : array(data, "list")) {
                merge(e.getAsJsonObject());
            }
        } catch (ImError e) {
            if (e.code != ERR_NETWORK) throw e;
            // Offline: the messages held here.
        }
        pos = last == null ? list.size() : positionOf(list, last);
        List<V2TIMMessage> page = new ArrayList<>(list.subList(Math.max(0, pos - count), pos));
        Collections.reverse(page);
        return page;
    }

    /** Stores the change on the server when the message is there; the instance already holds it here. */
    V2TIMMessage modify(V2TIMMessage msg, String msgContent) throws ImError {
        if (msg.serverId > 0 && msgContent != null) {
            request(true, "/stub/im/modify", "msgId", String.valueOf(msg.serverId), "content", msgContent);
        }
        return msg;
    }

    Void deleteMessages(List<V2TIMMessage> list) throws ImError {
        StringBuilder ids = new StringBuilder();
        Set<String> peers = new LinkedHashSet<>();
        for (V2TIMMessage msg : list) {
            if (msg == null) continue;
            List<V2TIMMessage> peerMsgs = msg.getUserID() == null ? null : messages.get(msg.getUserID());
            if (peerMsgs != null && peerMsgs.remove(msg)) peers.add(msg.getUserID());
            if (msg.serverId > 0) {
                byServerId.remove(msg.serverId);
                if (ids.length() > 0) ids.append(',');
                ids.append(msg.serverId);
            }
        }
        if (ids.length() > 0) {
            request(true, "/stub/im/deleteMessages", "userId", storeUser, "msgIds", ids.toString());
        }
        later(peers);
        return null;
    }

    Void markRead(String conversationID) throws ImError {
        String peer = conversationID == null ? null : peerOf(conversationID);
        request(true, "/stub/im/markRead", "userId", storeUser, "peerId", peer);
        later(peer == null ? new HashSet<>(knownPeers) : Collections.singleton(peer));
        return null;
    }

    // ---- conversations ----

    V2TIMConversationResult conversationPage(V2TIMConversationListFilter filter, long nextSeq, int count) throws ImError {
        List<V2TIMConversation> list = conversations().list;
        String group = filter == null ? null : filter.getConversationGroup();
        if (group != null) {
            Set<String> ids = groups.get(group);
            List<V2TIMConversation> inGroup = new ArrayList<>();
            for (V2TIMConversation c : list) {
                // An empty group name asks for the conversations that are in no group.
                if (group.isEmpty() ? groups.values().stream().noneMatch(g -> g.contains(c.conversationID))
                        : ids != null && ids.contains(c.conversationID)) inGroup.add(c);
            }
            list = inGroup;
        }
        for (V2TIMConversation c : list) {
            knownPeers.add(c.getUserID());
        }
        int from = (int) Math.min(Math.max(nextSeq, 0), list.size());
        int to = Math.min(from + Math.max(count, 0), list.size());
        return new V2TIMConversationResult(to, to >= list.size(), new ArrayList<>(list.subList(from, to)));
    }

    V2TIMConversation conversation(String conversationID) throws ImError {
        String peer = peerOf(conversationID);
        for (V2TIMConversation c : conversations().list) {
            if (c.getUserID().equals(peer)) return c;
        }
        List<V2TIMMessage> list = messages.get(peer);
        return new V2TIMConversation(peer, peer, null, 0, list == null || list.isEmpty() ? null : list.get(list.size() - 1), drafts.get(peer));
    }

    Long totalUnread() throws ImError {
        Snapshot snapshot = conversations();
        totalUnread = snapshot.total;
        return snapshot.total;
    }

    Void setDraft(String conversationID, String draft) throws ImError {
        String peer = peerOf(conversationID);
        if (draft == null || draft.isEmpty()) {
            drafts.remove(peer);
        } else {
            drafts.put(peer, draft);
        }
        later(Collections.singleton(peer));
        return null;
    }

    List<V2TIMConversationOperationResult> createGroup(String name, List<String> conversationIDs) throws ImError {
        if (name == null || name.isEmpty()) throw new ImError(ERR_INVALID_PARAMETERS, "group name is empty");
        if (groups.containsKey(name)) throw new ImError(ERR_INVALID_PARAMETERS, "conversation group already exists");
        groups.put(name, new HashSet<>());
        return addToGroup(name, conversationIDs);
    }

    List<V2TIMConversationOperationResult> addToGroup(String name, List<String> conversationIDs) throws ImError {
        Set<String> ids = groups.get(name);
        if (ids == null) throw new ImError(ERR_INVALID_PARAMETERS, "conversation group does not exist");
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        if (conversationIDs != null) {
            for (String id : conversationIDs) {
                ids.add(id);
                results.add(new V2TIMConversationOperationResult(id, 0, ""));
            }
        }
        return results;
    }

    /** Deletes conversations; clearMessages also deletes their messages, else they show again after a newer message. */
    List<V2TIMConversationOperationResult> deleteConversations(List<String> conversationIDs, boolean clearMessages) throws ImError {
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        Snapshot snapshot = clearMessages ? null : conversations();
        for (String id : conversationIDs) {
            String peer = peerOf(id);
            try {
                if (clearMessages) {
                    request(true, "/stub/im/deleteConversation", "userId", storeUser, "peerId", peer);
                    List<V2TIMMessage> list = messages.remove(peer);
                    if (list != null) {
                        for (V2TIMMessage msg : list) byServerId.remove(msg.serverId);
                    }
                    hiddenUpTo.remove(peer);
                } else {
                    // A deleted conversation has no unread messages left.
                    request(true, "/stub/im/markRead", "userId", storeUser, "peerId", peer);
                    hiddenUpTo.put(peer, snapshot.newestOf.containsKey(peer) ? snapshot.newestOf.get(peer) : 0L);
                }
                drafts.remove(peer);
                for (Set<String> ids : groups.values()) ids.remove(id);
                knownPeers.remove(peer);
                deleted.add(id);
                results.add(new V2TIMConversationOperationResult(id, 0, ""));
            } catch (ImError e) {
                if (e.code == ERR_NETWORK) throw e;
                results.add(new V2TIMConversationOperationResult(id, e.code, e.getMessage()));
            }
        }
        if (!deleted.isEmpty()) {
            io.execute(() -> {
                post(() -> {
                    for (V2TIMConversationListener l : conversationListeners) l.onConversationDeleted(deleted);
                });
                notifyConversations(Collections.emptySet());
            });
        }
        return results;
    }

    // ---- calls from the managers ----

    /** Runs the task on the io thread once logged in and hands its result to the main thread. */
    <T> void submit(Task<T> task, Result<T> result) {
        io.execute(() -> {
            if (loginStatus != STATUS_LOGINED) {
                if (result != null) post(() -> result.fail(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            try {
                T t = task.run();
                if (result != null) post(() -> result.ok(t));
            } catch (ImError e) {
                if (result != null) post(() -> result.fail(e.code, e.getMessage()));
            } catch (RuntimeException e) {
                if (result != null) post(() -> result.fail(ERR_NETWORK, String.valueOf(e)));
            }
        });
    }

    <T> void submit(Task<T> task, V2TIMValueCallback<T> callback) {
        submit(task, callback == null ? null : new Result<T>() {
            @Override
            public void ok(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void fail(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    <T> void submit(Task<T> task, V2TIMCallback callback) {
        submit(task, callback == null ? null : new Result<T>() {
            @Override
            public void ok(T t) {
                callback.onSuccess();
            }

            @Override
            public void fail(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    // ---- store ----

    private List<V2TIMMessage> peerList(String peer) {
        List<V2TIMMessage> list = messages.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(peer, list);
        }
        return list;
    }

    /** The one instance of a server message: known, the user's local copy it joins, or a new one put in order. */
    private V2TIMMessage merge(JsonObject m) {
        long id = longOf(m, "msgId");
        V2TIMMessage known = byServerId.get(id);
        if (known != null) {
            return known;
        }
        String from = stringOf(m, "fromUid");
        String to = stringOf(m, "toUid");
        boolean self = from != null && from.equals(storeUser);
        String peer = self ? to : from;
        List<V2TIMMessage> list = peerList(peer);
        if (self) {
            V2TIMMessage local = pendingCopy(list, m);
            if (local != null) {
                local.serverId = id;
                byServerId.put(id, local);
                return local;
            }
        }
        JsonObject payload = m.deepCopy();
        payload.remove("isRead");
        V2TIMMessage msg = new V2TIMMessage(new V2TIMCustomElem(gson.toJson(payload).getBytes(StandardCharsets.UTF_8)));
        long time = longOf(m, "msgSendTime");
        msg.fill(String.valueOf(id), from, peer, time > 0 ? time : System.currentTimeMillis() / 1000, self);
        msg.serverId = id;
        byServerId.put(id, msg);
        list.add(insertionIndex(list, msg), msg);
        return msg;
    }

    /** The user's local copy, not yet joined, of a message of theirs the server holds: same type, and same text for a text. */
    private V2TIMMessage pendingCopy(List<V2TIMMessage> list, JsonObject m) {
        int type = (int) longOf(m, "msgType");
        String text = textOf(stringOf(m, "msgContent"));
        for (V2TIMMessage local : list) {
            if (local.serverId != 0 || !local.isSelf()) continue;
            JsonObject bean = payloadOf(local);
            if (bean == null || longOf(bean, "msgType") != type) continue;
            if (text == null || text.equals(textOf(stringOf(bean, "msgContent")))) return local;
        }
        return null;
    }

    /** Before the first message that is newer: a server message with a larger id, or a local one with a later time. */
    private static int insertionIndex(List<V2TIMMessage> list, V2TIMMessage msg) {
        for (int i = 0; i < list.size(); i++) {
            V2TIMMessage e = list.get(i);
            if (e.serverId > msg.serverId || (e.serverId == 0 && e.getTimestamp() > msg.getTimestamp())) return i;
        }
        return list.size();
    }

    private static int positionOf(List<V2TIMMessage> list, V2TIMMessage msg) {
        for (int i = 0; i < list.size(); i++) {
            V2TIMMessage e = list.get(i);
            if (e == msg || (msg.getMsgID() != null && msg.getMsgID().equals(e.getMsgID()))) return i;
        }
        return msg.serverId > 0 ? insertionIndex(list, msg) : list.size();
    }

    private JsonObject payloadOf(V2TIMMessage msg) {
        byte[] data = msg.getCustomElem() == null ? null : msg.getCustomElem().getData();
        if (data == null) return null;
        try {
            JsonElement e = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The msgContent field of a message's payload, the part the server keeps. */
    String contentOf(V2TIMMessage msg) {
        JsonObject bean = payloadOf(msg);
        return bean == null ? null : stringOf(bean, "msgContent");
    }

    private static String textOf(String content) {
        if (content == null) return null;
        try {
            JsonElement e = JsonParser.parseString(content);
            return e.isJsonObject() ? stringOf(e.getAsJsonObject(), "text") : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String peerOf(String conversationID) {
        return conversationID.startsWith(C2C) ? conversationID.substring(C2C.length()) : conversationID;
    }

    // ---- conversation snapshot and events ----

    private static final class Snapshot {
        final List<V2TIMConversation> list = new ArrayList<>();
        final Map<String, Long> newestOf = new HashMap<>();
        long total;
        long newestId;
    }

    /** The server's conversations joined with the store: last message (a newer local one wins), draft, local-only ones. */
    private Snapshot conversations() throws ImError {
        JsonObject data = object(request(false, "/stub/im/conversations", "userId", storeUser));
        Snapshot s = new Snapshot();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : array(data, "list")) {
            JsonObject row = e.getAsJsonObject();
            String peer = stringOf(row, "peerId");
            JsonElement last = row.get("lastMessage");
            long newest = 0;
            if (last != null && last.isJsonObject()) {
                newest = merge(last.getAsJsonObject()).serverId;
            }
            s.newestOf.put(peer, newest);
            s.newestId = Math.max(s.newestId, newest);
            seen.add(peer);
            Long hidden = hiddenUpTo.get(peer);
            if (hidden != null && newest <= hidden) continue;
            hiddenUpTo.remove(peer);
            int unread = (int) longOf(row, "unreadCount");
            s.total += unread;
            List<V2TIMMessage> list = peerList(peer);
            s.list.add(new V2TIMConversation(peer, stringOf(row, "showName"), stringOf(row, "faceUrl"), unread,
                    list.isEmpty() ? null : list.get(list.size() - 1), drafts.get(peer)));
        }
        for (Map.Entry<String, List<V2TIMMessage>> entry : messages.entrySet()) {
            String peer = entry.getKey();
            List<V2TIMMessage> list = entry.getValue();
            if (seen.contains(peer) || list.isEmpty()) continue;
            s.list.add(new V2TIMConversation(peer, peer, null, 0, list.get(list.size() - 1), drafts.get(peer)));
        }
        // Newest first; the sort is stable, so the server's order stays for equal times.
        Collections.sort(s.list, (a, b) -> Long.compare(timeOf(b), timeOf(a)));
        return s;
    }

    private static long timeOf(V2TIMConversation c) {
        return c.getLastMessage() == null ? 0 : c.getLastMessage().getTimestamp();
    }

    /** Tells the conversation listeners about the given peers' conversations and a changed total unread count. */
    private void notifyConversations(Collection<String> peers) {
        Snapshot s;
        try {
            s = conversations();
        } catch (ImError e) {
            return;
        }
        List<V2TIMConversation> added = new ArrayList<>();
        List<V2TIMConversation> changed = new ArrayList<>();
        for (V2TIMConversation c : s.list) {
            if (!peers.contains(c.getUserID())) continue;
            if (knownPeers.add(c.getUserID())) {
                added.add(c);
            } else {
                changed.add(c);
            }
        }
        long total = s.total;
        boolean totalChanged = total != totalUnread;
        totalUnread = total;
        post(() -> {
            if (!added.isEmpty()) {
                for (V2TIMConversationListener l : conversationListeners) l.onNewConversation(added);
            }
            if (!changed.isEmpty()) {
                for (V2TIMConversationListener l : conversationListeners) l.onConversationChanged(changed);
            }
            if (totalChanged) {
                for (V2TIMConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    /** Conversation events after the current call's own callback. */
    private void later(Collection<String> peers) {
        if (peers.isEmpty()) return;
        io.execute(() -> {
            if (loginStatus == STATUS_LOGINED) notifyConversations(peers);
        });
    }

    // ---- transport ----

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    /** One call to the server; the answer's data, or ImError with the server's errno or ERR_NETWORK. */
    private JsonElement request(boolean post, String path, String... params) throws ImError {
        HttpUrl url = HttpUrl.parse(NetworkConfig.INSTANCE.getBaseUrl() + path);
        if (url == null) {
            throw new ImError(ERR_NETWORK, "bad server address " + NetworkConfig.INSTANCE.getBaseUrl());
        }
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] != null) form.add(params[i], params[i + 1]);
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = url.newBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] != null) query.addQueryParameter(params[i], params[i + 1]);
            }
            builder.url(query.build()).get();
        }
        JsonObject answer;
        try (Response response = http.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            answer = JsonParser.parseString(body == null ? "" : body.string()).getAsJsonObject();
        } catch (IOException e) {
            reachable(false, String.valueOf(e));
            throw new ImError(ERR_NETWORK, String.valueOf(e));
        } catch (RuntimeException e) {
            reachable(false, "bad answer: " + e);
            throw new ImError(ERR_NETWORK, "bad answer: " + e);
        }
        reachable(true, null);
        int errno = answer.has("errno") ? answer.get("errno").getAsInt() : 0;
        if (errno != 0) {
            throw new ImError(errno, stringOf(answer, "msg"));
        }
        return answer.get("data");
    }

    /** Reports a change of reachability to the SDK listeners. */
    private void reachable(boolean ok, String error) {
        if (ok && !Boolean.TRUE.equals(connected)) {
            connected = Boolean.TRUE;
            post(() -> {
                for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
            });
        } else if (!ok && !Boolean.FALSE.equals(connected)) {
            connected = Boolean.FALSE;
            post(() -> {
                for (V2TIMSDKListener l : sdkListeners) l.onConnectFailed(ERR_NETWORK, error);
            });
        }
    }

    private static JsonObject object(JsonElement e) throws ImError {
        if (e == null || !e.isJsonObject()) throw new ImError(ERR_NETWORK, "bad answer");
        return e.getAsJsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String stringOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long longOf(JsonObject o, String key) {
        String s = stringOf(o, key);
        if (s == null) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
