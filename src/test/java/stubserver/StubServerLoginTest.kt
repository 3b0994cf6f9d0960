package stubserver

import com.google.gson.JsonParser
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A logged-out client gets a code, logs in with it, and its next request carries the session cookie. */
class StubServerLoginTest {
    private val server = StubServer()
    private val base = server.start()
    private val cookies = ArrayList<Cookie>()
    private val sentCookies = ArrayList<String?>()
    private val client = OkHttpClient.Builder()
        .cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                cookies.forEach { c -> this@StubServerLoginTest.cookies.removeAll { it.name == c.name }; this@StubServerLoginTest.cookies += c }
            }
            override fun loadForRequest(url: HttpUrl) = cookies.filter { it.expiresAt > System.currentTimeMillis() }
        })
        .addNetworkInterceptor { chain -> sentCookies += chain.request().header("Cookie"); chain.proceed(chain.request()) }
        .build()

    @After
    fun tearDown() = server.shutdown()

    private fun post(path: String, json: String) = client.newCall(Request.Builder().url(base + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun get(path: String) = client.newCall(Request.Builder().url(base + path).build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    @Test
    fun codeLoginThenSessionCookie() {
        assertEquals(1000, get("/v1/user/getMyInfo")["errno"].asInt)

        val sent = post("/v1/user/code", """{"mobile":"13800001111"}""")
        assertEquals(0, sent["errno"].asInt)
        val code = sent["data"].asJsonObject["code"].asString
        assertEquals(code, server.pendingCode("13800001111"))

        assertEquals(1002, post("/v1/login/mobile", """{"mobile":"13800001111","code":"x$code"}""")["errno"].asInt)
        val login = post("/v1/login/mobile", """{"mobile":"13800001111","code":"$code"}""")
        assertEquals(0, login["errno"].asInt)
        val uid = login["data"].asJsonObject["uid"].asLong
        val sid = cookies.first { it.name == "PHPSESSID" }.value
        assertEquals("$uid", cookies.first { it.name == "uid" }.value)

        val me = get("/v1/user/getMyInfo")
        assertTrue(sentCookies.last()!!.contains("PHPSESSID=$sid"))
        assertEquals(0, me["errno"].asInt)
        assertEquals(uid, me["data"].asJsonObject["user"].asJsonObject["uid"].asLong)
        // The code is used up.
        assertNotNull(post("/v1/login/mobile", """{"mobile":"13800001111","code":"$code"}""").takeIf { it["errno"].asInt == 1002 })
    }
}
