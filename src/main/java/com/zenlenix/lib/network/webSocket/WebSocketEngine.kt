/*
 * Keeps one OkHttp WebSocket open against a list of URLs, retrying and rotating through them on
 * failure, and relays every callback to the registered listeners on the main thread. Connecting,
 * sending, pings and delayed reconnects run on one worker HandlerThread, while OkHttp calls the
 * overrides on its own threads, so listeners is guarded by synchronized and copied before each
 * fan-out. A normal close of the current socket calls shutdown, which drops the client so that
 * reconnect gives up.
 */
package com.zenlenix.lib.network.webSocket

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.util.ResourceUtils
import java.io.EOFException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

class WebSocketEngine : WebSocketListener() {
    /**
     * Counts reconnect attempts since the last successful open; onOpen sets it back to 0, and
     * reconnect stops once it reaches three per URL.
     */
    private var reconnectCount = 0
    private val handlerThread: HandlerThread by lazy {
        HandlerThread("MsgHandler").apply { start() }
    }
    val workerHandler by lazy {
        Handler(handlerThread.looper)
    }
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val tag = "WebSocketEngine"
    /**
     * Set on the first onOpen after a close so that only one ping loop is scheduled;
     * closeWebSocket clears it along with the pending pings.
     */
    private var opened = false
    private val normalClosureCode = 1000
    private var client: OkHttpClient? = null
    private var webSocket: WebSocket? = null
    private val reconnectDelay = 2000L
    private val pingInterval = 120 * 1000L
    private val maxRetriesPerDomain = 3
    private var currentUrl = ""
    private var urls: Array<out String> = emptyArray()
    var listener: WebSocketListener? = null
    var listeners: ArrayList<WebSocketListener>? = null

    /**
     * Sends a ping command every 120 s and then reposts itself; the loop ends when closeWebSocket
     * removes the pending runnable or webSocket is null at reschedule time.
     */
    private fun schedulePing() {
        if (webSocket == null) return
        workerHandler.postDelayed({
            val json = JSONObject().apply {
                put("cmd", "ping")
            }.toString()
            sendMessage(json)
            schedulePing()
        }, pingInterval)
    }

    /**
     * True from the moment connect creates the socket, before the handshake completes in onOpen,
     * until closeWebSocket clears it.
     */
    fun isConnected() = webSocket != null

    /**
     * Gives up once client is null, which only happens after shutdown, so no retry runs after the
     * engine is shut down.
     */
    private fun reconnect() {
        if (client == null) {
            LogUtil.error("reconnection: 客户端已关闭 不再进行重连 ", tag)
            return
        }
        // Closing first drops the socket and every runnable still queued on the worker, including
        // pending pings and sends.
        closeWebSocket()
        // If urls is empty, as when only connect(String) was called, the limit is 0 and no retry
        // is scheduled.
        LogUtil.info("reconnection: 重新连接 $reconnectCount", tag)
        // 每个url会重试3次，会在每2秒后进行重试
        if (reconnectCount >= maxRetriesPerDomain * urls.size) {
            // 达到最大重试次数
            return
        }

        // Example with URLs A and B: the limit is 6. Counts 1 and 2 retry A, 3 switches to B, 4
        // and 5 retry B, and 6 switches back to A. The next call stops at the check above.
        workerHandler.postDelayed({
            // 每回合会重试3次
            if (++reconnectCount % maxRetriesPerDomain == 0) {
                // 切换域名
                val index = urls.indexOf(currentUrl) + 1
                val finalIndex = if (index >= urls.size) 0 else index
                currentUrl = urls[finalIndex]
                LogUtil.info("reconnection: 切换域名 $currentUrl", tag)
            }
            connect(currentUrl)
        }, reconnectDelay)
    }

    fun removeListener(webSocketListener: WebSocketListener) {
        synchronized(this) {
            listeners?.remove(webSocketListener)
        }
    }

    /**
     * Creates the list on first use; a listener added twice is kept twice and gets each callback
     * twice.
     */
    fun addListener(webSocketListener: WebSocketListener) {
        synchronized(this) {
            listeners.let {
                if (it == null) {
                    listeners = arrayListOf(webSocketListener)
                } else {
                    it.add(webSocketListener)
                }
            }
        }
    }

    /**
     * The copy is taken under the lock, so a fan-out is not disturbed by adds or removes on other
     * threads.
     */
    private fun listenersSnapshot(): List<WebSocketListener> =
        synchronized(this) { listeners?.toList().orEmpty() }

    /**
     * Without a socket, the message is dropped rather than queued: the toast is shown if given,
     * and a connection to currentUrl is started, which does nothing before the first connect.
     */
    fun sendMessage(string: String, toast: String = "") {
        if (webSocket == null) {
            if (toast.isNotEmpty()) {
                ResourceUtils.showToast(toast)
            }
            connect(currentUrl)
            return
        }
        workerHandler.post {
            // OkHttp's send returns false when it will not enqueue the frame, for example on a
            // closing or closed socket; that failure triggers a reconnect.
            val result = webSocket?.send(string)
            if (result != true) {
                if (toast.isNotEmpty()) {
                    ResourceUtils.showToast(toast)
                }
                reconnect()
                LogUtil.error("Send failed $string", tag)
            } else {
                LogUtil.info("Send success $string", tag)
            }
        }
    }


