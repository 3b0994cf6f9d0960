package com.tencent.imsdk.v2

import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenlenix.lib.network.NetworkConfig
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The IM stand-in against the stand-in server, as the chat screen uses it: log in with the user id and
 * signature from the server, keep the message locally and send it by REST, get the character's reply at
 * the listeners, and see the conversation with its unread count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class V2TIMStandInTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = StubServer()
    private val base = server.start()
    private val cookies = ArrayList<Cookie>()
    private val client = OkHttpClient.Builder()
        .cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                cookies.forEach { c -> this@V2TIMStandInTest.cookies.removeAll { it.name == c.name }; this@V2TIMStandInTest.cookies += c }
            }
            override fun loadForRequest(url: HttpUrl) = cookies.filter { it.expiresAt > System.currentTimeMillis() }
        })
        .build()

    @After
    fun tearDown() {
        V2TIMManager.getInstance().logout(null)
        server.shutdown()
    }

    private fun post(path: String, json: String): JsonObject = client.newCall(Request.Builder().url(base + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun get(path: String): JsonObject = client.newCall(Request.Builder().url(base + path).build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /** Runs the main looper until the condition holds. */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun <T> value(onSuccess: (T) -> Unit) = object : V2TIMValueCallback<T> {
        override fun onSuccess(t: T) = onSuccess(t)
        override fun onError(code: Int, desc: String?) = fail("error $code: $desc")
    }

    private fun done(onSuccess: () -> Unit) = object : V2TIMCallback {
        override fun onSuccess() = onSuccess()
        override fun onError(code: Int, desc: String?) = fail("error $code: $desc")
    }

    private fun textOf(msg: V2TIMMessage): String {
        val bean = JsonParser.parseString(String(msg.customElem.data)).asJsonObject
        return JsonParser.parseString(bean["msgContent"].asString).asJsonObject["text"].asString
    }

    @Test
    fun replyToAChatMessageReachesTheListenersAndTheConversationList() {
        NetworkConfig.setBaseUrl(base)
        // The user logs in on the server and gets the IM signature, as the app does.
        val code = post("/v1/user/code", """{"mobile":"13800002222"}""")["data"].asJsonObject["code"].asString
        val uid = post("/v1/login/mobile", """{"mobile":"13800002222","code":"$code"}""")["data"].asJsonObject["uid"].asString
        val userSig = get("/v1/app/index")["data"].asJsonObject["userSig"].asString
        val ai = server.state.ais.values.first()
        val mid = "${ai.mid}"

        val received = ArrayList<V2TIMMessage>()
        val changed = ArrayList<V2TIMConversation>()
        var totalUnread = -1L
        val manager = V2TIMManager.getInstance()
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                received += msg
            }
        })
        V2TIMManager.getConversationManager().addConversationListener(object : V2TIMConversationListener() {
            override fun onNewConversation(conversationList: MutableList<V2TIMConversation>) {
                changed += conversationList
            }

            override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
                changed += conversationList
            }

            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                totalUnread = totalUnreadCount
            }
        })
        // The SDK is initialised once per process (another test may have done it), so no connection event is awaited.
        assertTrue(manager.initSDK(app, 0, V2TIMSDKConfig()))
        var loggedIn = false
        manager.login(uid, userSig, done { loggedIn = true })
        idleUntil("login") { loggedIn }
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, manager.loginStatus)

        // As the chat screen: the message bean is kept locally, then sent by REST.
        val bean = """{"msgId":"","replyId":"","fromUid":"$uid","toUid":"$mid","msgContent":"{\"text\":\"你好\"}","msgSeq":"",""" +
            """"msgType":1,"msgSendTime":"${System.currentTimeMillis() / 1000}","nativeStates":{}}"""
        var stored: V2TIMMessage? = null
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
            V2TIMManager.getMessageManager().createCustomMessage(bean.toByteArray()), mid, uid, value { stored = it })
        idleUntil("local copy") { stored != null }
        val mine = stored!!
        assertTrue(mine.isSelf)
        assertEquals(mid, mine.userID)
        val content = Base64.encodeToString("你好".toByteArray(), Base64.NO_WRAP)
        assertEquals(0, post("/v1/im/sendMsg", """{"mid":$mid,"type":1,"content":"$content","audioLen":0,"fileName":""}""")["errno"].asInt)

        // The character's reply arrives at the message listener, once.
        idleUntil("reply") { received.isNotEmpty() }
        val reply = received.single()
        assertEquals(mid, reply.userID)
        assertEquals(mid, reply.sender)
        assertFalse(reply.isSelf)
        assertTrue(textOf(reply), textOf(reply).contains("你好"))
        idleUntil("unread count") { totalUnread == 1L }
        assertTrue(changed.any { it.userID == mid })

        // The conversation list shows the conversation with its unread count and last message.
        var page: V2TIMConversationResult? = null
        V2TIMManager.getConversationManager().getConversationListByFilter(V2TIMConversationListFilter(), 0, 60, value { page = it })
        idleUntil("conversation list") { page != null }
        val conversation = page!!.conversationList.single { it.userID == mid }
        assertEquals(1, conversation.unreadCount)
        assertSame(reply, conversation.lastMessage)
        assertEquals(ai.nickname, conversation.showName)
        assertTrue(page!!.isFinished)

        // History, newest first: the reply, then the user's message once (the server's copy joins the local one).
        var history: List<V2TIMMessage>? = null
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(mid, 20, null, value { history = it })
        idleUntil("history") { history != null }
        assertEquals(listOf(reply, mine), history)

        // A second exchange, then the history a page at a time.
        val bean2 = bean.replace("你好", "今天天气不错")
        stored = null
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
            V2TIMManager.getMessageManager().createCustomMessage(bean2.toByteArray()), mid, uid, value { stored = it })
        idleUntil("second local copy") { stored != null }
        val mine2 = stored!!
        val content2 = Base64.encodeToString("今天天气不错".toByteArray(), Base64.NO_WRAP)
        assertEquals(0, post("/v1/im/sendMsg", """{"mid":$mid,"type":1,"content":"$content2","audioLen":0,"fileName":""}""")["errno"].asInt)
        idleUntil("second reply") { received.size == 2 }
        val reply2 = received[1]
        assertTrue(textOf(reply2), textOf(reply2).contains("今天天气不错"))
        idleUntil("unread count 2") { totalUnread == 2L }
        history = null
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(mid, 2, null, value { history = it })
        idleUntil("first page") { history != null }
        assertEquals(listOf(reply2, mine2), history)
        history = null
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(mid, 2, mine2, value { history = it })
        idleUntil("older page") { history != null }
        assertEquals(listOf(reply, mine), history)

        // Opening the chat marks it read.
        var read = false
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_$mid", 0, 0, done { read = true })
        idleUntil("read") { read && totalUnread == 0L }
        var total = -1L
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(value { total = it })
        idleUntil("total") { total == 0L }

        // Deleting the conversation removes it from the list.
        var deleted = false
        V2TIMManager.getConversationManager().deleteConversation("c2c_$mid", done { deleted = true })
        idleUntil("delete") { deleted }
        page = null
        V2TIMManager.getConversationManager().getConversationListByFilter(V2TIMConversationListFilter(), 0, 60, value { page = it })
        idleUntil("list after delete") { page != null }
        assertTrue(page!!.conversationList.none { it.userID == mid })
    }
}
