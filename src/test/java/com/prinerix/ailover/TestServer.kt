package com.prinerix.ailover

import android.os.Looper
import app.session.ServerConfig
import com.prinerix.ailover.net.NetworkApiService
import com.zenlenix.lib.network.NetworkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.StubServer

/** The one stand-in server of the test JVM (the app's network layer is built once, on the first base URL). */
object TestServer {
    val server by lazy { StubServer() }
    val base by lazy { server.start() }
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
        val r = NetworkApiService.postJsonBody<Any>("/v1/login/mobile", hashMapOf("mobile" to phone, "code" to server.pendingCode(phone)))
        ((r.getResponseData() as Map<*, *>)["uid"] as Number).toLong()
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds. */
    fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets pending requests finish, for checks that nothing changed. */
    fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
}
