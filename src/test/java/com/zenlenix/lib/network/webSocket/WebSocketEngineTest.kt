package com.zenlenix.lib.network.webSocket

import android.os.Looper
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebSocketEngineTest {

    private val engine = WebSocketEngine()

    @After
    fun tearDown() {
        engine.shutdown()
    }

    /**
     * Runs the main looper (where the engine delivers callbacks) until the condition holds. Each
     * round moves the looper clock on by 100 ms, so the engine's delayed reconnect comes due.
     */
    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun stubServerSocketAnswersPingAsJson() {
        val stub = StubServer()
        stub.start()
        try {
            val cmds = CopyOnWriteArrayList<String?>()
            engine.listener = object : JsonWebSocketListener() {
                override fun onMessageData(webSocket: WebSocket, msgData: SocketMsgData) {
                    cmds.add(msgData.cmd)
                }
            }
            engine.connect("ws://${stub.hostPort}/?sid=&uid=&platform=android")
            waitFor { cmds.contains("onLogin") }
            engine.sendMessage("{\"cmd\":\"ping\"}")
            waitFor { cmds.contains("pong") }
            assertEquals(listOf("onLogin", "pong"), cmds.toList())
        } finally {
            stub.shutdown()
        }
    }

    @Test
    fun abnormalCloseReconnectsAndKeepsListeners() {
        val server = MockWebServer()
        // The first four sockets are closed by the server with an abnormal code, one more than the three retries that one
        // URL gets; each open starts the count again, so the fifth socket, which stays open, is reached.
        repeat(4) {
            server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    webSocket.close(1011, "server error")
                }
            }))
        }
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {}))
        server.start()
        try {
            val opens = CopyOnWriteArrayList<String>()
            val listener = object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    opens.add("open")
                }
            }
            engine.addListener(listener)
            // the URL list form, as WebSocketService.connect passes it: reconnects cycle through it
            engine.connect(*arrayOf("ws://${server.hostName}:${server.port}/"))
            waitFor(20_000) { opens.size >= 5 }
            assertEquals(5, opens.size)
            assertTrue(engine.isConnected())
        } finally {
            server.shutdown()
        }
    }
}
