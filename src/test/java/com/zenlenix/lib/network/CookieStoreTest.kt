/*
 * Drives HttpClient against a MockWebServer. The first response sets a cookie, and the test checks
 * that the next request carries it along with the configured header. It also checks that a success
 * body and an error body both map onto ApiResponse, and that the cookie stays in storage where a
 * fresh AppHeaderInterceptor can read it, until clear removes it.
 */
package com.zenlenix.lib.network

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.zenlenix.lib.network.cookie.AppHeaderInterceptor
import com.zenlenix.lib.network.cookie.CookieManager
import com.zenlenix.lib.network.model.ApiResponse
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.http.GET
import retrofit2.http.Url

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CookieStoreTest {

    interface Api {
        @GET
        suspend fun <T> get(@Url url: String): ApiResponse<T>
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, which is
     * started and shut down around it.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun setCookieIsSentWithNextRequestAndKept() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The Path=/ attribute lets the cookie apply to the second request's path as well.
        server.enqueue(
            MockResponse()
                .addHeader("Set-Cookie", "PHPSESSID=abc123; Path=/")
                .setBody("{\"errno\":0,\"msg\":\"ok\",\"data\":{\"uid\":7}}")
        )
        // This error body has errno and msg but no data. It is read through the same ApiResponse
        // type.
        server.enqueue(MockResponse().setBody("{\"errno\":1000,\"msg\":\"请重新登录\"}"))

        val store = AppHeaderInterceptor(context)
        val api = HttpClient.Builder(context)
            .baseUrl(server.url("/").toString())
            .cookieStore(store)
            .headers(mapOf("platform" to "android"))
            .build()
            .create(Api::class.java)

        // With T as Any, Gson reads the data object as a Map and its numbers as Double, so uid 7
        // comes back as 7.0.
        val login = api.get<Any>("/v1/login/code")
        assertTrue(login.isSuccess)
        assertEquals(7.0, (login.responseData as Map<*, *>)["uid"])
        // takeRequest returns the requests in the order they arrived, so this is the login call,
        // sent before any cookie was stored.
        assertNull(server.takeRequest().getHeader("Cookie"))

        val next = api.get<Any>("/v1/user/getMyInfo")
        // The body's errno and msg fields become responseCode and responseMsg even on a non-zero
        // code.
        assertEquals(1000, next.responseCode)
        assertEquals("请重新登录", next.responseMsg)
        val second = server.takeRequest()
        assertEquals("PHPSESSID=abc123", second.getHeader("Cookie"))
        assertEquals("android", second.getHeader("platform"))

        // A new store reads the saved cookie back, as after a restart.
        val host = server.url("/").host
        val manager = CookieManager(AppHeaderInterceptor(context))
        assertEquals("abc123", manager.getCookie(host, "PHPSESSID"))
        // clear removes the stored cookie, so the fresh instance on the next line finds none.
        manager.clear()
        assertNull(CookieManager(AppHeaderInterceptor(context)).getCookie(host, "PHPSESSID"))
    }
}
