// Stand-in for the backend's chat side: the /v1/im/* endpoints, the IM message store that the
// Tencent IM stand-in reads, and the WebSocket of AppConfig.ws (ping and voice-call signalling).
// No chat model runs here: a character's reply is a plain sentence built from its name, what it calls
// the user and the user's words; a picture is a solid-colour PNG, a voice a WAV tone (Media.kt).
//
// In-process IM API (user ids are strings: a user's uid or a character's mid):
//   imSend(from, to, type, content)      stores a message (content = CustomMsgContent JSON, or plain text)
//                                        and, when `to` is a character, its reply; returns both
//   imMessages(userId, peerId, count, beforeMsgId)   history, oldest first
//   imUpdates(userId, afterMsgId)        every message to or from userId after afterMsgId
//   imConversations(userId)              one row per peer with unreadCount and lastMessage
//   imMarkRead(userId, peerId?)          marks the peer's (or every) message to userId read
//   imDeleteConversation(userId, peerId), imModify(msgId, content), imDeleteMessages(userId, ids)
// A message is a map with the fields of the app's CustomMsgBean (msgId, replyId, fromUid, toUid,
// msgContent, msgSeq, msgType, msgSendTime, userInfo) plus isRead.
// The same API over HTTP (JSON envelope, parameters as query, form or JSON): POST /stub/im/send
// {from,to,type,content}, GET /stub/im/messages {userId,peerId,count,beforeMsgId}, GET /stub/im/updates
// {userId,afterMsgId}, GET /stub/im/conversations {userId}, POST /stub/im/markRead {userId,peerId},
// /stub/im/deleteConversation {userId,peerId}, /stub/im/modify {msgId,content}, /stub/im/deleteMessages
// {userId,msgIds}. /v1/im/sendMsg stores the user's message and the reply in the same store, so the IM
// stand-in should not imSend again a message the app already sent by REST.
package stubserver

import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.net.URLEncoder
import java.util.Base64

internal fun msgText(m: ImMsg): String = runCatching {
    JsonParser.parseString(m.content).asJsonObject.get("text")?.takeIf { !it.isJsonNull }?.asString
}.getOrNull() ?: ""

private fun StubState.visible(m: ImMsg, userId: String) = (m.from == userId || m.to == userId) && hidden[m.msgId]?.contains(userId) != true

// ---- the IM API ----

fun StubServer.imSend(from: String, to: String, type: Int, content: String): List<Map<String, Any?>> = synchronized(state) {
    storeTurn(from, to, type, content, null).map { msgJson(it) }
}

fun StubServer.imMessages(userId: String, peerId: String, count: Int = 20, beforeMsgId: Long? = null): List<Map<String, Any?>> = synchronized(state) {
    state.messages.filter { state.visible(it, userId) && (it.from == peerId || it.to == peerId) && it.msgId < (beforeMsgId ?: Long.MAX_VALUE) }
        .takeLast(count).map { msgJson(it) }
}

fun StubServer.imUpdates(userId: String, afterMsgId: Long = 0): List<Map<String, Any?>> = synchronized(state) {
    state.messages.filter { state.visible(it, userId) && it.msgId > afterMsgId }.map { msgJson(it) }
}

fun StubServer.imConversations(userId: String): List<Map<String, Any?>> = synchronized(state) {
    state.messages.filter { state.visible(it, userId) }.groupBy { if (it.from == userId) it.to else it.from }.map { (peer, list) ->
        val ai = peer.toLongOrNull()?.let { state.ais[it] }
        val user = peer.toLongOrNull()?.let { state.users[it] }
        mapOf("peerId" to peer, "conversationId" to "c2c_$peer", "showName" to (ai?.nickname ?: user?.nickname ?: peer),
            "faceUrl" to (ai?.headPic ?: user?.headPic), "unreadCount" to list.count { it.to == userId && !it.read },
            "lastMessage" to msgJson(list.last()))
    }.sortedByDescending { (it["lastMessage"] as Map<*, *>)["msgId"].toString().toLong() }
}

fun StubServer.imMarkRead(userId: String, peerId: String? = null): Int = synchronized(state) {
    val unread = state.messages.filter { it.to == userId && !it.read && (peerId == null || it.from == peerId) }
    unread.forEach { it.read = true }
    unread.size
}

