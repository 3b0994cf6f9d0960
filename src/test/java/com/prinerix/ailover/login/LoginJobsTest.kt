/*
 * Robolectric tests for the login flows: the consent dialog and agreement box, phone-code login,
 * third-party fallbacks, phone binding, profile completion, session loss and logout. The server is
 * never reset here; each test takes a fresh phone number from a shared counter, so accounts do not
 * collide. setUp points ServerConfig at the server, applies a default AppConfig and clears
 * cookies, so no session carries over. Navigation is throttled by wall-clock time, so setUp and
 * some steps sleep before clicking. phoneLogin drives EnterPhoneViewModel and then
 * EnterVerifyViewModel with the code the server recorded for that number.
 */
package com.prinerix.ailover.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.session.ServerConfig
import app.session.UserManager
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.config.AppConfig
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.login.ui.EditInfoActivity
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.login.viewmodel.EnterPhoneViewModel
import com.prinerix.ailover.login.viewmodel.EnterVerifyViewModel
import com.prinerix.ailover.login.viewmodel.LoginViewModel
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.SettingActivity
import com.torletor.chatbot.R
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenlenix.lib.network.NetworkManager
import com.zenlenix.lib.third.login.LoginResult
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The login jobs from LoginActivity on, against the stand-in server that reads the app's RSA-encrypted phone numbers. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    companion object {
        // One server for the sandbox: the app's network layer is built once against its address.
        val server = TestServer.server
        val base = TestServer.base
        /**
         * Lives in the companion so it is shared across tests; "${phones++}" uses the current
         * number and then moves on, so each test gets a number no earlier test used.
         */
        var phones = 13800000000L
        /**
         * Half a second, the gap pauseBeforeNavigating sleeps.
         */
        const val NAV_GUARD_MS = 500L
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Passed both when sending the code and when verifying it, so the flow binds a phone to the
     * current account instead of logging in.
     */
    private val bindType = "type_bindphone_enterphone"

    @Before
    fun setUp() {
        // The domain is set before the config is applied, so requests made in the test go to the
        // test server.
        ServerConfig.instance.updateDomain(base)
        ServerConfig.instance.applyAppConfig(AppConfig())
        // Clearing cookies drops any session left by an earlier test.
        NetworkManager.getInstance().clearCookies()
        pauseBeforeNavigating()
    }

    /** The app drops a navigation within [NAV_GUARD_MS] of wall-clock time after the one before (navigateAction); a person pauses longer between screens. */
    private fun pauseBeforeNavigating() = Thread.sleep(NAV_GUARD_MS)

    private fun idleUntil(what: String, condition: () -> Boolean) {
        // Gives up after 15 seconds of wall-clock time.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // The main looper is idled before every check, so replies posted back to it are
            // handled.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // The short real sleep lets network threads make progress between polls.
            Thread.sleep(20)
        }
    }

    private fun launchLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    /**
     * Reads the current destination of the nav host inside the login screen.
     */
    private fun Activity.destination() = findNavController(R.id.login_fragment).currentDestination!!.id
    /**
     * Idles after the click, so navigation and other work posted by the click are done before the
     * caller checks.
     */
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
    /**
     * This consumes the started intent; waits use peekNextStartedActivity so the intent stays for
     * this call.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Phone login through the two view models; returns whether the profile was already complete. */
    private fun phoneLogin(phone: String): Boolean {
        val send = EnterPhoneViewModel().apply { this.phone.set(phone) }
        send.clickNext()
        // The send succeeds only after the server has recorded a code for this phone, which
        // pendingCode reads next.
        idleUntil("code sent") { send.updateInfo.value == true }
        val verify = EnterVerifyViewModel().apply { this.phone = phone; code.set(server.pendingCode(phone)) }
        verify.requestVerify()
        idleUntil("logged in") { verify.updateInfo.value != null }
        // true when the account already has a complete profile, false when it still needs
        // completion.
        return verify.updateInfo.value!!
    }

    @Test
    fun privacyDialogAndAgreementBoxGateLogin() {
        // Pre-sets the stored mode, so the screen opens as it does for a returning user.
        Analytics.put("login_mode", 2) // a returning user: agreement box unchecked
        val activity = launchLogin()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.onBackPressed()
        // Pressing back must not dismiss the consent dialog.
        assertTrue("consent cannot be dismissed", dialog.isShowing)
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(Analytics.getBoolean("agreement_notification_agreed"))

        activity.click(R.id.tvOtherPhone)
        // Without agreement, choosing another phone stays on the login page.
        assertEquals(R.id.loginFragment, activity.destination())
        activity.click(R.id.cbAgreement)
        assertTrue(Analytics.getBoolean("has_agreed_privacy"))
        activity.click(R.id.tvOtherPhone)
        assertEquals(R.id.enterPhoneFragment, activity.destination())

        // Once agreed, the dialog is not shown again.
        ShadowDialog.reset()
        launchLogin()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun phoneLoginRefusesWrongCodesThenOpensProfileCompletion() {
        // Consent is preset, so the dialog does not cover the screen.
        Analytics.put("agreement_notification_agreed", true)
        val phone = "${phones++}"
        val activity = launchLogin()
        activity.click(R.id.tvPhoneLogin)
        activity.findViewById<EditText>(R.id.etPhone).setText(phone)
        // The phone-login click just navigated, so the test waits out the guard before the next
        // navigation.
        pauseBeforeNavigating()
        activity.click(R.id.tvNext)
        idleUntil("code screen") { activity.destination() == R.id.enterVerifyCodeFragment }
        val code = server.pendingCode(phone)!!

        val etCode = activity.findViewById<EditText>(R.id.etCode)
        // Tries an empty code and then a six-digit code sure to differ from the real one: 111111
        // when the real code is 000000, else 000000.
        for (bad in listOf("", if (code == "000000") "111111" else "000000")) {
            ShadowToast.reset()
            etCode.setText(bad)
            activity.click(R.id.tvLogin)
            idleUntil("refusal") { toast() != null }
            // An empty code is refused in the app with a message containing "code"; a wrong code
            // shows the server's refusal text.
            assertTrue(toast(), toast()!!.contains(if (bad.isEmpty()) "code" else "验证码错误"))
            assertFalse(Analytics.getBoolean("is_login"))
        }
        etCode.setText(code)
        activity.click(R.id.tvLogin)
        // peekNextStartedActivity leaves the intent in place for nextStarted below.
        idleUntil("next screen") { Analytics.getBoolean("is_login") && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(EditInfoActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(activity.isFinishing)
        // A phone login stores login_mode 3; the WeChat login below stores 2.
        assertEquals(3, Analytics.getInt("login_mode"))
        assertEquals(phone, Analytics.getString("login_phone"))
        assertTrue(UserManager.getUserInfo().user!!.uid.toString().isNotEmpty())
    }

    @Test
    fun oneTapAndWechatQqFallBackWhenUnavailable() {
        Analytics.put("agreement_notification_agreed", true)
        val activity = launchLogin()
        activity.click(R.id.ivWechat)
        // WeChat is not installed in the sandbox, so the tip shows instead of a login.
        assertEquals(app.getString(R.string.uninstall_weixin_tip), toast())
        activity.click(R.id.ivQq)
        assertEquals(app.getString(R.string.uninstall_qq_tip), toast())
        assertEquals(R.id.loginFragment, activity.destination())

        // With one-tap switched on, the stand-in SDK reports it unavailable and phone login opens.
        ServerConfig.instance.applyAppConfig(AppConfig(jiguangLogin = true))
        // One-tap is only tried after jiguangLogin is switched on in the config just applied.
        activity.click(R.id.tvOneTap)
        idleUntil("phone screen") { activity.destination() == R.id.enterPhoneFragment }
    }

    @Test
    fun wechatAccountBindsPhoneAndLastModeIsOfferedAgain() {
        val login = LoginViewModel()
        // The openid includes the counter, so each run gets a new WeChat account; phones is not
        // advanced here, and the next phone takes the same number.
        login.loginWithThirdParty(LoginResult().apply { platform = SHARE_MEDIA.WEIXIN; openid = "wx-${phones}"; accessToken = "t" })
        idleUntil("wechat login") { login.updateInfo.value != null }
        assertEquals(2, Analytics.getInt("login_mode"))
        // Kept, so the later phone login can be checked against the same account.
        val uid = UserManager.getUserInfo().user!!.uid

        val phone = "${phones++}"
        val send = EnterPhoneViewModel().apply { scene = bindType; this.phone.set(phone) }
        send.clickNext()
        idleUntil("bind code") { send.updateInfo.value == true }
        val verify = EnterVerifyViewModel().apply { loginType = bindType; this.phone = phone; code.set(server.pendingCode(phone)) }
        verify.requestVerify()
        idleUntil("bound") { verify.updateInfo.value == true }
        // The bound phone is read back from the server with the current session.
        val bound = runBlocking { NetworkApiService.request<Map<String, Any?>>("/v1/user/phone") }
        // The server masks the middle digits; for example 13800000002 comes back as 138****0002.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), bound.responseData!!["phone"])

        // Next start: the WeChat layout, and "last mode" goes to WeChat (not installed here).
        Analytics.put("agreement_notification_agreed", true)
        val activity = launchLogin()
        // The last login was WeChat, so this start shows the third-party layout with the agreement
        // box unchecked.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.thirdLoginLayout).visibility)
        assertFalse(activity.findViewById<CheckBox>(R.id.cbAgreement).isChecked)
        activity.click(R.id.cbAgreement)
        activity.click(R.id.tvLoginByMode)
        // The UMeng SDK may toast its own start-up notice after it, so the tip is looked for among the toasts shown.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.uninstall_weixin_tip)))

        // The bound phone logs in to the same account.
        NetworkManager.getInstance().clearCookies()
        phoneLogin(phone)
        assertEquals(uid, UserManager.getUserInfo().user!!.uid)
    }

    @Test
    fun profileCompletionSavesAndOpensMain() {
        // A new number has no profile yet, so completion is needed.
        assertFalse(phoneLogin("${phones++}"))
        val activity = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etNickname).setText("小雨")
        activity.click(R.id.tvGirl)
        activity.click(R.id.tvComplete)
        // peek keeps the intent so nextStarted can read it.
        idleUntil("main screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        val user = UserManager.getUserInfo().user!!
        assertEquals("小雨", user.nickname)
        // The saved user now holds the entered nickname and is marked as completed.
        assertTrue(user.isUpdateInfo)
        // A returning user with a complete profile goes straight to the main screen.
        NetworkManager.getInstance().clearCookies()
        // The phone saved by the last login now belongs to a completed account, so phoneLogin
        // returns true.
        assertTrue(phoneLogin(Analytics.getString("login_phone")!!))
    }

    @Test
    fun lostSessionSendsTheUserBackToLogin() {
        assertFalse(phoneLogin("${phones++}"))
        val activity = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        // The session is dropped after login, so the save request below is sent without it.
        NetworkManager.getInstance().clearCookies() // the server no longer knows this client
        activity.findViewById<EditText>(R.id.etNickname).setText("小雨")
        activity.click(R.id.tvBoy)
        activity.click(R.id.tvComplete)
        idleUntil("login screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        // Losing the session also clears the local login flag.
        assertFalse(Analytics.getBoolean("is_login"))
    }

    @Test
    fun logoutFromSettingsReturnsToLogin() {
        phoneLogin("${phones++}")
        val from = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()
        SettingActivity.openSettings(from)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, nextStarted()).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls to the last item and idles, because only rows that are laid out are searched for
        // the logout title.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val logout = app.getString(R.string.set_logout)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.tvTitle)?.text == logout }
            .performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick() // the "confirm" side
        // Waits specifically for LoginActivity, since other screens may be started first.
        idleUntil("login screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse(Analytics.getBoolean("is_login"))
        // Checks the server side: after logout this request is answered with response code 1000.
        val me = runBlocking { NetworkApiService.request<Any>("/v1/user/getMyInfo") }
        assertEquals(1000, me.responseCode)
    }
}
