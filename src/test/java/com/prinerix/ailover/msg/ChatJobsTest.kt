/*
 * Robolectric tests that drive the chat features through the app's real screens, with the test
 * server and the IM SDK answering. Before each test, setUp resets the server, waits for the app
 * config, then logs a new user in on the server and in IM. Every activity a test builds is
 * recorded in `screens`, and tearDown closes them in reverse order, then resets the voice manager
 * and logs out of IM so nothing carries into the next test. The helpers `host`, `follow` and
 * `fragment` chain screens the way Android would, draining started intents and waiting for resumed
 * fragments. Tests wait with `idleUntil` polls on a condition rather than idling a fixed time.
 */
package com.prinerix.ailover.msg

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.TestServer.idleUntil
import com.prinerix.ailover.TestServer.server
import com.prinerix.ailover.home.model.HomeBean
import com.prinerix.ailover.msg.ui.AiRecommendActivity
import com.prinerix.ailover.msg.ui.AiShowcaseListFragment
import com.prinerix.ailover.msg.ui.CallActivity
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.msg.ui.ConversationFragment
import com.prinerix.ailover.msg.ui.ConversationListFragment
import com.prinerix.ailover.msg.ui.ConversationViewPagerFragment
import com.prinerix.ailover.msg.viewmodel.CallViewModel
import com.prinerix.ailover.msg.viewmodel.ConversationListViewModel
import com.prinerix.ailover.msg.viewmodel.ConversationViewModel
import com.prinerix.ailover.msg.voice.AudioPlayerManager
import com.prinerix.ailover.msg.voice.mVoiceManager
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.view.flowlayout.TagFlowLayout
import com.prinerix.ailover.viewmodel.SplashViewModel
import com.prinerix.ailover.web.WebViewActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentConversationBindingImpl
import com.zenlenix.lib.network.webSocket.WebSocketService
import com.zenlenix.lib.util.Analytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.PI
import kotlin.math.sin
import stubserver.Ai
import stubserver.imConversations
import stubserver.imMessages
import stubserver.imSend