fun StubServer.imDeleteConversation(userId: String, peerId: String): Int = synchronized(state) {
    state.messages.filter { state.visible(it, userId) && (it.from == peerId || it.to == peerId) }
        .onEach { state.hidden.getOrPut(it.msgId) { HashSet() } += userId }.size
}

fun StubServer.imModify(msgId: Long, content: String): Map<String, Any?>? = synchronized(state) {
    state.messages.firstOrNull { it.msgId == msgId }?.let { it.content = content; msgJson(it) }
}

fun StubServer.imDeleteMessages(userId: String, msgIds: List<Long>): Int = synchronized(state) {
    msgIds.count { id -> state.messages.any { it.msgId == id && state.visible(it, userId) }.also { if (it) state.hidden.getOrPut(id) { HashSet() } += userId } }
}

// ---- message building ----

private fun StubServer.msgJson(m: ImMsg): Map<String, Any?> {
    val ai = m.from.toLongOrNull()?.let { state.ais[it] }
    return mapOf(
        "msgId" to "${m.msgId}", "replyId" to m.replyId, "fromUid" to m.from, "toUid" to m.to, "msgContent" to m.content,
        "msgSeq" to "${m.msgId}", "msgType" to m.type, "msgSendTime" to "${m.time}",
        "userInfo" to ai?.let { mapOf("nickname" to it.nickname, "birthday" to "", "sweetInfo" to state.sweetInfo(m.to.toLongOrNull() ?: 0, it.mid)) },
        "nativeStates" to null, "extra" to null, "isRead" to m.read,
    )
}

private fun StubServer.content(vararg pairs: Pair<String, Any?>): String = gson.toJson(mapOf(*pairs).filterValues { it != null })

/** A character's reply computed from its name, the name it calls the user and the user's words. */
private fun StubServer.replyText(ai: Ai, uid: Long, text: String, card: Card?): String {
    val user = state.users[uid]
    val name = user?.callNames?.get(ai.mid)?.takeIf { it.isNotBlank() } ?: user?.nickname?.takeIf { it.isNotBlank() } ?: "你"
    // A plot's turns are counted in its own conversation.
    val peer = conversationPeer(ai, card)
    val turn = state.messages.count { it.from == "$uid" && it.to == "$peer" && it.msgId > (state.resetAt["$uid:$peer"] ?: 0) }
    val said = text.trim().take(40)
    val scene = card?.takeIf { it.enablePlot }?.let { "（${it.title}）" }.orEmpty()
    return when {
        said.isEmpty() -> "$scene$name，我是${ai.nickname}，我在听。"
        said.endsWith("?") || said.endsWith("？") || said.contains("吗") -> "$scene$name，你问「$said」。我是${ai.nickname}，${ai.profile}，这个问题我们可以慢慢聊。"
        turn <= 1 -> "$scene$name，你好！我是${ai.nickname}。你说「$said」，我记住啦。"
        else -> "$scene${name}说「$said」，${ai.nickname}听到了。这是我们的第${turn}句话。"
    }
}

/** Stores a message and, for a user writing to a character (or to a plot of its card), the character's reply. */
private fun StubServer.storeTurn(from: String, to: String, type: Int, raw: String, card: Card?): List<ImMsg> {
    val content = if (raw.trimStart().startsWith("{")) raw else content("text" to raw)
    val sent = ImMsg(state.id(), from, to, type, content)
    state.messages += sent
    val ai = (card?.mid ?: to.toLongOrNull())?.let { state.ais[it] }?.takeIf { !it.deleted } ?: return listOf(sent)
    val uid = from.toLongOrNull() ?: return listOf(sent)
    if (state.messages.count { it.from == from && it.to == to } == 1) ai.chatNum++
    val heard = when (type) {
        2 -> "（一段${runCatching { JsonParser.parseString(content).asJsonObject.get("audioLen").asInt }.getOrDefault(0)}秒的语音）"
        3 -> "（一张图片）"
        else -> msgText(sent)
    }
    val reply = ImMsg(state.id(), to, from, 1, content("text" to replyText(ai, uid, heard, card)))
    reply.replyId = "${sent.msgId}"
    state.messages += reply
    return listOf(sent, reply)
}

