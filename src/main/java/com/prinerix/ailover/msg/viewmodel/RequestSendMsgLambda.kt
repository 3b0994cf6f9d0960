/*
 * Fills the send-message request body from a ChatMsgBean and is usable as a function value
 * wherever an ArrayMap-filling lambda is expected. Text messages send their text as UTF-8 bytes
 * encoded to Base64. Voice messages send the entire audio file's bytes encoded to Base64, together
 * with its name and length. NO_WRAP keeps each encoded string free of line breaks.
 */
package com.prinerix.ailover.msg.viewmodel

import android.util.Base64
import androidx.collection.ArrayMap
import com.prinerix.ailover.msg.beans.ChatMsgBean
import java.io.File

/**
 * 发送消息时组装请求参数：文本消息以Base64编码文本，语音消息以Base64编码音频文件
 */
internal class RequestSendMsgLambda(private val msg: ChatMsgBean, private val viewModel: ConversationViewModel) :
    (ArrayMap<String, Any>) -> Unit {

    override fun invoke(postMap: ArrayMap<String, Any>) {
        buildPostMap(postMap)
    }

    fun buildPostMap(postMap: ArrayMap<String, Any>) {
        postMap["type"] = msg.customMsgBean!!.msgType
        // A null conversationId throws here, after type has already been written to the map.
        postMap["mid"] = viewModel.conversationId!!.toLong()
        if (viewModel.isPlotMode.get()) {
            postMap["cardId"] = viewModel.cardId
        }
        // A type that is neither text nor voice leaves only type, mid and optionally cardId in the
        // map.
        if (msg.customMsgBean!!.isTextMsg()) {
            postMap["content"] =
                Base64.encodeToString(msg.customMsgContent!!.text!!.toByteArray(), Base64.NO_WRAP)
            postMap["audioLen"] = 0
            postMap["fileName"] = ""
        } else if (msg.customMsgBean!!.isVoiceMsg()) {
            // audioUrl is read as a local file path; readBytes loads the whole file into memory
            // and throws if the file cannot be read.
            val audioFile = File(msg.customMsgContent?.audioUrl!!)
            postMap["fileName"] = audioFile.name
            postMap["audioLen"] = (msg.customMsgContent?.audioLen ?: 0)
            postMap["content"] = run {
                Base64.encodeToString(audioFile.readBytes(), Base64.NO_WRAP)
            }
        }
    }
}
