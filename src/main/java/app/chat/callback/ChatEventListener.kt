/*
 * Callback contract for chat events: plain and streamed message updates carrying chat id, finish
 * flag, code, message and content, plus hooks for an OkHttp request's success text and response.
 */
package app.chat.callback

import okhttp3.Request
import okhttp3.MediaType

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

    fun onSuccess(request: Request, text: String)
    fun onResponse(request: Request)
    fun onStreamMessage(
        chatId: Long,
        finished: Boolean,
        code: Int,
        msg: String,
        msgs: MediaType?,
        content: String?,
        voiceIds: List<String>,
        voiceObj: String,
        type: String
    )
}
