/*
 * Runs the app from its launcher entry against a StubServer and prints the visible texts of each
 * screen instead of asserting anything. Once the domain is set, start() builds SplashActivity. For
 * each screen the app then moves to, next() takes the intent the app started and builds that
 * activity from it. click(), show() and waitFor() mix main-looper steps with real sleeps, so
 * requests on network threads can finish. The server is shut down in finally, even when a wait
 * fails.
 */
package com.prinerix.ailover

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.session.ServerConfig
import com.prinerix.ailover.activity.SplashActivity
import com.torletor.chatbot.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Duration
import java.util.Base64

/**
 * The README's start command (not one of the CI tests):
 * `mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`
 *
 * Starts the stand-in server, points the app's server setting at it, starts SplashActivity as the
 * launcher would, follows each screen the app opens (login with a code from the server, the
 * profile step, MainActivity and its tabs) and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    companion object {
        const val NAV_GUARD_MS = 500L
    }

    private val app = ApplicationProvider.getApplicationContext<AiApp>()
    private val server = StubServer().apply {
        // The PEM armour lines are cut out and the rest is decoded with the MIME decoder, which
        // skips line breaks. That leaves the PKCS#8 bytes of the RSA private key the server uses.
        val pem = AppLauncher::class.java.getResource("/stubserver/rsa_private_key.pem")!!.readText()
        rsaPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(
            PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem.replace(Regex("-----[A-Z ]+-----"), ""))))
    }

    @Test
    fun start() {
        // start() returns the base address. The domain must be set before any activity is built,
        // because SplashActivity's requests go to it.
        ServerConfig.instance.updateDomain(server.start())
        // The host has a network: Robolectric's default active network reports no capabilities.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        println("stand-in server: ${server.hostPort}")
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
            show(Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get())

            val login = show(next())
            // The privacy dialog is handled only if the latest dialog is still showing; when none
            // is up, the flow goes straight on.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { show(it, "privacy dialog"); it.findViewById<View>(R.id.btnConfirm).performClick() }
            click(login, R.id.tvPhoneLogin)
            val phone = "13612345678"
            login.findViewById<EditText>(R.id.etPhone).setText(phone)
            // tvPhoneLogin was clicked just before, so this pause keeps the tvNext click outside
            // the guard window that follows it.
            pauseBeforeNavigating()
            click(login, R.id.tvNext)
            // The code request runs asynchronously, and the server holds a pending code for the
            // phone only once the request has reached it.
            waitFor { server.pendingCode(phone) != null }
            show(login, "code screen")
            // Reads the code the server issued, so the login passes the server's check.
            login.findViewById<EditText>(R.id.etCode).setText(server.pendingCode(phone))
            click(login, R.id.tvLogin)

            val profile = show(next())
            profile.findViewById<EditText>(R.id.etNickname).setText("小雨")
            click(profile, R.id.tvGirl)
            click(profile, R.id.tvComplete)

            val main = show(next())
            // After each tab click, 50 idle steps give about a second of looper and real time, so
            // the tab's requests land before its texts are printed.
            for ((tab, id) in listOf("DIY" to R.id.tvDiy, "messages" to R.id.tvMessage, "mall" to R.id.tvMall, "me" to R.id.tvMe, "home" to R.id.tvHome)) {
                click(main, id)
                repeat(50) { idle() }
                show(main, "$tab tab")
            }
        } finally {
            server.shutdown()
        }
    }

    /** The app drops a navigation within [NAV_GUARD_MS] of wall-clock time after the one before (navigateAction); a person pauses longer between screens. */
    private fun pauseBeforeNavigating() = Thread.sleep(NAV_GUARD_MS)

    /**
     * Both the looper clock and real time move 20 ms. Delayed main-thread work comes due, and
     * results from network threads have time to be posted.
     */
    private fun idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        // After 15 s of wall-clock time, check throws IllegalStateException with this message,
        // which ends start() through its finally.
        while (!cond()) { check(System.currentTimeMillis() < end) { "the app stopped here" }; idle() }
    }

    private fun click(activity: Activity, id: Int) { activity.findViewById<View>(id).performClick(); idle() }

    /** Waits for the screen the app starts next and creates it as Android would. */
    private fun next(): Activity {
        // Peeking leaves the intent queued. nextStartedActivity then removes it, so a later next()
        // sees only a later start.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun show(activity: Activity, what: String = "screen"): Activity {
        // Ten steps, about 200 ms, let the screen's first requests and posted work settle before
        // its texts are read.
        repeat(10) { idle() }
        println("== $what: ${activity.javaClass.simpleName}\n   ${texts(activity.window.decorView).joinToString(" | ")}")
        return activity
    }

    private fun show(dialog: Dialog, what: String) =
        println("== $what\n   ${texts(dialog.window!!.decorView).joinToString(" | ")}")

    /** The texts of the shown views, in layout order. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // A TextView gives its text, or its hint when the text is blank. The result is trimmed,
        // and an empty one is dropped so it adds no empty entry between the separators.
        view is TextView -> listOfNotNull((view.text?.toString() ?: "").ifBlank { view.hint?.toString() }?.trim()?.ifEmpty { null })
        else -> emptyList()
    }
}
