// Stand-in for the app's whole server side, run in-process on 127.0.0.1: the REST backend
// (`https://<ServerConfig.domain>`, paths of net/ApiPaths.kt and the call sites), the WebSocket of
// AppConfig.ws (ping and call signalling), the H5 pages under /dist/, the image/audio/animation host,
// and a small JSON transport for the IM stand-in under /stub/im/. None of the real hosts can be reached
// here.
//
// Use:  val url = StubServer().start()   // e.g. "http://127.0.0.1:40123"; point ServerConfig/NetworkConfig at it
//       ...; server.shutdown()
//       or run `main` (see the README) and read the printed URL.
//
// Envelope of every REST answer: {"errno": 0, "msg": "...", "data": ...}; errno 0 means success.
// Error codes the app reacts to: 1000 not logged in, 1001 bad or missing parameter, 1002 wrong or expired
// verification code, 1216 bad nickname, 1219 upload rejected, 1434 message rejected, 1707 no messages
// left, 1709 no coins left, 1710/1712 no picture-generation quota left.
// Sessions: cookie PHPSESSID (set on the first answer, renewed on login) plus cookie uid after login.
// Requests may be query strings, form bodies, JSON bodies or multipart; the app's NetEncryptUtil
// gateway (/v1/route/index) is not served: run the app with its encryption off.
// Billing answers unpaid; only a test may mark an order paid, with markOrderPaid(orderNo).
// Everything is computed from the in-memory state (StubState) and the request; chat replies, prompts,
// pictures and voice are plain computed stand-ins for AI output (see Media.kt and ChatRoutes.kt).
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.net.URLDecoder

/** An answer with a non-zero errno. */
class ApiError(val errno: Int, message: String) : Exception(message)

/** One uploaded part of a multipart body. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

/** One REST call: its parameters (query, form, JSON or multipart merged), files and session. */
class Call(val server: StubServer, val request: RecordedRequest, val path: String,
           val params: Map<String, Any?>, val files: Map<String, Part>, val session: Session) {
    val state get() = server.state
    /** The logged-in user; calls that need one fail with 1000 when there is none. */
    val user: User get() = session.uid?.let { state.users[it] } ?: throw ApiError(1000, "请先登录")
    val userOrNull: User? get() = session.uid?.let { state.users[it] }

    fun str(key: String): String? = params[key]?.let { v ->
        when (v) {
            is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
            else -> v.toString()
        }
    }
    fun text(key: String): String = str(key).orEmpty()
    fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: throw ApiError(1001, "缺少参数 $key")
    fun int(key: String): Int? = str(key)?.trim()?.toDoubleOrNull()?.toInt()
    fun long(key: String): Long? = str(key)?.trim()?.toDoubleOrNull()?.toLong()
    fun needLong(key: String): Long = long(key) ?: throw ApiError(1001, "缺少参数 $key")
    fun bool(key: String): Boolean = str(key)?.let { it == "true" || it == "1" } ?: false

    /** A list parameter sent as a JSON array, a JSON-array string or a comma-separated string. */
    fun longs(key: String): List<Long> = when (val v = params[key]) {
        null -> emptyList()
        is List<*> -> v.mapNotNull { it?.toString()?.toDoubleOrNull()?.toLong() }
        else -> v.toString().trim('[', ']', ' ').split(',', ' ').mapNotNull { it.trim().toDoubleOrNull()?.toLong() }
    }
}

/** A browser-less session, found by the PHPSESSID cookie. */
class Session(var sid: String) {
    var uid: Long? = null
    var cookieChanged = true
}

class StubServer {
    val state = StubState()
    internal val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val server = MockWebServer()
    private val routes = HashMap<String, (Call) -> Any?>()
    internal val sockets = SocketHub(this)

    /**
     * The private half of the key whose public half the app holds as res/raw/public_key. With it the
     * stand-in reads the RSA-encrypted phone numbers the app sends; without it a phone is matched as sent.
     */
    var rsaPrivateKey: java.security.PrivateKey? = null

    /** Base URL once started, e.g. "http://127.0.0.1:40123". */
    var baseUrl: String = ""
        private set

    /** host:port, the form AppConfig.ws and ApiPaths.buildWebSocketUrl use. */
    val hostPort: String get() = baseUrl.removePrefix("http://")

    init {
        accountRoutes(this)
        aiRoutes(this)
        diyRoutes(this)
        chatRoutes(this)
    }

