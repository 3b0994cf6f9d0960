/*
 * Mutable bean that Gson fills from one WebSocket frame. A frame without errno keeps the default
 * 0, the success code, and toString prints all four fields for logging.
 */
package com.zenlenix.lib.network.webSocket

/**
 * WebSocket 消息：{"cmd": "...", "errno": 0, "msg": "...", "data": {...}}
 *
 * data is parsed by Gson without a target type, so an object arrives as a LinkedTreeMap.
 */
class SocketMsgData {
    /** 消息类型，见 WebSocketMessageType */
    var cmd: String? = null

    /** 错误码，0 为成功 */
    var errno: Int = 0

    /** 提示信息 */
    var msg: String? = null

    /** 消息内容 */
    var data: Any? = null

    override fun toString(): String = "SocketMsgData(cmd=$cmd, errno=$errno, msg=$msg, data=$data)"
}