/** A character sends a picture to the user. */
private fun StubServer.sendPicture(ai: Ai, uid: Long, url: String, title: String) {
    state.messages += ImMsg(state.id(), "${ai.mid}", "$uid", 3, content("imgUrl" to url, "imgType" to 0, "title" to title))
}

/** Takes one free message, unless VIP; 1707 (the chat screen's "no messages left") when none is left. */
private fun spend(u: User) {
    if (u.vip) return
    if (u.sendNum <= 0) throw ApiError(1707, "今日免费消息已用完")
    u.sendNum--
}

private fun sendNum(c: Call, u: User, mid: Long) = mapOf("sendNum" to u.sendNum, "sweetInfo" to c.state.sweetInfo(u.uid, mid, levelUp = c.state.turns(u.uid, mid) % 10 == 0))

private fun plotCard(c: Call, ai: Ai): Card? = c.long("cardId")?.takeIf { it > 0 }?.let { c.state.card(it) }?.takeIf { it.mid == ai.mid }

/** The IM peer of a chat with the character: the plot's id (Card.plotId) in a plot chat, else the character's mid. Turns and resets are kept per peer. */
private fun conversationPeer(ai: Ai, card: Card?): Long = card?.plotId ?: ai.mid

internal fun chatRoutes(s: StubServer) {
    s.route("/v1/im/sendMsg") { c ->
        val u = c.user
        val ai = c.state.ai(c.needLong("mid"))
        val type = c.int("type") ?: 1
        val raw = runCatching { Base64.getDecoder().decode(c.text("content").trim()) }.getOrElse { c.text("content").toByteArray() }
        val content = when (type) {
            2 -> {
                val name = "a${c.state.id()}.${c.text("fileName").substringAfterLast('.', "wav")}"
                c.state.uploads[name] = "audio/wav" to raw
                s.gson.toJson(mapOf("audioUrl" to s.url("/static/upload/$name"), "audioLen" to (c.int("audioLen") ?: 0)))
            }
            else -> String(raw)
        }
        spend(u)
        // A plot chat is its own IM conversation, under the plot id (Card.plotId) that /v1/ai/plotChatInfo gives.
        val plot = plotCard(c, ai)
        s.storeTurn("${u.uid}", "${conversationPeer(ai, plot)}", type, content, plot)
        sendNum(c, u, ai.mid)
    }
    s.route("/v1/im/txtToAudio") { c ->
        val id = c.needLong("msgId")
        c.state.messages.firstOrNull { it.msgId == id && c.state.visible(it, "${c.user.uid}") } ?: throw ApiError(1001, "消息不存在")
        val url = s.url("/static/audio/msg_$id.wav")
        mapOf("url" to url, "audioUrl" to url)
    }
    s.route("/v1/im/promptReply") { c ->
        val u = c.user
        val ai = c.state.ai(c.needLong("mid"))
        val last = c.state.messages.lastOrNull { it.from == "${ai.mid}" && it.to == "${u.uid}" }?.let { msgText(it) }.orEmpty()
        val topic = Regex("「([^」]+)」").find(last)?.groupValues?.get(1) ?: ai.hobbies.split(',').first()
        mapOf("list" to listOf("${ai.nickname}，你好呀", "我们聊聊「${topic.take(12)}」吧", "你今天过得怎么样？", "给我讲讲你自己"))
    }
    s.route("/v1/im/resetChat") { c ->
        val u = c.user
        val ai = c.state.ai(c.needLong("mid"))
        // A plot chat is reset apart from the character's plain chat: keyed by the conversation, as replyText reads it.
        val peer = conversationPeer(ai, plotCard(c, ai))
        c.state.resetAt["${u.uid}:$peer"] = c.state.messages.lastOrNull()?.msgId ?: 0
        null
    }
    s.route("/v1/im/feedback") { c -> c.user; c.state.msgFeedback[c.needLong("msgId")] = c.int("assess") ?: 0; null }
    s.route("/v1/im/theme") { c ->
        val u = c.user
        val ai = c.state.ai(c.needLong("mid"))
        val level = (c.state.sweetInfo(u.uid, ai.mid)["level"] as Int)
        mapOf("txtThemes" to listOf("聊聊${ai.career}", "说说${ai.hobbies.split(',').first()}", "今天的心情"),
            "imgThemes" to listOf("日常", "旅行", "夜晚", "节日").mapIndexed { i, t -> mapOf("themeId" to i + 1, "theme" to t, "themeType" to if (i < level + 1) 1 else 2) })
    }
    s.route("/v1/im/specialImage") { c ->
        val u = c.user
        val ai = c.state.ai(c.needLong("mid"))
        val themeId = c.int("themeId") ?: 1
        // Int.MAX_VALUE is the chat screen's "send me a picture" with no theme: one of the free gallery pictures.
        val free = ai.galleryIds.mapNotNull { c.state.cards[it] }.filter { it.coin == 0 }
        if (themeId == Int.MAX_VALUE && free.isEmpty()) throw ApiError(1001, "暂无图片")
        if (themeId != Int.MAX_VALUE && themeId > (c.state.sweetInfo(u.uid, ai.mid)["level"] as Int) + 1) throw ApiError(1001, "亲密度不足")
        spend(u)
        if (themeId == Int.MAX_VALUE) s.sendPicture(ai, u.uid, free[c.state.random.nextInt(free.size)].url, ai.nickname)
        else s.sendPicture(ai, u.uid, s.url("/static/img/theme_${ai.mid}_$themeId.png"), "主题$themeId")
        sendNum(c, u, ai.mid)
    }
    s.route("/v1/im/showPic") { c ->
        val u = c.user
        val mid = c.long("mid") ?: c.state.messages.lastOrNull { it.from == "${u.uid}" && it.to.toLongOrNull() in c.state.ais }?.to?.toLong()
        val ai = c.state.ai(mid)
        val cards = ai.galleryIds.mapNotNull { c.state.cards[it] }.filter { it.coin == 0 }
        if (cards.isEmpty()) throw ApiError(1001, "暂无图片")
        spend(u)
        s.sendPicture(ai, u.uid, cards[c.state.random.nextInt(cards.size)].url, ai.nickname)
        sendNum(c, u, ai.mid)
    }
    s.route("/v1/im/preAudioCall") { c ->
        val u = c.user
        val ai = c.state.ai(c.needLong("mid"))
        if (!u.vip && u.coin <= 0) throw ApiError(1709, "金币不足")
        val key = java.lang.Long.toHexString(c.state.random.nextLong())
        mapOf("tmpSecretId" to "stub-${u.uid}-${ai.mid}", "tmpSecretKey" to key, "token" to Integer.toHexString((key + u.uid).hashCode()), "expiredTime" to System.currentTimeMillis() / 1000 + 1800)
    }
    s.route("/v1/im/audioText") { c ->
        val u = c.user
        val ai = c.state.ai(c.needLong("mid"))
        val logId = c.int("logId") ?: 0
        if (c.state.calls[logId]?.first != u.uid) throw ApiError(1001, "通话已结束")
        val text = s.replyText(ai, u.uid, c.text("content"), null)
        s.sockets.push(u.uid, "aiAudioReply", mapOf("audioText" to text, "audioUrl" to s.url("/static/audio/call_$logId.wav?t=" + URLEncoder.encode(text, "UTF-8"))))
        null
    }

    // ---- the IM stand-in's transport ----
    s.route("/stub/im/send") { c -> mapOf("list" to s.storeTurn(c.need("from"), c.need("to"), c.int("type") ?: 1, c.text("content"), null).map { s.msgJson(it) }) }
    s.route("/stub/im/messages") { c -> mapOf("list" to s.imMessages(c.need("userId"), c.need("peerId"), c.int("count") ?: 20, c.long("beforeMsgId"))) }
    s.route("/stub/im/updates") { c -> mapOf("list" to s.imUpdates(c.need("userId"), c.long("afterMsgId") ?: 0)) }
    s.route("/stub/im/conversations") { c ->
        val list = s.imConversations(c.need("userId"))
        mapOf("list" to list, "totalUnread" to list.sumOf { it["unreadCount"] as Int })
    }
    s.route("/stub/im/markRead") { c -> mapOf("count" to s.imMarkRead(c.need("userId"), c.str("peerId"))) }
    s.route("/stub/im/deleteConversation") { c -> mapOf("count" to s.imDeleteConversation(c.need("userId"), c.need("peerId"))) }
    s.route("/stub/im/modify") { c -> s.imModify(c.needLong("msgId"), c.need("content")) ?: throw ApiError(1001, "消息不存在") }
    s.route("/stub/im/deleteMessages") { c -> mapOf("count" to s.imDeleteMessages(c.need("userId"), c.longs("msgIds"))) }
}

