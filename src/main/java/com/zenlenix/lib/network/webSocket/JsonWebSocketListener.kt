/*
 * Parses each incoming text frame as JSON into SocketMsgData and passes it to onMessageData, which
 * subclasses override; on its own, onMessageData does nothing.
 */
package com.zenlenix.lib.network.webSocket

import com.blankj.utilcode.util.GsonUtils
import okhttp3.WebSocket
import okhttp3.WebSocketListener

abstract class JsonWebSocketListener : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        val msgData = GsonUtils.fromJson(text, SocketMsgData::class.java)
        onMessageData(webSocket, msgData)
    }

    open fun onMessageData(webSocket: WebSocket, msgData: SocketMsgData) {

    }
}
