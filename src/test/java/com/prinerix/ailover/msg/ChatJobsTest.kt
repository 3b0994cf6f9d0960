package com.prinerix.ailover.msg

import android.Manifest
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.session.UserConfigStore
import app.session.UserManager
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.TestServer.idleUntil
import com.prinerix.ailover.TestServer.server
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.tim.TimDelegate
import com.prinerix.ailover.msg.ui.CallActivity
import com.prinerix.ailover.msg.viewmodel.AiRecommendViewModel
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel
import com.prinerix.ailover.viewmodel.MainViewModel
import com.prinerix.ailover.viewmodel.SplashViewModel
import com.prinerix.ailover.web.WebViewActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.zenlenix.lib.util.Analytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.prinerix.ailover.viewmodel.AppViewModel
import com.zenlenix.lib.base.BaseApp
import java.io.File

/**
 * The chat jobs (issue 11, and issue 8's IM round trip) through the app's view models, the IM stand-in and the
 * stand-in server. BaseApp as the application: AiApp.onCreate's Umeng pre-init fails bytecode verification under
 * Robolectric; the app-wide view model and the current activity are set as AiApp sets them.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<AiApp>()
    private var uid = 0L
    private val ai by lazy { server.state.publicAis().first() }
    private val mid get() = "${ai.mid}"
    private val replies = ArrayList<ChatMsgBean>()
    private val onReply = Observer<ChatMsgBean> { replies += it }
    private val screens = ArrayList<Observer<ChatMsgBean>>()

    /** A new user, logged in on the server and in IM as the app does (user info, config with the IM signature). */
    @Before
    fun setUp() {
        TestServer.reset()
        uid = TestServer.login()
        SplashViewModel().getUserInfo()
        idleUntil("user info") { UserManager.getUserInfo().user?.uid == uid }
        MainViewModel().getUserConfig(isReboot = true)
        idleUntil("user config") { UserConfigStore.getUserBaseConfig()?.userSig?.isNotEmpty() == true }
        TimDelegate.initSdk(app)
        var loggedIn = false
        TimDelegate.checkLogin { loggedIn = it }
        idleUntil("IM login") { loggedIn }
        appViewModel.newChatMessage.observeForever(onReply)
    }

    @After
    fun tearDown() {
        (screens + onReply).forEach { appViewModel.newChatMessage.removeObserver(it) }
        V2TIMManager.getInstance().logout(null)
    }

    /** The chat screen's view model on a character, its incoming replies handed over as ConversationFragment does. */
    private fun openChat(onScreen: Boolean = true) = ConversationViewModel().apply {
        initArgs(Bundle().apply { putString("mid", mid) }) {}
        getMsgList()
        if (onScreen) screens += Observer<ChatMsgBean> { insertNewTimMsg(it) }.also { appViewModel.newChatMessage.observeForever(it) }
    }

    private fun ConversationViewModel.sendAndAwaitReply(text: String): ChatMsgBean {
        val before = replies.size
        sendTextMessage(text)
        idleUntil("reply to $text") { replies.size > before }
        return replies.last()
    }

    @Test
    fun conversationListShowsTheCharacterWithUnreadCountAndMarksRead() {
        // Sent from the chat, then the user leaves it before the reply comes.
        openChat(onScreen = false).sendAndAwaitReply("你好")
        val list = ConversationListViewModel()
        list.loadTimList(1)
        idleUntil("conversations") { list.conversations.value?.any { it.userID == mid } == true }
        assertEquals(1, list.conversations.value!!.single { it.userID == mid }.unreadCount)
        // The character's name comes from /v2/ai/query into the list's cache.
        idleUntil("ai info") { ConversationListViewModel.getCachedAiInfo(mid) != null }
        assertEquals(ai.nickname, ConversationListViewModel.getCachedAiInfo(mid)!!.nickname)
        TimDelegate.clearUnreadCount(mid)
        list.loadTimList(1)
        idleUntil("read") { list.conversations.value?.single { it.userID == mid }?.unreadCount == 0 }
    }

    @Test
    fun sentTextGetsTheCharactersReplyOnScreenAndSpendsAFreeMessage() {
        val vm = openChat()
        val reply = vm.sendAndAwaitReply("今天天气不错")
        assertEquals(mid, reply.imMsg.sender)
        assertTrue(reply.customMsgContent!!.text!!.contains("今天天气不错"))
        idleUntil("reply in the list") { vm.msgListLiveData.value.orEmpty().any { it.imMsg.msgID == reply.imMsg.msgID } }
        assertEquals(19, server.state.users[uid]!!.sendNum)
    }

    @Test
    fun withNoFreeMessagesLeftTheMessageFailsAndNoReplyComes() {
        server.state.users[uid]!!.sendNum = 0
        val vm = openChat()
        vm.sendTextMessage("在吗")
        idleUntil("failed state") {
            vm.msgListLiveData.value.orEmpty().any { it.customMsgBean?.nativeStates?.sendState == 0 }
        }
        TestServer.settle()
        assertTrue(replies.isEmpty())
        assertEquals(0, server.state.users[uid]!!.sendNum)
    }

    @Test
    fun replyTextTurnsToAudioAndAVoiceMessageIsSent() {
        val vm = openChat()
        val reply = vm.sendAndAwaitReply("唱首歌")
        vm.playTextAudio(reply)
        idleUntil("text to audio") { vm.textAudioMsg.value === reply }
        assertTrue(reply.customMsgBean!!.nativeStates!!.text2AudioUrl!!.startsWith(TestServer.base + "/static/audio/"))
        // A recorded voice message goes to the server and the character answers it.
        val wav = File(app.cacheDir, "voice.wav").apply { writeBytes(ByteArray(1600)) }
        val before = replies.size
        vm.sendVoiceMsg(3, wav.path)
        idleUntil("reply to voice") { replies.size > before }
        assertTrue(replies.last().customMsgContent!!.text!!.contains("3秒的语音"))
    }

    private fun clickCall(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AiApp.currentActivity = activity
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        Analytics.put("isShowCallDialog_$uid", true)
        openChat().clickCall()
        return activity
    }

    @Test
    fun callButtonOpensTheCallScreenWithThePreCallKeys() {
        server.state.users[uid]!!.coin = 5
        val activity = clickCall()
        idleUntil("call screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        assertEquals(mid, intent.getStringExtra("mid"))
        assertTrue(intent.hasExtra("CallPreRespBean"))
    }

    @Test
    fun callWithoutCoinsIsRefusedAndLeadsToRecharge() {
        val activity = clickCall()
        idleUntil("refusal") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        TestServer.settle()
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className }.toList()
        assertTrue(started.toString(), CallActivity::class.java.name !in started)
        assertEquals(WebViewActivity::class.java.name, started.first())
    }

    @Test
    fun recommendationsLoadAndPage() {
        val vm = AiRecommendViewModel()
        vm.getRecommendList(1)
        idleUntil("first page") { vm.homeData.value != null }
        val first = vm.homeData.value!!.list!!.size
        assertTrue(first > 0)
        vm.loadNextPage()
        TestServer.settle()
        assertTrue(vm.homeData.value!!.list!!.size >= first)
    }
}
