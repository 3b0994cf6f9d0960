/*
 * Drives the me-tab, account-deletion, feedback, log-upload, teen-mode, update, payment and
 * edit-dialog flows through their view models and Robolectric-hosted screens against TestServer.
 * Most tests first call login(), which walks the same two view models the phone login uses and
 * returns a fresh number. Results are awaited with idleUntil, which alternates draining the main
 * looper with short sleeps so the server's replies can arrive. setUp points ServerConfig at the
 * test server and clears cookies before every test, so no session carries over between tests.
 */
package com.prinerix.ailover.set

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.session.ServerConfig
import app.session.UserManager
import com.prinerix.ailover.dialog.AppUpdateDialog
import com.prinerix.ailover.dialog.EditInfoDialog
import com.prinerix.ailover.dialog.EditViewBottomDialog
import com.prinerix.ailover.login.viewmodel.EnterPhoneViewModel
import com.prinerix.ailover.login.viewmodel.EnterVerifyViewModel
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.set.model.AppUpdateBean
import com.prinerix.ailover.set.model.ReasonItemBean
import com.prinerix.ailover.set.viewmodel.DestroyCodeViewModel
import com.prinerix.ailover.set.viewmodel.FeedbackDetailsViewModel
import com.prinerix.ailover.set.viewmodel.FeedbackHistoryViewModel
import com.prinerix.ailover.set.viewmodel.FeedbackViewModel
import com.prinerix.ailover.set.viewmodel.SettingViewModel
import com.prinerix.ailover.viewmodel.MeViewModel
import com.tencent.mm.opensdk.modelpay.PayResp
import com.torletor.chatbot.R
import com.zenlenix.lib.base.getEventViewModel
import com.zenlenix.lib.network.NetworkManager
import com.zenlenix.lib.pay.PayDelegate
import com.zenlenix.lib.pay.WechatPayDelegate
import com.zenlenix.lib.util.Analytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings, me-tab, dialog and payment jobs, through their view models and screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    companion object {
        val server = TestServer.server
        val base = TestServer.base
        /**
         * Shared by every test in the class and post-incremented by each login(), so the logins of
         * one run use different numbers.
         */
        var phones = 13900000000L
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // Must run before any view model sends a request, or the request would go to the
        // configured domain instead of the test server; clearing cookies drops a session left by
        // the previous test.
        ServerConfig.instance.updateDomain(base)
        NetworkManager.getInstance().clearCookies()
    }

    /**
     * Each round runs all queued main-looper work, checks the condition, then sleeps 20 ms so
     * network threads can answer. The test fails once 15 s of wall-clock time have passed. For
     * example, a condition that first holds on the third round returns after about 40 ms of
     * sleeping.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Phone login as the app does it; returns the phone. */
    private fun login(): String {
        // Post-increment: this call uses the current counter value and leaves the next number for
        // the following login().
        val phone = "${phones++}"
        val send = EnterPhoneViewModel().apply { this.phone.set(phone) }
        send.clickNext()
        idleUntil("code sent") { send.updateInfo.value == true }
        // pendingCode reads the code the server issued to this number, so no code has to be typed
        // or guessed.
        val verify = EnterVerifyViewModel().apply { this.phone = phone; code.set(server.pendingCode(phone)) }
        verify.requestVerify()
        // Waits for both the view model's result and the is_login flag in Analytics, because the
        // flag may be written after updateInfo is set.
        idleUntil("logged in") { verify.updateInfo.value != null && Analytics.getBoolean("is_login") }
        return phone
    }

    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun meTabInviteCodeRefusesWrongCodeThenBinds() {
        login()
        // The uid of the first account, whose invite code the second account binds below.
        val inviter = UserManager.getUserInfo().user!!.uid
        // Without dropping the first session, the second login could act as the first user, who
        // would then be binding an invite code that belongs to the same user.
        NetworkManager.getInstance().clearCookies()
        login()
        val me = MeViewModel()
        // Clears earlier toasts so that only a toast raised by this refusal can end the wait
        // below.
        ShadowToast.reset()
        me.bindInviteCode("NOPE")
        idleUntil("refusal") { ShadowToast.getTextOfLatestToast() != null }
        // A refused code leaves inviteCodeEvent null: the refusal surfaces only as a toast.
        assertNull(me.inviteCodeEvent.value)
        // The correct code is read straight from the server's user record for the inviter.
        me.bindInviteCode(server.state.users[inviter]!!.inviteCode)
        idleUntil("bound") { me.inviteCodeEvent.value == true }
    }

    @Test
    fun deleteAccountRefusesWrongCodeThenLogsOut() {
        val phone = login()
        val vm = DestroyCodeViewModel().apply { this.phone.set(phone) }
        vm.sendCode()
        idleUntil("code sent") { vm.sendSuccess.value == true }
        // After a code is sent the code button stays disabled, which blocks a second send.
        assertFalse(vm.codeEnabled.get()!!)
        val code = server.pendingCode(phone)!!
        // Builds a wrong code that always differs from the real one: if the server issued
        // "000000", "111111" is used instead.
        vm.code.set(if (code == "000000") "111111" else "000000")
        // Resets dismissDialog to null so the wait below can only end on the dismissal that
        // follows this request.
        vm.loadingChange.dismissDialog.value = null
        vm.userCancel()
        idleUntil("refusal") { vm.loadingChange.dismissDialog.value == false }
        assertFalse(vm.cancelSuccess.value)
        // A refused code leaves the user logged in.
        assertTrue(Analytics.getBoolean("is_login"))
        vm.code.set(code)
        vm.userCancel()
        idleUntil("cancelled") { vm.cancelSuccess.value == true }
        assertFalse(Analytics.getBoolean("is_login"))
        // After cancellation the old session is no longer accepted, so fetching the user's own
        // info fails.
        val me = runBlocking { NetworkApiService.request<Any>("/v1/user/getMyInfo") }
        assertFalse(me.isSuccess)
    }

    @Test
    fun feedbackHistoryAndDetailShowTheReply() {
        login()
        val feedback = FeedbackViewModel()
        feedback.description = "语音播放没有声音"
        // Submission needs both a description and a reason; at this point only the description is
        // set.
        assertFalse(feedback.submitEnabled.value)
        feedback.reasonItem = ReasonItemBean("功能异常", 1)
        assertTrue(feedback.submitEnabled.value)
        feedback.appReport()
        idleUntil("submitted") { feedback.submitSuccess.value }
        feedback.appReportBase()
        // appReportBase sets hasReply, which is the flag behind the reply dot; it becomes true for
        // the feedback just sent.
        idleUntil("reply dot") { feedback.hasReply.value }

        val history = FeedbackHistoryViewModel()
        history.loadPage(0)
        idleUntil("history") { history.reports.value.isNotEmpty() }
        // single() throws unless the list holds exactly one report; the account is new, so the
        // only report is the one submitted above.
        val item = history.reports.value.single()
        assertEquals(1, item.reason)

        val details = FeedbackDetailsViewModel()
        details.getDetails(item.id.toString())
        // Two entries, in this order: the user's own text, then the reply, which is why the second
        // entry has isMe false.
        idleUntil("details") { details.detailList.value.size == 2 }
        assertEquals("语音播放没有声音", details.detailList.value[0].content)
        assertFalse(details.detailList.value[1].isMe)
        // Reading the detail marks the reply read.
        val again = FeedbackViewModel()
        // Set to true beforehand, so only appReportBase clearing it can end the wait.
        again.hasReply.value = true
        again.appReportBase()
        idleUntil("dot cleared") { !again.hasReply.value }
    }

    @Test
    fun uploadLogWithoutLogFilesClosesTheLoadingDialog() {
        login()
        val vm = SettingViewModel()
        vm.uploadLog()
        // showDialog is set to the "please wait" text synchronously inside uploadLog, before any
        // looper work runs.
        assertEquals(app.getString(R.string.logs_uploading_please_wait), vm.loadingChange.showDialog.value)
        // With no log files to send, the flow still ends by setting dismissDialog to false.
        idleUntil("dialog closed") { vm.loadingChange.dismissDialog.value == false }
    }

    @Test
    fun teenModePasswordIsStoredOnlyWhenRepeated() {
        val host = host()
        // Starts the teen navigation graph at the password-verify screen and passes "1234" as the
        // password that was entered before, which this screen expects to be repeated.
        SettingActivity.launch(host, R.navigation.teen_navigation, R.id.teenModeVerifyPassFrament, Bundle().apply { putString("pass", "1234") })
        // Rebuilds the activity from the intent the launcher started, just as the system would
        // open it.
        val activity = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val input = activity.findViewById<EditText>(R.id.etPassWord)
        input.setText("4321")
        shadowOf(Looper.getMainLooper()).idle()
        // A mismatching four-digit entry stores nothing and clears the field for another try.
        assertNull(Analytics.getString("teem_mode_pass"))
        assertEquals("", input.text.toString())
        input.setText("1234")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1234", Analytics.getString("teem_mode_pass"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, next.component!!.className)
        // Once the password is stored, another SettingActivity is started with type 1 in its
        // startDestinationArgs bundle.
        assertEquals(1, next.getBundleExtra("startDestinationArgs")!!.getInt("type"))
    }

    @Test
    fun forcedUpdateCannotBeDismissed() {
        val host = host()
        // The two beans differ only in their second argument, 1 here and 0 below. With 1 the
        // dialog cannot be cancelled and its close button shows the exit-app text.
        val forced = AppUpdateDialog { }
        forced.showUpdate(host.supportFragmentManager, AppUpdateBean(2, 1, "2.0.0", "修复问题", "$base/app.apk"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(forced.isCancelable)
        assertEquals(app.getString(R.string.app_update_exit_app), forced.requireView().findViewById<TextView>(R.id.tvClose).text.toString())

        var later = false
        // The callback's Boolean is set to true when the close button is tapped on the optional
        // update.
        val optional = AppUpdateDialog { later = it }
        optional.showUpdate(host.supportFragmentManager, AppUpdateBean(2, 0, "2.0.0", "修复问题", "$base/app.apk"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(optional.isCancelable)
        optional.requireView().findViewById<View>(R.id.tvClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(later)
    }

    @Test
    fun wechatPaymentEndsUnpaid() {
        login()
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Creates a real order on the server; its response data is what the payment delegate is
        // given below.
        val order = runBlocking { NetworkApiService.postJsonBody<Any>("/v1/recharge/genWMemberApp", mapOf("reallyPrice" to "30", "productId" to "vip_month")) }
        assertTrue(order.isSuccess)
        val pay = PayDelegate(host, 1)
        // No WeChat here: nothing is sent; a cancelled answer from WeChat reaches the app as unpaid.
        pay.payWithWechat(com.blankj.utilcode.util.GsonUtils.toJson(order.responseData))
        // Without the WeChat app installed, the delegate only shows a toast saying WeChat is not
        // installed.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        // errCode -2 is the WeChat SDK's user-cancel code; feeding it in directly simulates the
        // answer the app gets after a cancelled payment.
        WechatPayDelegate(1).onPayResponse(PayResp().apply { errCode = -2 }, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // A cancelled payment posts false on the shared payEvent.
        assertEquals(false, getEventViewModel().payEvent.value)
        val me = runBlocking { NetworkApiService.request<Map<String, Any?>>("/v1/user/getMyInfo") }
        val vip = me.responseData!!["vip"] as Map<*, *>
        // The membership status on the server stays at 1, because the order was never paid.
        assertEquals(1, (vip["vipStatus"] as Number).toInt())
    }

    @Test
    fun editDialogsKeepCursorInTextAndPassTheEditedName() {
        val host = host()
        var saved: String? = null
        // The dialog removes the spaces from its initial text, turning "小 雨 同 学" into "小雨同学", and
        // places the cursor after the last of its 4 characters. maxLength 10 is the limit on
        // input.
        val edit = EditViewBottomDialog(host, "昵称", "小 雨 同 学", maxLength = 10) { d, text -> saved = text; d.dismiss() }
        edit.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("小雨同学", edit.view.text.toString())
        assertEquals(4, edit.view.selectionEnd)
        edit.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirm passes the edited text to the callback, which stores it and dismisses the
        // dialog.
        assertEquals("小雨同学", saved)

        var names: Pair<String, String>? = null
        // onConfirm receives the name set before showing and the text entered in the field, in
        // that order.
        val info = EditInfoDialog().apply { setText("旧名字"); onConfirm = { old, new -> names = old to new } }
        info.show(host.supportFragmentManager, "edit")
        shadowOf(Looper.getMainLooper()).idle()
        info.requireView().findViewById<EditText>(R.id.etName).setText("新名字")
        info.requireView().findViewById<View>(R.id.tvComplete).performClick()
        assertEquals("旧名字" to "新名字", names)
    }
}