    internal fun route(vararg paths: String, handler: (Call) -> Any?) {
        paths.forEach { routes[it] = handler }
    }

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = "http://127.0.0.1:${server.port}"
        state.seed(this)
        return baseUrl
    }

    fun shutdown() {
        sockets.closeAll()
        server.shutdown()
    }

    /** Absolute URL of a file served here. */
    fun url(path: String): String = baseUrl + (if (path.startsWith("/")) path else "/$path")

    /** Test-only: marks a recharge order paid and grants what it bought (VIP days or coins). */
    fun markOrderPaid(orderNo: String): Boolean = synchronized(state) { state.payOrder(orderNo) }

    /** Test-only: the code last handed out for a phone (plain number), or null. */
    fun pendingCode(phone: String): String? = synchronized(state) { state.codes.values.lastOrNull { it.phone == phone }?.code }

    // ---------------------------------------------------------------------------------------------

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath
        if (path == "/" && request.getHeader("Upgrade")?.equals("websocket", true) == true) {
            return sockets.upgrade(url.queryParameter("sid"), url.queryParameter("uid"))
        }
        if (path.startsWith("/static/") || path.startsWith("/animations/")) return synchronized(state) { staticFile(this, path, url.queryParameter("t")) }
        if (path.startsWith("/dist/")) return synchronized(state) { h5Page(this, path, url, session(request, create = false)) }
        val handler = routes[path] ?: return envelope(null, 404, "no such path $path", null)
        return synchronized(state) {
            val session = session(request)
            try {
                val call = Call(this, request, path, parseParams(request), parseFiles(request), session)
                envelope(session, 0, "success", handler(call))
            } catch (e: ApiError) {
                envelope(session, e.errno, e.message ?: "", null)
            } catch (e: Exception) {
                envelope(session, 1001, "bad request: ${e.message}", null)
            }
        }
    }

    /** The session of the PHPSESSID cookie; a new one (sent back as a cookie) when there is none, unless create is false. */
    private fun session(request: RecordedRequest, create: Boolean = true): Session {
        val sid = request.getHeader("Cookie")?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("PHPSESSID=") }?.substringAfter('=')
        state.sessions[sid]?.let { return it }
        return if (create) state.newSession() else Session("")
    }

    private fun envelope(session: Session?, errno: Int, msg: String, data: Any?): MockResponse {
        val body = gson.toJson(mapOf("errno" to errno, "msg" to msg, "data" to data))
        val response = MockResponse().setResponseCode(if (errno == 404) 404 else 200)
            .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
        if (session != null && session.cookieChanged) {
            session.cookieChanged = false
            response.addHeader("Set-Cookie", "PHPSESSID=${session.sid}; Path=/; HttpOnly")
            response.addHeader("Set-Cookie", "uid=${session.uid ?: ""}; Path=/" + if (session.uid == null) "; Max-Age=0" else "")
        }
        return response
    }

    private fun parseParams(request: RecordedRequest): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        val url = request.requestUrl!!
        url.queryParameterNames.forEach { name ->
            val values = url.queryParameterValues(name)
            out[name.removeSuffix("[]")] = if (values.size > 1 || name.endsWith("[]")) values else values.firstOrNull()
        }
        val type = request.getHeader("Content-Type").orEmpty()
        val bodyText = if (type.startsWith("multipart/")) "" else request.body.clone().readUtf8()
        when {
            type.contains("json") || bodyText.trimStart().startsWith("{") -> if (bodyText.isNotBlank()) {
                val obj = JsonParser.parseString(bodyText)
                if (obj.isJsonObject) @Suppress("UNCHECKED_CAST")
                out.putAll(gson.fromJson(obj, Map::class.java) as Map<String, Any?>)
            }
            type.startsWith("multipart/") -> parseMultipart(request).filter { it.fileName == null }
                .forEach { out[it.name] = String(it.bytes) }
            bodyText.isNotBlank() -> bodyText.split('&').filter { it.isNotEmpty() }.forEach {
                out[URLDecoder.decode(it.substringBefore('='), "UTF-8").removeSuffix("[]")] =
                    URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
        }
        return out
    }

    private fun parseFiles(request: RecordedRequest): Map<String, Part> =
        if (request.getHeader("Content-Type")?.startsWith("multipart/") != true) emptyMap()
        else parseMultipart(request).filter { it.fileName != null }.associateBy { it.name }

    private fun parseMultipart(request: RecordedRequest): List<Part> {
        val type = request.getHeader("Content-Type")!!.toMediaTypeOrNull() ?: return emptyList()
        val boundary = type.parameter("boundary") ?: return emptyList()
        val parts = ArrayList<Part>()
        MultipartReader(Buffer().write(request.body.clone().readByteArray()), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                parts += Part(name, fileName, part.headers["Content-Type"], part.body.readByteArray())
            }
        }
        return parts
    }
}

/** Starts the stand-in server and keeps it running until the process is stopped. */
fun main() {
    val server = StubServer()
    val url = server.start()
    println("Stub server running at $url (WebSocket ws://${server.hostPort}/, H5 $url/dist/, IM $url/stub/im/)")
    Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
    Thread.currentThread().join()
}
