/*
 * String constants naming the web socket message types, covering login, call request and stop,
 * heartbeat, AI audio reply, onMissCoin and onTipMsg.
 */
package com.zenlenix.lib.network.webSocket

object WebSocketMessageType {

    const val LOGIN = "onLogin"
    const val REQUEST_CALL = "requestCall"
    const val ON_REQUEST_CALL = "onRequestCall"
    const val STOP_CALL = "stopCall"
    const val ON_STOP_CALL = "onStopCall"
    const val HEART_BEAT_CALL = "heartBeatCall"
    const val AI_AUDIO_REPLY = "aiAudioReply"


    const val ON_MISS_COIN = "onMissCoin"
    const val ON_TIP_MSG = "onTipMsg"

}
