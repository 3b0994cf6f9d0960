/*
 * Checks where SplashActivity sends the user and how the app turns server answers into screens and
 * errors, against one StubServer per class. Before each test the domain is set and the network
 * session is cleared, so every test starts logged out. splashTarget() builds a splash and returns
 * the class of the first activity it starts. post() calls NetworkApiService directly, so a test
 * can log in or save a profile without going through the screens.
 */
package com.prinerix.ailover.activity

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.ServerConfig
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.dialog.AppUpdateDialog
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.login.ui.EditInfoActivity
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.viewmodel.SplashViewModel
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.NetworkManager
import com.zenlenix.lib.util.Analytics
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.torletor.chatbot.R
import stubserver.Release
import stubserver.StubServer

/** AiApp → SplashActivity → Login/Main against the stand-in server, through the app's own network layer. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    companion object {
        private val server = StubServer()
        /**
         * Started once when the class loads; stop() shuts it down after the last test.
         */
        private val base = server.start()

        @AfterClass @JvmStatic
        fun stop() = server.shutdown()
    }

    private val app get() = ApplicationProvider.getApplicationContext<AiApp>()

    @Before
    fun pointAtStandIn() {
        ServerConfig.instance.updateDomain(base)
        NetworkManager.getInstance().clearSession()
    }

    /** Idles the main looper until cond holds (requests finish on OkHttp threads). */
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The condition is tested once more after the loop, so a real timeout fails while a
        // success at the last moment still passes.
        assertTrue("timed out", cond())
    }

    private fun splashTarget(): String {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent, so a second splashTarget() in the same test
        // reads only its own splash's start.
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    private fun post(path: String, vararg p: Pair<String, Any?>) =
        runBlocking { NetworkApiService.postJsonBody<Any>(path, mapOf(*p)) }

    @Test
    fun loggedOutUserGoesToLogin() {
        assertEquals(LoginActivity::class.java.name, splashTarget())
        // The app config came from the stand-in and is kept for the next start.
        assertEquals(listOf(server.hostPort), ServerConfig.instance.appConfig.ws)
        assertTrue(Analytics.getString("app_config")!!.contains(server.hostPort))
    }

    @Test
    fun loggedInUserGoesToMainOrToProfile() {
        val code = (post("/v1/user/code", "mobile" to "13800002222").responseData as Map<*, *>)["code"]
        // The code from the response is prefixed with 0 to make a wrong one. The server answers
        // 1002, and the right code still logs in after that.
        assertEquals(1002, post("/v1/login/mobile", "mobile" to "13800002222", "code" to "0$code").responseCode)
        assertTrue(post("/v1/login/mobile", "mobile" to "13800002222", "code" to code).isSuccess)
        // The login above went only through the API, so the stored is_login flag is set directly.
        Analytics.put("is_login", true)
        // Profile not filled in yet: the fetched user info sends the user to EditInfoActivity.
        assertEquals(EditInfoActivity::class.java.name, splashTarget())

        // The session cookie of the login is carried by the next requests.
        assertTrue(post("/v1/user/saveInfo", "nickname" to "小明", "sex" to 1).isSuccess)
        // After the profile is saved, the same logged-in session now leads to MainActivity.
        assertEquals(MainActivity::class.java.name, splashTarget())
    }

    @Test
    fun serverErrorBecomesAppExceptionAndSendsToLogin() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash's own start is cleared, so the next started activity can only come from the
        // failing request below.
        shadowOf(app).clearNextStartedActivities()
        var error: AppException? = null
        var data: Any? = null
        // Without a login, getMyInfo gets error 1000. request() passes it to the error callback as
        // an AppException, and the app also starts LoginActivity.
        SplashViewModel().request<Any>({ NetworkApiService.request("/v1/user/getMyInfo") }, { data = it }, { error = it })
        waitUntil { error != null || data != null }
        assertEquals(1000, error!!.errorCode)
        assertEquals("请先登录", error!!.errorMsg)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainActivityShowsFiveTabsAndSwitchesOnTabClick() {
        val code = (post("/v1/user/code", "mobile" to "13800003333").responseData as Map<*, *>)["code"]
        post("/v1/login/mobile", "mobile" to "13800003333", "code" to code)
        Analytics.put("is_login", true)
        // A release newer than the app's own, on the server: the update dialog shows from the start.
        server.state.latestRelease = Release(2, "1.1.0", description = "修复问题")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog is looked for only once the first tab is added, and it counts as shown only
        // when it is resumed.
        waitUntil { main.fragments.first().isAdded }
        waitUntil { main.supportFragmentManager.fragments.any { it is AppUpdateDialog && it.isResumed } }
        val update = main.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().single()
        assertEquals(app.getString(R.string.app_update_dialog_new, "1.1.0"), update.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(5, main.fragments.size)
        main.findViewById<android.view.View>(com.torletor.chatbot.R.id.tvMe).performClick()
        // idle runs the tab switch the click posted; after it, tab 4 shows and tab 0 is hidden.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.fragments[4].isAdded && !main.fragments[4].isHidden)
        assertTrue(main.fragments[0].isHidden)
    }
}