/**
 * The chat jobs through the app's screens, the IM stand-in and the stand-in server: the
 * conversation list, the chat screen (sweet heart, text, hold-to-talk voice, reply audio, the no-messages
 * gate), the voice call, the recommendations pager and the showcase.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    /**
     * Looked up on every access and cast to the app class, so tests can read its strings and grant
     * it permissions.
     */
    private val app get() = ApplicationProvider.getApplicationContext<AiApp>()
    /**
     * Filled in by setUp from `loginInIm`, and used as the key into `server.state.users` and as
     * the IM id of the user.
     */
    private var uid = 0L
    /**
     * Lazy, so it is read after setUp's reset; JUnit makes a new instance per test, so each test
     * picks the first public character again.
     */
    private val ai by lazy { server.state.publicAis().first() }
    /**
     * A string because IM user ids and the `mid` intent extra are strings.
     */
    private val mid get() = "${ai.mid}"

    /** A new user, logged in on the server and in IM as the app does (user info, config with the IM signature). */
    @Before
    fun setUp() {
        // Clears the server's state so that counts such as `sendNum` and `calls` start the same in
        // every test.
        TestServer.reset()
        // The config answer comes first: a late one, asked for without a session, would replace the login's cookie.
        val splash = SplashViewModel().apply { getAppConfig() }
        // Waits for the LiveData to turn true, which means the config answer has been applied, not
        // just requested.
        idleUntil("app config") { splash.appConfigLiveData.value == true }
        // Returns the new user's numeric id.
        uid = TestServer.loginInIm()
    }

    /** The screens this test opened; closed at its end so that no late callback of theirs runs into the next test. */
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Lets pending requests and callbacks finish before any screen is torn down.
        TestServer.settle()
        // Reversed, so screens opened later (chats, calls) close before the hosts that started
        // them.
        screens.asReversed().forEach { it.close() }
        // Clears the shared voice manager, whose playback state would otherwise leak into the next
        // test.
        mVoiceManager.reset()
        V2TIMManager.getInstance().logout(null)
    }

    /**
     * Collects the text of every shown TextView below this view, depth first in child order;
     * hidden TextViews and non-text leaves add nothing.
     */
    private fun View.texts(): List<String> = when {
        this is TextView && isShown -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * A bare activity used only to start other screens or hold a fragment; recorded so tearDown
     * closes it.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).also { screens += it }.setup().get()

    /** Starts what the last screen started, as Android would. */
    private fun <A : FragmentActivity> follow(from: android.app.Activity, cls: Class<A>): A {
        // Another screen may have been started too (e.g. a late callback of the chat screen): wait for the one asked for.
        val started = ArrayList<Intent>()
        // The most recent intent aimed at the wanted class, or null if none has been seen yet.
        fun asked() = started.lastOrNull { it.component?.className == cls.name }
        try {
            // Each poll drains the shadow's queue (the sequence ends at the first null) into
            // `started`, so intents read in an earlier poll are not lost.
            idleUntil(cls.simpleName) { started += generateSequence { shadowOf(from).nextStartedActivity }; asked() != null }
        } catch (e: AssertionError) {
            // Adds every class started so far to the failure message.
            throw AssertionError("$e; started: ${started.map { it.component?.className }}")
        }
        // Built from the captured intent so the new activity receives the same extras, then
        // recorded for tearDown.
        return Robolectric.buildActivity(cls, asked()).also { screens += it }.setup().get()
    }

    private inline fun <reified F : Fragment> FragmentActivity.fragment(): F {
        try {
            // Waits for an instance of F that has reached RESUMED, not merely been added.
            idleUntil(F::class.java.simpleName) { supportFragmentManager.fragments.any { it is F && it.isResumed } }
        } catch (e: AssertionError) {
            // On timeout, reports whether the activity is finishing and each fragment's lifecycle
            // state.
            throw AssertionError("$e finishing=$isFinishing " + supportFragmentManager.fragments.map { "${it.javaClass.simpleName}:${it.lifecycle.currentState}" })
        }
        // `single()` fails if the activity holds more than one F.
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** A character's chat button: the chat screen on that character, its history loaded. */
    private fun openChat(): ConversationFragment {
        val from = host()
        ConversationActivity.go2Conversation(from, mid)
        val chat = follow(from, ConversationActivity::class.java).fragment<ConversationFragment>()
        // Both the history and the character's info must have arrived, since tests read the
        // message list and match replies by the character's nickname.
        idleUntil("chat screen") { chat.mViewModel.msgListLiveData.value != null && chat.mViewModel.creatorInfo != null }
        return chat
    }

    /**
     * Cast to the generated binding implementation to reach the screen's views directly.
     */
    private val ConversationFragment.binding get() = mDatabind as FragmentConversationBindingImpl

    private fun ConversationFragment.send(text: String) {
        // Typing into the input and clicking send follows the same path as a user.
        binding.messageInput.setText(text)
        binding.sendButton.performClick()
    }

    /** The character's reply bubble to the given words, once it is on screen. */
    private fun ConversationFragment.awaitReplyTo(words: String): View {
        // Only rows currently attached to the RecyclerView are scanned, so the reply must be laid
        // out on screen.
        var bubble: View? = null
        idleUntil("reply to $words") {
            val list = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            bubble = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { row -> row.texts().any { it.contains("「$words」") && it.contains(ai.nickname) } }
            bubble != null
        }
        // Not null here, because idleUntil only returns after the block has found a bubble.
        return bubble!!
    }

    @Test
    fun conversationListShowsTheCharacterWithUnreadAndMarksReadAndDeletes() {
        // The user wrote to the character from its chat and left before the reply came.
        server.imSend("$uid", mid, 1, "你好")
        val host = host()
        val list = ConversationListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // May be null before the first layout, hence the safe calls in the first wait.
        fun row() = list.mDatabind.recyclerView.getChildAt(0)
        idleUntil("row") { row()?.findViewById<TextView>(R.id.tvUnreadCount)?.isShown == true }
        assertEquals(ai.nickname, row().findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("1", row().findViewById<TextView>(R.id.tvUnreadCount).text.toString())
        assertTrue(row().findViewById<TextView>(R.id.tvContent).text.contains("「你好」"))
        // The character's info (name, avatar, sweet level) comes from /v2/ai/query.
        idleUntil("ai info") { ConversationListViewModel.getCachedAiInfo(mid)?.nickname == ai.nickname }

        // Long press opens the row's option dialog; tv1 marks the conversation read.
        row().performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv1).performClick()
        // Waits for both the server's unread count and the badge on the row.
        idleUntil("read") { server.imConversations("$uid").single()["unreadCount"] == 0 && !row().findViewById<View>(R.id.tvUnreadCount).isShown }

        row().performLongClick()
        // tv3 asks to delete, and the confirm dialog that follows must be accepted too.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv3).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        // The server's conversation list is empty and the list shows its empty view.
        idleUntil("deleted") { server.imConversations("$uid").isEmpty() && list.mDatabind.emptyView.isShown }
    }

    @Test
    fun sentTextGetsTheCharactersReplyOnScreen() {
        val chat = openChat()
        chat.send("今天天气不错")
        chat.awaitReplyTo("今天天气不错")
        // A new user's free-message count is expected to be 19 after this one text.
        assertEquals(19, server.state.users[uid]!!.sendNum)
        // The input is cleared once the text has been sent.
        assertEquals("", chat.binding.messageInput.text.toString())
    }

    @Test
    fun withNoFreeMessagesLeftTheScreenOffersAMessagePackAndNoReplyComes() {
        // No free messages left, so sending should be refused.
        server.state.users[uid]!!.sendNum = 0
        val chat = openChat()
        chat.send("在吗")
        idleUntil("no-messages notice") { chat.requireView().texts().any { it.contains(app.getString(R.string.buy_message_package)) } }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The refused message stays in the list with `sendState` 0.
        assertTrue(chat.mViewModel.msgListLiveData.value!!.any { it.customMsgBean?.nativeStates?.sendState == 0 })
        TestServer.settle()
        // After settling, no reply quoting the words has appeared.
        assertFalse(chat.requireView().texts().any { it.contains("「在吗」") })
        // Nothing was bought: the user stays without messages and without VIP.
        assertEquals(0, server.state.users[uid]!!.sendNum)
        assertFalse(server.state.users[uid]!!.vip)
    }

    @Test
    fun theChatPlaysTheSweetHeartAndLeavingItWhileTheHeartLoadsIsQuiet() {
        val heart = openChat().binding.giftAnimationView
        // The sweet heart animation starts on opening, and its failure toast was never shown.
        idleUntil("sweet heart playing") { heart.isAnimating }
        assertFalse(ShadowToast.showedToast(app.getString(R.string.animation_play_failed)))
        // Opened again and left as soon as the sweet level shows, before the server has answered for the heart.
        val from = host()
        // Runs under the monitor of `server.state`, so any server code synchronizing on the same
        // object waits until the closing observer is registered.
        val again = synchronized(server.state) {
            ConversationActivity.go2Conversation(from, mid)
            val chat = follow(from, ConversationActivity::class.java).supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().single()
            // Taken out of `screens` because the observer closes this screen itself, and tearDown
            // must not close it a second time.
            val screen = screens.removeAt(screens.lastIndex)
            // Closes the screen on the first sweet-level value, before anything that depends on it
            // has arrived.
            chat.mViewModel.sweetInfo.observe(chat.viewLifecycleOwner) { screen.close() }
            chat
        }
        idleUntil("chat left") { !again.isAdded }
        // The test passes if the callbacks that arrive after leaving run without throwing.
        TestServer.settle()
    }

    @Test
    fun heldToTalkVoiceMessageIsAnsweredAndAReplyIsReadAloud() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val chat = openChat()
        // The shown window has the focus, as on a device.
        screens.last().windowFocusChanged(true)
        // Switches the input from text to hold-to-talk.
        chat.binding.selectCheckBox.performClick()
        val talk = chat.binding.voiceView
        idleUntil("voice mode") { talk.isShown }
        // A touch at (0, 0) with down time 0 and event time now.
        fun touch(action: Int) = talk.dispatchTouchEvent(MotionEvent.obtain(0L, SystemClock.uptimeMillis(), action, 0f, 0f, 0))
        touch(MotionEvent.ACTION_DOWN)
        // The button shows the release-to-cancel text once recording has started.
        idleUntil("recording") { talk.text.toString() == app.getString(R.string.release_canceled) }
        // Held for three seconds.
        val held = SystemClock.uptimeMillis() + 3000
        // Polls until the clock is three seconds past the press.
        idleUntil("three seconds held") { SystemClock.uptimeMillis() >= held }
        // The file the screen records to, and its length as the device's MediaMetadataRetriever reads it.
        val file = ConversationViewModel::class.java.getDeclaredField("audioFile").apply { isAccessible = true }.get(chat.mViewModel) as File
        // Reports a 3000 ms duration for that file's URI, so the message is sent as three seconds
        // long and the reply quotes a three-second voice.
        ShadowMediaMetadataRetriever.addMetadata(file.toURI().toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        touch(MotionEvent.ACTION_UP)
        val bubble = chat.awaitReplyTo("（一段3秒的语音）")
        // Exactly one audio/wav upload reached the server, byte for byte the recorded file.
        assertArrayEquals(file.readBytes(), server.state.uploads.values.single { it.first == "audio/wav" }.second)
        bubble.findViewById<View>(R.id.layoutText2Audio).performClick()
        // Playback is recognized by the current URL pointing into the server's static audio.
        idleUntil("reply audio playing") { mVoiceManager.currentUrl?.startsWith(TestServer.base + "/static/audio/") == true }
    }

    private fun callScreen(): ConversationFragment {
        // Microphone and Bluetooth permissions are granted so the call can start without prompts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        // Sets the per-user `isShowCallDialog_` flag to true before the chat opens.
        Analytics.put("isShowCallDialog_$uid", true)
        val chat = openChat()
        chat.binding.voiceModeButton.performClick()
        return chat
    }

    @Test
    fun callButtonOpensTheCallWhichTheCharacterAnswersAndHangUpEndsIt() {
        // Five coins, enough for the call to be accepted.
        server.state.users[uid]!!.coin = 5
        // The user's voice at the microphone: a tone while speaking, silence otherwise.
        val speaking = AtomicBoolean(false)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                val voice = speaking.get()
                // While speaking, a 440 Hz tone at a 16 kHz sample rate with amplitude 8000 is
                // written; e.g. i = 10 gives sin(1.728) ≈ 0.988, so about 7901. i restarts at 0 on
                // each read, and silence is all zeros.
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = if (voice) (8000 * sin(2 * PI * 440 * i / 16000)).toInt().toShort() else 0
                // Reports the whole requested size as filled on every read.
                return sizeInShorts
            }
        })
        val chat = callScreen()
        // A real WebSocketService, whose binder is what the call screen gets when it binds.
        val service = Robolectric.buildService(WebSocketService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, WebSocketService::class.java), service.onBind(Intent()))
        val call = follow(chat.requireActivity(), CallActivity::class.java)
        idleUntil("the character's greeting") { call.window.decorView.texts().any { it.contains("我是${ai.nickname}") } }
        // The server holds exactly one active call.
        assertEquals(1, server.state.calls.size)
        // The user speaks for three seconds, then is silent; the speaking animation runs while the voice comes in.
        speaking.set(true)
        val spoken = SystemClock.uptimeMillis() + 3000
        idleUntil("speaking animation") { call.findViewById<View>(R.id.speakingAnim).isShown }
        idleUntil("three seconds spoken") { SystemClock.uptimeMillis() >= spoken }
        speaking.set(false)
        // The call sends what was heard, a three-second stretch, to /v1/im/audioText; the character's answer to it plays in
        // the call, its words on the screen.
        val player = (CallViewModel::class.java.getDeclaredField("audioPlayer").apply { isAccessible = true }.get(call.mViewModel) as AudioPlayerManager).mVoicePlayer
        idleUntil("the character's answer playing") {
            player.isPlaying() && call.window.decorView.texts().any { it.contains("「（一段3秒的话）」") && it.contains(ai.nickname) }
        }
        // The hang-up button is found by its text, and exactly one must match.
        val hangUp = ArrayList<View>().also { call.window.decorView.findViewsWithText(it, app.getString(R.string.msg_hang_up), View.FIND_VIEWS_WITH_TEXT) }
        hangUp.single().performClick()
        // Hanging up finishes the screen and ends the call on the server.
        idleUntil("call ended") { call.isFinishing && server.state.calls.isEmpty() }
        // The chat keeps the call, with its length, as a message.
        val again = openChat()
        // A call message whose text starts with the voice-calling string.
        assertTrue(again.mViewModel.msgListLiveData.value!!.any {
            it.customMsgBean?.isCallMsg() == true && it.customMsgContent?.text?.startsWith(app.getString(R.string.voice_calling)) == true
        })
    }

    @Test
    fun callWithoutCoinsIsRefusedAndLeadsToRecharge() {
        val chat = callScreen()
        val activity = chat.requireActivity()
        // Some screen has been started in answer to the call button.
        idleUntil("refusal") { shadowOf(activity).peekNextStartedActivity() != null }
        TestServer.settle()
        // Drains both plain starts and starts for a result, so any attempt to open the call screen
        // would be seen.
        val started = generateSequence { shadowOf(activity).nextStartedActivity?.component?.className }.toList() +
            generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className }.toList()
        assertTrue(started.toString(), CallActivity::class.java.name !in started)
        // The first plain start is the web page.
        assertEquals(WebViewActivity::class.java.name, started.first())
    }

    @Test
    fun recommendationsPageOnAndOpenTheChat() {
        // More characters than one page holds.
        repeat(10) { server.state.apply { Ai(id(), "角色$it", 2, 0).also { a -> ais[a.mid] = a } } }
        // Page 1 is fetched directly and handed to the screen as JSON, as the caller would.
        val page1 = runBlocking { NetworkApiService.requestWithBuilder<Any>("/v1/ai/recommendList") { put("page", "1") } }
        val from = host()
        from.startActivity(Intent(from, AiRecommendActivity::class.java).putExtra("list", Gson().toJson(page1.getResponseData())))
        val pager = follow(from, AiRecommendActivity::class.java)
        val items = pager.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).adapter!!
        // The first page's size; a larger adapter means the pager loaded page 2 itself.
        val first = ((page1.getResponseData() as Map<*, *>)["list"] as List<*>).size
        idleUntil("next page") { items.itemCount > first }
        var go: View? = null
        // Waits for a card's go-to-chat button to be shown.
        idleUntil("card") { go = pager.window.decorView.findViewById(R.id.tvGo2Chat); go?.isShown == true }
        go!!.performClick()
        val intent = shadowOf(pager).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("mid")!!.isNotEmpty())
        // Opening the chat also finishes the pager.
        assertTrue(pager.isFinishing)
    }

    @Test
    fun showcaseFromTheChatListsTheCardsNotYetOwned() {
        val chat = openChat()
        // The extra button opens the settings screen, whose text shows her shop window with the
        // character's name.
        chat.binding.extraButton.performClick()
        val settings = follow(chat.requireActivity(), SettingActivity::class.java)
        assertTrue(settings.window.decorView.texts().contains(app.getString(R.string.her_shop_window, ai.nickname)))
        // The showcase lists sit two child-fragment levels below the settings fragments;
        // `pageType` tells them apart.
        fun tab(type: Int) = settings.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AiShowcaseListFragment>().single { it.pageType == type }
        // Page 2 shows every card in the character's gallery, while page 1 has reached load state
        // -1.
        idleUntil("cards") { tab(2).mViewModel.cards.value.size == ai.galleryIds.size && tab(1).mViewModel.loadState.value == -1 }
        assertTrue(tab(1).mViewModel.cards.value.isEmpty())
    }

    /** The views under this one whose text contains the words. */
    private fun View.withText(words: String) = ArrayList<View>().also { findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }

    @Test
    fun quickReplyIsSentAndAReplyCanBeRated() {
        val chat = openChat()
        chat.binding.quickReplyLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        var option: View? = null
        idleUntil("quick replies") { option = dialog.window!!.decorView.withText("你今天过得怎么样？").firstOrNull(); option != null }
        (option!!.parent as View).performClick()
        chat.awaitReplyTo("你今天过得怎么样？")
        // Choosing a quick reply closes the dialog.
        assertFalse(dialog.isShowing)
        // Rating the character's reply.
        val reply = chat.mViewModel.msgListLiveData.value!!.last { !it.imMsg.isSelf }.customMsgBean!!.msgId.toLong()
        chat.mViewModel.feedback(reply.toInt(), 1)
        // The server stores the rating of 1 under that message id.
        idleUntil("feedback stored") { server.state.msgFeedback[reply] == 1 }
    }

    @Test
    fun themesAndRandomPictureBringPicturesAndTheChatWearsTheCharactersBackground() {
        val chat = openChat()
        val gallery = ai.galleryIds.mapNotNull { server.state.cards[it]?.url }
        // The chat's background is the first gallery picture.
        assertEquals(gallery.first(), chat.mViewModel.bgImage.get())
        // The theme button offers the picture themes the sweet level has unlocked.
        chat.binding.themeButton.performClick()
        val themes = ShadowDialog.getLatestDialog()
        // The picture themes are on the pager's second page; jumping without smooth scrolling.
        themes.findViewById<ViewPager2>(R.id.recycler).setCurrentItem(1, false)
        var tag: View? = null
        idleUntil("picture themes") { tag = themes.window!!.decorView.withText("日常").firstOrNull(); tag?.isShown == true }
        // Walks up to the tag view that is a direct child of the TagFlowLayout, the view its click
        // handling listens on.
        generateSequence(tag) { it.parent as? View }.first { it.parent is TagFlowLayout }.performClick()
        // Image messages (type 3) sent from the character to this user.
        fun pictures() = server.state.messages.count { it.from == mid && it.to == "$uid" && it.type == 3 }
        idleUntil("themed picture") { pictures() == 1 }
        chat.mViewModel.sendRandomPic()
        idleUntil("random picture") { pictures() == 2 }
        idleUntil("pictures in the chat") { chat.mViewModel.msgListLiveData.value!!.count { !it.imMsg.isSelf && it.customMsgBean!!.isImageMsg() } == 2 }
        val list = chat.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        idleUntil("picture on screen") { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.ivPic)?.isShown == true } }
        // The count is expected at 18 after the themed and random pictures.
        assertEquals(18, server.state.users[uid]!!.sendNum)
    }

    @Test
    fun pullingDownLoadsOlderMessagesAndResetStartsTheChatAfresh() {
        repeat(12) { server.imSend("$uid", mid, 1, "第${it}句") }
        val chat = openChat()
        // The first load shows 20 messages; the older page later brings the total to 24.
        assertEquals(20, chat.mViewModel.msgListLiveData.value!!.size)
        // The user pulls the list down: the spinner turns and the layout calls its listener.
        val refresh = chat.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).parent as SwipeRefreshLayout
        // The spinner is turned on by hand as a pull would.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil("older page") { chat.mViewModel.msgListLiveData.value!!.size == 24 }
        idleUntil("spinner stopped") { !refresh.isRefreshing }
        // The older page is prepended, so the oldest text is first.
        assertTrue(chat.mViewModel.msgListLiveData.value!!.first().customMsgContent!!.text!!.contains("第0句"))

        chat.binding.optionButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        // The server records the reset under "uid:mid".
        idleUntil("reset") { server.state.resetAt.containsKey("$uid:$mid") }
        chat.send("又见面了")
        // The character greets the user as at the start of a chat.
        assertTrue(chat.awaitReplyTo("又见面了").texts().any { it.contains("你好！我是${ai.nickname}") })
    }

    @Test
    fun swipingTheHomePagerOpensTheNextChat() {
        // Page 1 of the home feed for tab 1.
        val page1 = runBlocking { NetworkApiService.requestWithBuilder<Any>("/v2/ai/list") { put("tab", "1"); put("page", "1") } }
        // Three characters: the pager asks the feed for more only past three.
        val homes = Gson().fromJson(Gson().toJson(page1.getResponseData()), HomeBean::class.java).list.take(3)
        val from = host()
        ConversationActivity.goToHomeList(from, homes, 0, 2, 1)
        val pager = follow(from, ConversationActivity::class.java).fragment<ConversationViewPagerFragment>()
        // The chat page that is currently resumed.
        fun shown() = pager.childFragmentManager.fragments.filterIsInstance<ConversationFragment>().singleOrNull { it.isResumed }
        fun showing(i: Int) = shown()?.binding?.titleText?.text?.toString() == homes[i].nickname
        idleUntil("the chosen chat") { showing(0) }
        // Moving the pager to the second character.
        pager.mDatabind.viewPager.currentItem = 1
        idleUntil("the next chat") { showing(1) }
    }

    @Test
    fun plotChatOpensOnTheCardAndTheCharacterAnswersInItsScene() {
        // The first of the character's cards that allows a plot.
        val card = ai.galleryIds.mapNotNull { server.state.cards[it] }.first { it.enablePlot }
        // The user owns the card, so the plot can open.
        server.state.users[uid]!!.cards += card.id
        server.imSend("$uid", mid, 1, "你好")
        val from = host()
        ConversationActivity.go2Plot(from, mid, "${card.id}")
        // The plot screen starts only after the plot info has been fetched.
        idleUntil("plot info") { shadowOf(from).peekNextStartedActivity() != null }
        val chat = follow(from, ConversationActivity::class.java).fragment<ConversationFragment>()
        idleUntil("plot chat") { chat.mViewModel.msgListLiveData.value != null }
        assertTrue(chat.mViewModel.isPlotMode.get())
        // Its conversation id is in the app's range for plots.
        assertTrue(chat.mViewModel.plotId.toLong() >= 1_000_000_000L)
        chat.send("我们去散步")
        assertTrue(chat.awaitReplyTo("我们去散步").texts().any { it.contains("（${card.title}）") })
        // The plot keeps its own conversation and counts its own turns; the character's plain chat holds nothing of it.
        chat.send("再走一会儿")
        assertTrue(chat.awaitReplyTo("再走一会儿").texts().any { it.contains("第2句话") })
        // The plain chat still holds two messages; the plot's messages are not among them.
        assertEquals(2, server.imMessages("$uid", mid).size)
        // The 消息 list shows the plain chat only.
        val list = ConversationListFragment()
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        idleUntil("list") { list.mViewModel.conversations.value?.isNotEmpty() == true }
        assertEquals(listOf(mid), list.mViewModel.conversations.value!!.map { it.userID })
        assertEquals(1, list.mDatabind.recyclerView.adapter!!.itemCount)
        // Resetting the plot chat starts the plot afresh. A plot chat's screen hides the reset button; this is what its dialog confirms.
        assertFalse(chat.binding.optionButton.isShown)
        // Called directly, as the reset dialog's confirm would do.
        chat.mViewModel.resetChatContext()
        // Any reset recorded on the server.
        idleUntil("plot reset") { server.state.resetAt.isNotEmpty() }
        chat.send("重新开始吧")
        assertTrue(chat.awaitReplyTo("重新开始吧").texts().any { it.contains("（${card.title}）") && it.contains("你好！我是${ai.nickname}") })
        // The plain chat's count goes on: 你好 was its first turn.
        val plain = openChat()
        plain.send("我回来了")
        assertTrue(plain.awaitReplyTo("我回来了").texts().any { it.contains("第2句话") })
        // Resetting the plain chat from its screen leaves the plot's count going on.
        plain.binding.optionButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        idleUntil("plain reset") { server.state.resetAt.containsKey("$uid:$mid") }
        chat.send("接着走")
        assertTrue(chat.awaitReplyTo("接着走").texts().any { it.contains("第2句话") })
    }
}
