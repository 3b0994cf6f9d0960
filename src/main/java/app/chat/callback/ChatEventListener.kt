package app.chat.callback

import okhttp3.a0_2
import okhttp3.v_2

interface ChatEventListener {
    fun onMessage(
        chatId: Long,
        finished: Boolean,
        code: Int,
        msg: String,
        msgs: List<String>,
        content: String,
        type: String
    )

    fun onSuccess(request: a0_2, text: String)
    fun onResponse(request: a0_2)
    /**
     * Unlike onMessage, msgs and content may be null here, and voice ids come with a voice
     * payload.
     */
    fun onStreamMessage(
        chatId: Long,
        finished: Boolean,
        code: Int,
        msg: String,
        msgs: v_2?,
        content: String?,
        voiceIds: List<String>,
        voiceObj: String,
        type: String
    )
}
