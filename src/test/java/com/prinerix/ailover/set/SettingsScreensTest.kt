/*
 * Opens the settings screens, the me tab and the splash screen as the app does, then checks what
 * they show and what reaches TestServer's state. Launchers run from a plain host activity, and the
 * intent they start is replayed into a SettingActivity. setUp resets the server and then waits
 * NAV_GUARD_MS, because the app drops a navigation that follows the previous one too closely.
 * RecyclerView rows are forced into existence with a fixed-size layout, and adapter items are read
 * straight from the MultiTypeAdapter. Server state is always read inside synchronized(state),
 * because request threads change it.
 */
package com.prinerix.ailover.set

import android.app.Activity
import android.os.Bundle
import androidx.navigation.findNavController
import app.session.DiyConfigStore
import com.prinerix.ailover.activity.SplashActivity
import com.prinerix.ailover.diy.viewmodel.EditDiyInfoViewModel
import com.prinerix.ailover.diy.widgets.VoiceSelectView
import com.prinerix.ailover.login.ui.LoginActivity
import com.zenlenix.lib.util.ChannelUtils
import stubserver.Ai
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.session.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.fragment.MeFragment
import com.prinerix.ailover.info.model.CardListBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.model.MedalItemBean
import com.prinerix.ailover.view.AppTitleBar
import com.torletor.chatbot.R
import com.zenlenix.lib.util.Analytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The settings screens and the me tab, opened as the app opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    companion object {
        /**
         * Wall-clock pause taken before each navigation a test makes, so the app's navigation
         * guard lets the navigation through.
         */
        const val NAV_GUARD_MS = 500L
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Re-read on every access, so it follows whatever state object TestServer currently holds
     * after reset().
     */
    private val state get() = TestServer.server.state

    @Before
    fun setUp() {
        TestServer.reset()
        // The pause also covers the gap after the previous test, whose last navigation may have
        // happened less than 500 ms ago.
        pauseBeforeNavigating()
    }

    /** The app drops a navigation within [NAV_GUARD_MS] of wall-clock time after the one before (navigateAction); a person pauses longer between screens. */
    private fun pauseBeforeNavigating() = Thread.sleep(NAV_GUARD_MS)

    /** Logs in and loads the user info the way the app does after login. */
    private fun loginWithInfo(): Long {
        val uid = TestServer.login()
        // Setting the flag and calling getUserInfo repeat what the app does after login. The wait
        // ends when UserManager reports the uid the server returned.
        Analytics.put("is_login", true)
        appViewModel.getUserInfo()
        TestServer.idleUntil("user info") { UserManager.getUid() == "$uid" }
        return uid
    }

    private fun post(path: String, vararg p: Pair<String, Any?>) = runBlocking { NetworkApiService.postJsonBody<Any>(path, mapOf(*p)) }

    /** Buys a free card, as the showcase does, so the user owns one. */
    private fun buyFreeCard(): Int {
        // Picks the first card that costs 0 coins; first throws if the server holds no free card.
        val card = synchronized(state) { state.cards.values.first { it.coin == 0 } }
        assertTrue(post("/v1/ai/buyCard", "id" to card.id).isSuccess)
        return card.id
    }

    /** Runs a SettingActivity launcher from a plain activity and opens the screen it starts. */
    private fun settings(open: (Activity) -> Unit): SettingActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        open(host)
        // Replays the intent the launcher started on the host, so the screen opens with the
        // launcher's own extras.
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun RecyclerView.row(position: Int): View {
        // Robolectric does not lay views out by itself. Measuring and laying out at an exact
        // 1080×5000 size makes the RecyclerView bind the row after scrolling to it. Without that,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Items come straight from the adapter, so the tests check data independently of which rows
     * are bound.
     */
    private fun items(rv: RecyclerView) = (rv.adapter as MultiTypeAdapter).items

    /** Opens the me tab of the main screen, taps the entry it picks and opens the settings screen that entry starts. */
    private fun fromMeTab(entry: (MeFragment) -> View): SettingActivity {
        Analytics.put("is_login", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tvMe).performClick()
        // Index 4 of MainActivity's fragments is the me tab opened by the tvMe click.
        val me = main.fragments[4] as MeFragment
        TestServer.idleUntil("me tab") { me.isAdded }
        // The entry is tapped only after the fragment is added, because its views do not exist
        // before that.
        entry(me).performClick()
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Depth-first search that checks the root first and then children in index order; it returns
     * the first view of the type, or null if there is none.
     */
    private fun <T : View> first(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { first(root.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun handbookListsOwnedCardsAndOpensOne() {
        TestServer.login()
        val id = buyFreeCard()
        val activity = settings { SettingActivity.openHandbook(it) }
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.idleUntil("cards") { items(rv).isNotEmpty() }
        // The handbook lists exactly the one card bought above, and tapping its row opens the
        // large-image showcase.
        assertEquals(listOf(id), items(rv).map { (it as CardListBean).id })
        rv.row(0).performClick()
        assertEquals(ShowcaseLargeImgActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun medalWallShowsTheMedalsOfTheLoggedInUser() {
        loginWithInfo()
        buyFreeCard()
        val activity = settings { SettingActivity.openMedalWall(it) }
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.idleUntil("medals") { items(rv).isNotEmpty() }
        val medals = items(rv).map { it as MedalItemBean }
        // With one free card owned, the only earned medal (status 1) is the card-collector medal,
        // and its row shows the avatar image.
        assertEquals(listOf("卡片收藏家"), medals.filter { it.status == 1 }.map { it.name })
        assertEquals(View.VISIBLE, rv.row(medals.indexOfFirst { it.status == 1 }).findViewById<View>(R.id.ivAiAvatar).visibility)
    }

    @Test
    fun messagePermissionRowOpensSystemSettingsAndShowsGrantOnResume() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // With notifications off, row 1 offers the "go set" button, which opens the system's
        // notification settings for the app.
        notifications.setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(MsgReceiveSettingsActivity::class.java).setup()
        val rv = controller.get().findViewById<RecyclerView>(R.id.recyclerView)
        val button = rv.row(1).findViewById<TextView>(R.id.tvSet)
        assertEquals(app.getString(R.string.set_go), button.text.toString())
        button.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(controller.get()).nextStartedActivity.action)

        notifications.setNotificationsEnabled(true)
        // Pausing and resuming makes the screen check the permission again; after settling, row 1
        // shows the "opened" text and its button is disabled.
        controller.pause().resume()
        TestServer.settle()
        val granted = rv.row(1).findViewById<TextView>(R.id.tvSet)
        assertEquals(app.getString(R.string.has_opend), granted.text.toString())
        assertFalse(granted.isEnabled)
    }

    @Test
    fun reportNeedsReasonAndIssueThenReachesTheServer() {
        val uid = TestServer.login()
        // Reports the first AI the server holds.
        val mid = synchronized(state) { state.ais.keys.first() }
        val activity = settings { SettingActivity.openReport(it, "$mid") }
        val reasons = activity.findViewById<RecyclerView>(R.id.rvReason)
        val issues = activity.findViewById<RecyclerView>(R.id.rvProblem)
        TestServer.idleUntil("report options") { items(reasons).isNotEmpty() && items(issues).isNotEmpty() }
        // The submit button is the first Button found under the window's root view.
        val submit = first(reasons.rootView, Button::class.java)!!
        assertFalse(submit.isEnabled)
        // Choosing a reason alone leaves submit disabled; it is enabled only once an issue is
        // chosen and a description is entered.
        reasons.row(1).performClick()
        TestServer.settle()
        assertFalse(submit.isEnabled)
        issues.row(2).performClick()
        activity.findViewById<EditText>(R.id.etDes).setText("角色资料不当")
        TestServer.settle()
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The screen finishes itself after a successful submit, which is what ends the wait.
        TestServer.idleUntil("submitted") { activity.isFinishing }
        val sent = synchronized(state) { state.complaints.last() }
        // Rows are zero-based, so row 1 of the reasons is sent as reasonId 2 and row 2 of the
        // issues as issueId 3. uid, mid and the remark pass through unchanged.
        assertEquals(listOf(uid, mid, 2, 3, "角色资料不当"), listOf("uid", "mid", "reasonId", "issueId", "remark").map { sent[it] })
    }

    @Test
    fun developerScreenRefusesAWrongPassword() {
        val activity = settings { SettingActivity.openSettings(it) }
        val right = activity.findViewById<AppTitleBar>(R.id.id_titleBar).mRightText!!
        // Eight taps on the title bar's right text open the developer password dialog.
        repeat(8) { right.performClick() }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.dev_setting_psw_edit).setText("123456")
        dialog.findViewById<View>(R.id.dev_setting_confirm_text).performClick()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // After a wrong password the dialog stays open, developer mode stays off, and no activity
        // is started.
        assertTrue(dialog.isShowing)
        assertFalse(SettingDevActivity.devEnabled)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun meTabEditsTheAvatarThroughTheProfileDialog() {
        val uid = TestServer.login()
        // A known nickname lets the wait below recognise when the me tab has loaded the profile.
        assertTrue(post("/v1/user/saveInfo", "nickname" to "小明", "sex" to 1).isSuccess)
        Analytics.put("is_login", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tvMe).performClick()
        val me = main.fragments[4] as MeFragment
        TestServer.idleUntil("profile") { me.isAdded && me.mDatabind.tvAction.text.toString() == "小明" }

        me.mDatabind.tvAction.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The picker ignores a call within 600 ms of the device's start (its double-click guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Opens the picture picker from the profile dialog.
        dialog.findViewById<View>(R.id.shadowLayout).performClick()
        // A real 600×600 PNG in the cache directory serves as the cropped file the picker returns.
        val png = File(app.cacheDir, "avatar.png").also { ImageIO.write(BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "png", it) }
        // What the picker hands back once a picture is chosen and cropped.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(
            arrayListOf(LocalMedia().apply { cutPath = png.path; width = 600; height = 600; mimeType = "image/png" }))
        dialog.findViewById<View>(R.id.tvComplete).performClick()
        // tvComplete uploads the picture and saves it as the avatar; the dialog closes once that
        // is done.
        TestServer.idleUntil("avatar saved") { !dialog.isShowing }

        val url = synchronized(state) { state.users[uid]!!.headPic }
        assertTrue(url.contains("/static/upload/"))
        assertEquals(url, me.mViewModel.headPicUrl.get())
        // The uploaded URL, under /static/upload/, is the same in the server record, the me-tab
        // view model and UserManager.
        assertEquals(url, UserManager.getUserInfo().user!!.headPic)
    }

    @Test
    fun settingsListOpensAboutAndAccountProtection() {
        val uid = TestServer.login()
        val activity = settings { SettingActivity.openSettings(it) }
        val nav = activity.findNavController(R.id.set_fragment)
        // Row 5 of the settings list opens About, which shows the version as "V1.0.0".
        activity.findViewById<RecyclerView>(R.id.recyclerView).row(5).performClick()
        TestServer.settle()
        assertEquals(R.id.aboutFragment, nav.currentDestination!!.id)
        val version = activity.findViewById<TextView>(R.id.tvVersion)
        assertEquals("V1.0.0", version.text.toString())
        // A long press on the logo adds the channel, once.
        repeat(2) { activity.findViewById<View>(R.id.logo).performLongClick() }
        // The second long press leaves the text as it was, so the channel suffix appears only
        // once.
        assertEquals("V1.0.0 channel: ${ChannelUtils.getChannel()}", version.text.toString())

        // Back to the list, then row 1 and its account-protection entry, with a guard pause before
        // each navigation.
        nav.popBackStack()
        TestServer.settle()
        pauseBeforeNavigating()
        activity.findViewById<RecyclerView>(R.id.recyclerView).row(1).performClick()
        TestServer.settle()
        pauseBeforeNavigating()
        activity.findViewById<View>(R.id.tvAccountProtection).performClick()
        TestServer.settle()
        assertEquals(R.id.accountProtectionFragment, nav.currentDestination!!.id)
        // A phone login has its number bound: the page shows it, masked, and offers no second binding.
        val phone = synchronized(state) { state.users[uid]!!.phone!! }
        val button = activity.findViewById<TextView>(R.id.button)
        TestServer.idleUntil("bound phone") { !button.isEnabled }
        // The bound number is masked as its first 3 digits, "****" and its last 4 digits; for
        // example, "13600000000" becomes "136****0000". The title shows the high protection level.
        assertEquals(app.getString(R.string.account_bind_phone, phone.take(3) + "****" + phone.takeLast(4)), button.text.toString())
        assertEquals(app.getString(R.string.account_title_high), activity.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun accountProtectionShowsAPhoneBoundFromItAtOnce() {
        // A WeChat login creates a user without a phone number, so account protection opens with
        // the low-level title and the binding button enabled.
        val wechat = runBlocking { NetworkApiService.postJsonBody<Any>("/v1/login/wechat", mapOf("openId" to "wx-bind")) }
        val uid = ((wechat.responseData as Map<*, *>)["uid"] as Number).toLong()
        val activity = fromMeTab { it.mDatabind.tvSet }
        val nav = activity.findNavController(R.id.set_fragment)
        activity.findViewById<RecyclerView>(R.id.recyclerView).row(1).performClick()
        TestServer.settle()
        pauseBeforeNavigating()
        activity.findViewById<View>(R.id.tvAccountProtection).performClick()
        TestServer.settle()
        assertEquals(app.getString(R.string.account_title_low), activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        pauseBeforeNavigating()
        // The button starts binding: enter the phone, go to the code screen, then enter the code
        // the server issued to that number.
        activity.findViewById<View>(R.id.button).performClick()
        TestServer.settle()
        val phone = "13600000000"
        activity.findViewById<EditText>(R.id.etPhone).setText(phone)
        pauseBeforeNavigating()
        activity.findViewById<View>(R.id.tvNext).performClick()
        TestServer.idleUntil("code screen") { nav.currentDestination!!.id == R.id.bindPhoneVerifyCodeFragment }
        activity.findViewById<EditText>(R.id.etCode).setText(TestServer.server.pendingCode(phone))
        activity.findViewById<View>(R.id.tvLogin).performClick()
        // After a successful bind, navigation returns to the account-protection page.
        TestServer.idleUntil("bound") { nav.currentDestination!!.id == R.id.accountProtectionFragment }
        TestServer.settle()
        assertEquals(phone, synchronized(state) { state.users[uid]!!.phone })
        // The page it returns to shows the new number at once, as it would when opened again.
        assertEquals(app.getString(R.string.account_title_high), activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        val button = activity.findViewById<TextView>(R.id.button)
        // The returned page already shows the high-level title, the masked new number and a
        // disabled button.
        assertEquals(app.getString(R.string.account_bind_phone, "136****0000"), button.text.toString())
        assertFalse(button.isEnabled)
    }

    @Test
    fun meTabFeedbackHistoryShowsTheSentFeedbacksAndOpensOne() {
        TestServer.login()
        // Sends two feedbacks; ids keeps the server's ids in sending order.
        val ids = listOf("闪退", "没有声音").map {
            ((post("/v1/app/feedback", "reason" to 1, "desc" to it, "formatType" to 0).responseData as Map<*, *>)["id"] as Number).toLong()
        }
        val activity = fromMeTab { it.mDatabind.tvOpinion }
        // The title bar's right text opens the feedback history.
        activity.findViewById<AppTitleBar>(R.id.id_titleBar).mRightText!!.performClick()
        TestServer.settle()
        val nav = activity.findNavController(R.id.set_fragment)
        assertEquals(R.id.feedbackHistoryFragment, nav.currentDestination!!.id)
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.idleUntil("history") { items(rv).size == 2 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView).visibility)
        // Newest first; a tap on a row opens that feedback's detail.
        pauseBeforeNavigating()
        // The list shows the newest feedback first, so row 1 is the first one sent, whose id the
        // detail screen receives as feedbackId.
        rv.row(1).performClick()
        TestServer.settle()
        assertEquals(R.id.feedbackDetailsFragment, nav.currentDestination!!.id)
        assertEquals("${ids[0]}", nav.currentBackStackEntry!!.arguments!!.getString("feedbackId"))
    }

    @Test
    fun feedbackPictureOpensInTheImageViewer() {
        TestServer.login()
        val picture = TestServer.server.url("/static/img/feedback.png")
        // formatType 1 sends the feedback with a picture URL.
        val sent = post("/v1/app/feedback", "reason" to 1, "desc" to "闪退", "url" to picture, "formatType" to 1)
        val id = ((sent.responseData as Map<*, *>)["id"] as Number).toLong()
        val activity = settings {
            SettingActivity.launch(it, R.navigation.feedback_navigation, R.id.feedbackDetailsFragment, Bundle().apply { putString("feedbackId", "$id") })
        }
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.idleUntil("detail") { items(rv).isNotEmpty() }
        // Tapping the picture in the first detail row opens the image-viewer destination.
        rv.row(0).findViewById<View>(R.id.iv).performClick()
        TestServer.settle()
        assertEquals(R.id.imgLookFragment, activity.findNavController(R.id.set_fragment).currentDestination!!.id)
        // The viewer is handed the feedback's own picture (Glide's network load does not complete under Robolectric here).
        val viewer = activity.supportFragmentManager.findFragmentById(R.id.set_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        assertEquals(picture, viewer.requireArguments().getString("image"))
    }

    @Test
    fun teenModeOpensTheAppInSettingsAndOnlyItsPasswordEndsIt() {
        // A stored teen-mode password makes the splash screen open SettingActivity instead of the
        // main screen.
        Analytics.put("teem_mode_pass", "1357")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // peek leaves the intent in place, so the next line can still take it with
        // nextStartedActivity.
        TestServer.idleUntil("splash") { shadowOf(app).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.teen_mode_open), activity.findViewById<TextView>(R.id.tvTeenModeStatus).text.toString())
        activity.findViewById<View>(R.id.tvOpenTeenMode).performClick()
        TestServer.settle()
        val input = activity.findViewById<EditText>(R.id.etPassWord)
        input.setText("2468")
        // A wrong password shows a toast, keeps the stored password and starts nothing.
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        assertEquals("1357", Analytics.getString("teem_mode_pass"))
        assertNull(shadowOf(activity).nextStartedActivity)
        input.setText("1357")
        assertNull(Analytics.getString("teem_mode_pass"))
        // The correct password removes the stored password and starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun voiceSelectorSavesAnotherVoiceOnlyOnceOneIsPicked() {
        val uid = TestServer.login()
        // The AI is inserted directly into the server state, owned by the logged-in user.
        val ai = synchronized(state) { Ai(state.id(), "小白", 2, uid).also { state.ais[it.mid] = it } }
        val vm = EditDiyInfoViewModel()
        vm.requestDiyConfig()
        vm.requestAiInfo("${ai.mid}")
        // changeVoice needs both the AI's info and the DIY config loaded before it is called.
        TestServer.idleUntil("info and config") { vm.aiInfo.get() != null && DiyConfigStore.currentDiyConfig != null }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        vm.changeVoice(View(host))
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        // The character's own voice (1) is marked; confirming it again is not offered.
        assertFalse(confirm.isEnabled)
        // Row 0 is the AI's current voice (1); tapping it leaves confirm disabled.
        val rows = dialog.findViewById<VoiceSelectView>(R.id.voicePicker).mRecyclerView
        rows.row(0).performClick()
        assertFalse(confirm.isEnabled)
        // A moment later (each row ignores a second tap within 600 ms; the list rebinds its rows).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Row 1 picks another voice, which enables confirm. Confirming saves voice 2 on the server
        // and in voiceStatus, then closes the dialog.
        rows.row(1).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        TestServer.idleUntil("voice saved") { !dialog.isShowing }
        assertEquals(2, synchronized(state) { ai.voiceId })
        assertEquals(2, vm.voiceStatus.value)
    }
}