    /**
     * Afterwards client is null, so reconnect gives up; a later connect builds a new client, but
     * listeners must be added again.
     */
    fun shutdown() {
        closeWebSocket()
        client?.apply {
            dispatcher.executorService.shutdown()
            client = null
        }
        workerHandler.removeCallbacksAndMessages(null)
        listener = null
        synchronized(this) {
            listeners?.clear()
            listeners = null
        }
    }


    private fun closeWebSocket() {
        opened = false
        workerHandler.removeCallbacksAndMessages(null)
        // The onClosing and onClosed that follow this code-1000 close arrive for a socket no
        // longer stored here, so they neither reconnect nor shut the engine down.
        webSocket?.apply {
            close(normalClosureCode, "")
            webSocket = null
        }
    }


    /**
     * On the worker thread: builds the client with 10 s timeouts on first use and closes the old
     * socket when the URL changes. It opens a new socket only if none is stored, so repeated calls
     * for the same URL reuse it.
     */
    fun connect(url: String) {
        if (url.isEmpty()) return
        workerHandler.post {
            if (client == null) {
                client = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS) // Set connection timeout
                    .readTimeout(10, TimeUnit.SECONDS) // Set read timeout
                    .writeTimeout(10, TimeUnit.SECONDS) // Set write timeout
                    .build()
            }
            if (currentUrl != url) {
                closeWebSocket()
                currentUrl = url
            }
            webSocket.let {
                if (it == null) {
                    val request = Request.Builder().url(url).build()
                    webSocket = client!!.newWebSocket(request, this)
                }
            }
        }
    }

    /**
     * Expects at least one URL, since it reads urls[0]; the array is kept so reconnect can rotate
     * through it.
     */
    fun connect(vararg urls: String) {
        this.urls = urls
        connect(urls[0])
    }


    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtil.debug("onClosed  code = $code ,reason = $reason", tag)
        super.onClosed(webSocket, code, reason)
        // Callbacks are posted to the main thread, the single listener before the list, in the
        // order OkHttp delivered them.
        listener?.let {
            mainHandler.post {
                it.onClosed(webSocket, code, reason)
            }
        }
        listenersSnapshot().forEach {
            mainHandler.post {
                it.onClosed(webSocket, code, reason)
            }
        }
        // Only a normal close of the current socket ends the engine. An abnormal close belongs to
        // the reconnect that onClosing started, which may not yet have replaced the socket when
        // this runs on another OkHttp thread; it leaves that reconnect and the listeners alone.
        if (webSocket === this.webSocket && isNormalClose(code)) {
            shutdown()
        }
    }

    /**
     * 1000 is a normal closure and 1005 means no status code was sent; neither triggers a
     * reconnect.
     */
    private fun isNormalClose(code: Int) = normalClosureCode == code || code == 1005

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        LogUtil.debug("onClosing  code = $code ,reason = $reason", tag)
        listener?.let {
            mainHandler.post {
                it.onClosing(webSocket, code, reason)
            }
        }
        listenersSnapshot().forEach {
            mainHandler.post {
                it.onClosing(webSocket, code, reason)
            }
        }
        // Only an abnormal close of the socket still stored here reconnects; a stale socket from
        // an earlier connection is ignored.
        if (isNormalClose(code)) {
            return
        }
        if (webSocket !== this.webSocket) return
        reconnect()
    }


    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtil.debug("onFailure  $t", tag)
        super.onFailure(webSocket, t, response)
        listener?.let {
            mainHandler.post {
                it.onFailure(webSocket, t, response)
            }
        }
        listenersSnapshot().forEach {
            mainHandler.post {
                it.onFailure(webSocket, t, response)
            }
        }
        // An EOFException or a failure of a replaced socket ends here without reconnecting.
        if (t is EOFException) return
        if (webSocket !== this.webSocket) return
        reconnect()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtil.debug("onMessage  text = $text", tag)
        super.onMessage(webSocket, text)
        listener?.let {
            mainHandler.post {
                it.onMessage(webSocket, text)
            }
        }
        listenersSnapshot().forEach {
            mainHandler.post {
                it.onMessage(webSocket, text)
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        LogUtil.debug("onMessage  bytes = $bytes", tag)
        super.onMessage(webSocket, bytes)
        listener?.let {
            mainHandler.post {
                it.onMessage(webSocket, bytes)
            }
        }
        listenersSnapshot().forEach {
            mainHandler.post {
                it.onMessage(webSocket, bytes)
            }
        }
    }


    override fun onOpen(webSocket: WebSocket, response: Response) {
        LogUtil.debug("onOpen  ", tag)
        super.onOpen(webSocket, response)
        // A successful open restores the full retry budget for the next failure.
        reconnectCount = 0
        if (!opened) {
            opened = true
            schedulePing()
        }
        listener?.let {
            mainHandler.post {
                it.onOpen(webSocket, response)
            }
        }
        listenersSnapshot().forEach {
            mainHandler.post {
                it.onOpen(webSocket, response)
            }
        }
    }
}
