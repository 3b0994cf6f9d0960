/*
 * Gives the tests one lazily started StubServer for the whole JVM, plus helpers that log fresh
 * users in through the app's network layer. reset() sets the domain and clears the cookies, so it
 * comes before the login helpers. loginInIm builds on loginWithInfo, which builds on login, and
 * each step waits with idleUntil for the app's asynchronous result.
 */
package com.prinerix.ailover

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.session.ServerConfig
import app.session.UserConfigStore
import com.prinerix.ailover.net.NetworkApiService
import com.zenlenix.lib.network.NetworkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import com.prinerix.ailover.viewmodel.SplashViewModel
import com.prinerix.ailover.viewmodel.MainViewModel
import com.prinerix.ailover.msg.tim.TimDelegate
import app.session.UserManager
import org.robolectric.Shadows.shadowOf
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Duration
import java.util.Base64
import stubserver.StubServer

/** The one stand-in server of the test JVM (the app's network layer is built once, on the first base URL). */
object TestServer {
    /** It reads the phone numbers the app encrypts with its bundled public key, through the test key pair's private half. */
    val server by lazy {
        val pem = TestServer::class.java.getResource("/stubserver/rsa_private_key.pem")!!.readText()
        StubServer().apply {
            rsaPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(
                PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem.replace(Regex("-----[A-Z ]+-----"), ""))))
        }
    }
    /**
     * The first read starts the server; later resets reuse the same address.
     */
    val base by lazy { server.start() }
    /**
     * Each login takes the next number, so every login creates a new user on the server.
     */
    private var phones = 13700000000L

    /** Points the app at the server with no session. */
    fun reset() {
        ServerConfig.instance.updateDomain(base)
        NetworkManager.getInstance().clearCookies()
    }

    /** Logs a new user in through the app's own network layer; returns the uid. */
    fun login(): Long = runBlocking {
        val phone = "${phones++}"
        NetworkApiService.postJsonBody<Any>("/v1/user/code", hashMapOf("mobile" to phone))
        // The code is read from the server after the code request above. The uid comes from the
        // response data, which must be a map holding a numeric uid.
        val r = NetworkApiService.postJsonBody<Any>("/v1/login/mobile", hashMapOf("mobile" to phone, "code" to server.pendingCode(phone)))
        ((r.getResponseData() as Map<*, *>)["uid"] as Number).toLong()
    }

    /** Logs a new user in and loads the user info as the splash does; returns the uid. */
    fun loginWithInfo(): Long {
        val uid = login()
        SplashViewModel().getUserInfo()
        // Waits for this uid in particular, so user info left from an earlier login doesn't end
        // the wait.
        idleUntil("user info") { UserManager.getUserInfo().user?.uid == uid }
        return uid
    }

    /** Logs a new user in on the server and in IM as the app does (user info, then the config with the IM signature); returns the uid. */
    fun loginInIm(): Long {
        val uid = loginWithInfo()
        MainViewModel().getUserConfig(isReboot = true)
        // The IM signature arrives with the user config, so initSdk and checkLogin can only run
        // after it.
        idleUntil("user config") { UserConfigStore.getUserBaseConfig()?.userSig?.isNotEmpty() == true }
        TimDelegate.initSdk(ApplicationProvider.getApplicationContext())
        var loggedIn = false
        TimDelegate.checkLogin { loggedIn = it }
        idleUntil("IM login") { loggedIn }
        return uid
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds. */
    fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // Times out after 15 s of wall-clock time; the condition is tested after every looper
            // step before that.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets pending requests finish, for checks that nothing changed. */
    fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
}
