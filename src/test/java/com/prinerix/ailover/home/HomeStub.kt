package com.prinerix.ailover.home

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.session.ServerConfig
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.viewmodel.AppViewModel
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.util.Analytics
import com.prinerix.ailover.net.NetworkApiService
import com.zenlenix.lib.network.NetworkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** One stand-in server for the sandbox (the app's network layer is built once against its address). */
object HomeStub {
    val server = StubServer()
    val base = server.start()
    private var phones = 13900000000L

    /**
     * Points the app at the server with no session. The tests run on BaseApp (AiApp.onCreate stops at
     * UMConfigure.preInit, whose bytecode fails verification on this JVM), so the two steps of
     * AiApp.onCreate the area needs are done here: the key-value store and the app-wide view model.
     */
    fun reset() {
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        Analytics.init(app)
        AiApp.appViewModelInstance = app.getAppViewModelProvider().get(AppViewModel::class.java)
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

    /** Runs the main looper until the condition holds. */
    fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets pending requests finish, for checks that nothing changed. */
    fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
}
