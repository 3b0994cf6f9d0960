package com.prinerix.ailover.web

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.routing.UrlEventDispatcher
import app.session.ServerConfig
import app.session.UserManager
import cn.jpush.android.api.NotificationMessage
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.TestServer
import com.prinerix.ailover.TestServer.idleUntil
import com.prinerix.ailover.TestServer.server
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.config.TabIds
import com.prinerix.ailover.net.ApiPaths
import com.prinerix.ailover.push.PushMessageReceiver
import com.prinerix.ailover.viewmodel.SplashViewModel
import com.torletor.chatbot.R
import com.zenlenix.lib.network.NetworkManager
import com.zenlenix.lib.util.Analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** H5 pages, deep links and push taps on the real app against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WebRoutingPushTest {
    private val app get() = ApplicationProvider.getApplicationContext<AiApp>()

    @Before
    fun setUp() = TestServer.reset()

    private fun loggedIn(): Long = TestServer.login().also { Analytics.put("is_login", true) }

    /** The next started activity of the given class, skipping others the screens opened on the way. */
    private fun nextStarted(cls: Class<*>): Intent {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("${cls.simpleName} not started")
            if (intent.component?.className == cls.name) return intent
        }
    }

    @Test
    fun webPageLoadsTheH5UrlWithTheSessionAndTakesItsCommands() {
        loggedIn()
        // The H5 host comes with the app config, as at start.
        SplashViewModel().getAppConfig()
        idleUntil("app config") { ServerConfig.instance.appConfig.urlDomain == TestServer.base }
        val url = ApiPaths.buyMsgUrl
        WebViewActivity.start(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), url)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, nextStarted(WebViewActivity::class.java)).setup().get()
        val webView = web.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The page is shown as the logged-in user: the API session cookie goes with it.
        val session = NetworkManager.getInstance().getCookies(url).first()
        assertTrue(CookieManager.getInstance().getCookie(url).contains("${session.name}=${session.value}"))
        // The page asks for a right menu through a loverai:// link; the menu then closes the page.
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, "loverai://method/setrightmenu?text=记录&action=loverai%3A%2F%2Fmethod%2Fclosewebview"))
        val menu = web.findViewById<TextView>(R.id.tvRightMenu)
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals("记录", menu.text.toString())
        menu.performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun deepLinkOpensMainOnTheNamedTabAndPaymentStaysUnpaid() {
        val uid = loggedIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        assertTrue(UrlEventDispatcher.dispatch("loverai://startnativepage/home?tab=chat"))
        controller.newIntent(nextStarted(MainActivity::class.java))
        TestServer.settle()
        assertEquals(TabIds.message, main.currentTab)
        assertTrue(main.fragments[TabIds.message].isVisible)
        // No WeChat here: the pay link makes no order and the user stays without VIP.
        assertTrue(UrlEventDispatcher.dispatch("loverai://method/topay?price=30&type=1&scene=1&productId=vip_month"))
        TestServer.settle()
        assertEquals(app.getString(R.string.wx_no_installed), ShadowToast.getTextOfLatestToast())
        synchronized(server.state) { assertTrue(server.state.orders.values.none { it.uid == uid && it.paid }) }
        assertTrue(UserManager.getUserInfo().vip?.isVip != true)
    }

    @Test
    fun pushRegistrationIsReportedAndATapOpensMainWithItsAction() {
        val uid = loggedIn()
        appViewModel.getUserInfo()
        idleUntil("user info") { UserManager.getUserInfo().user?.uid == uid }
        val receiver = PushMessageReceiver()
        receiver.onRegister(app, "jg-$uid")
        idleUntil("registration id reported") { synchronized(server.state) { server.state.users[uid]?.jgId == "jg-$uid" } }
        val action = "loverai://startnativepage/home?tab=mine"
        receiver.onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = """{"action":"$action","toUid":"$uid"}""" })
        assertEquals(action, nextStarted(MainActivity::class.java).getStringExtra("action"))
        // A push for another account on this device opens the app without acting on it.
        receiver.onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = """{"action":"$action","toUid":"${uid + 1}"}""" })
        assertNull(nextStarted(MainActivity::class.java).getStringExtra("action"))
    }
}