/** The WebSocket side: frames are JSON {cmd, cid, data} in and {cmd, errno, msg, data} out. */
internal class SocketHub(private val server: StubServer) {
    private val open = HashMap<WebSocket, Long?>()

    fun upgrade(sid: String?, uid: String?): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(server.state) {
            val user = server.state.sessions[sid]?.uid?.takeIf { uid == null || "$it" == uid }
            open[webSocket] = user
            send(webSocket, "onLogin", if (user == null) 1000 else 0, mapOf("uid" to user))
        }
        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(server.state) { receive(webSocket, text) }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { synchronized(server.state) { open.remove(webSocket) } }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { synchronized(server.state) { open.remove(webSocket) } }
    })

    private fun send(ws: WebSocket, cmd: String, errno: Int = 0, data: Any? = null, msg: String = "") {
        ws.send(server.gson.toJson(mapOf("cmd" to cmd, "errno" to errno, "msg" to msg, "data" to data)))
    }

    fun push(uid: Long, cmd: String, data: Any?) = open.filterValues { it == uid }.keys.forEach { send(it, cmd, 0, data) }

    fun closeAll() = synchronized(server.state) { open.keys.toList().forEach { it.close(1001, "shutdown") }; open.clear() }

    private fun receive(ws: WebSocket, text: String) {
        val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        val cmd = frame.get("cmd")?.asString ?: return
        val data = frame.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        fun num(k: String) = data?.get(k)?.takeIf { it.isJsonPrimitive }?.asDouble?.toLong()
        if (cmd == "ping") return send(ws, "pong", 0, mapOf("time" to System.currentTimeMillis() / 1000))
        val state = server.state
        val user = open[ws]?.let { state.users[it] } ?: return send(ws, "on" + cmd.replaceFirstChar { it.uppercase() }, 1000, null, "请先登录")
        when (cmd) {
            "requestCall" -> {
                val ai = num("mid")?.let { state.ais[it] }?.takeIf { !it.deleted }
                    ?: return send(ws, "onRequestCall", 1001, null, "角色不存在")
                if (!user.vip && user.coin <= 0) return send(ws, "onRequestCall", 1709, null, "金币不足")
                val logId = state.id().toInt()
                state.calls[logId] = Triple(user.uid, ai.mid, System.currentTimeMillis())
                send(ws, "onRequestCall", 0, mapOf("logId" to logId, "mid" to ai.mid))
                val hello = "喂，是${user.callNames[ai.mid] ?: user.nickname.ifBlank { "你" }}吗？我是${ai.nickname}。"
                send(ws, "aiAudioReply", 0, mapOf("audioText" to hello, "audioUrl" to server.url("/static/audio/call_$logId.wav?t=" + URLEncoder.encode(hello, "UTF-8"))))
            }
            "heartBeatCall" -> {
                val logId = num("logId")?.toInt() ?: return
                if (state.calls[logId]?.first != user.uid) return send(ws, "onStopCall", 0, mapOf("logId" to logId))
                // Each heartbeat (20 s of talk) costs a non-VIP user one coin; the call ends when none is left.
                if (user.vip) return
                if (user.coin <= 0) { state.calls.remove(logId); return send(ws, "onStopCall", 0, mapOf("logId" to logId)) }
                user.coin--
                if (user.coin == 0) send(ws, "onMissCoin", 0, mapOf("logId" to logId, "coin" to 0))
                else if (user.coin <= 3) send(ws, "onTipMsg", 0, mapOf("text" to "金币余额 ${user.coin}，即将结束通话"))
            }
            "stopCall" -> {
                val logId = num("logId")?.toInt() ?: 0
                val call = state.calls.remove(logId)
                send(ws, "onStopCall", 0, mapOf("logId" to logId, "duration" to (call?.let { (System.currentTimeMillis() - it.third) / 1000 } ?: 0)))
            }
        }
    }
}
