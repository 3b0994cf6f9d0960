/*
 * Wraps the chat endpoints in nested objects. Each call builds a parameter map, calls
 * NetworkApiService with Any as the result type, and passes the reply through typed. typed turns
 * the loosely parsed data into the requested bean while keeping success, code and message, and
 * returns a private BaseResponse subclass. The POST calls send mid as a Long, while the calls
 * through request send every value as a String.
 */
package com.prinerix.ailover.net

import android.util.Base64
import com.blankj.utilcode.util.GsonUtils
import com.zenlenix.lib.network.BaseResponse
import com.prinerix.ailover.msg.beans.CallPreRespBean
import com.prinerix.ailover.msg.beans.CustomMsgBean
import com.prinerix.ailover.msg.beans.CustomMsgContent
import com.prinerix.ailover.msg.beans.ReplyListBean
import com.prinerix.ailover.msg.beans.SendNumBean
import com.prinerix.ailover.msg.beans.SimpleAiInfoBean
import com.prinerix.ailover.msg.beans.Text2AudioResp
import com.prinerix.ailover.msg.beans.ThemeListBean
import java.io.File

/**
 * 聊天相关接口：按业务分组，返回已解析为具体类型的响应
 *
 * NetworkApiService leaves data as Gson's generic map, so each call re-reads it into the bean the
 * caller expects. cardId is sent only for a plot chat (a non-null value).
 */
object AILoverApi {

    /**
     * 聊天消息
     */
    val chatMessageApi = ChatMessageApi

    /**
     * 聊天状态：主题图片、随机图片、快捷回复、重置上下文、反馈
     */
    val chatStatusApi = ChatStatusApi

    /**
     * AI角色信息
     */
    val aiRoleApi = AiRoleApi

    /**
     * 主题列表
     */
    val themeApi = ThemeApi

    /**
     * 语音通话
     */
    val callApi = CallApi

    object ChatMessageApi {
        /**
         * 发送消息：文本以Base64编码文本，语音以Base64编码音频文件
         */
        suspend fun sendMessage(msg: CustomMsgBean, mid: String, cardId: Int? = null): BaseResponse<SendNumBean> {
            // msgContent is a JSON string; its text or audio fields become the Base64 content
            // below.
            val content = GsonUtils.fromJson(msg.msgContent, CustomMsgContent::class.java)
            val params = HashMap<String, Any?>()
            params["type"] = msg.msgType
            // toLong throws NumberFormatException for a non-numeric mid, before any request is
            // made.
            params["mid"] = mid.toLong()
            // cardId is added only when it is non-null, so an ordinary chat omits the key.
            cardId?.let { params["cardId"] = it }
            if (msg.isVoiceMsg()) {
                // audioUrl is read as a local file path; readBytes loads the whole recording into
                // memory and throws if the file cannot be read.
                val audioFile = File(content?.audioUrl ?: "")
                params["fileName"] = audioFile.name
                params["audioLen"] = content?.audioLen ?: 0
                // NO_WRAP keeps the Base64 on one line, with no line breaks inside the JSON value.
                params["content"] = Base64.encodeToString(audioFile.readBytes(), Base64.NO_WRAP)
            } else {
                // Both branches send content, audioLen and fileName, so the request always has the
                // same keys. Text is encoded as UTF-8 bytes before the Base64 step.
                params["content"] = Base64.encodeToString((content?.text ?: "").toByteArray(), Base64.NO_WRAP)
                params["audioLen"] = 0
                params["fileName"] = ""
            }
            return typed(NetworkApiService.postJsonBody<Any>(ApiPaths.IM_SEND_MSG, params), SendNumBean::class.java)
        }

        /**
         * 文本转语音
         */
        suspend fun text2Audio(msgId: String): BaseResponse<Text2AudioResp> {
            // msgId is converted to Long, so it must be numeric.
            val params = hashMapOf<String, Any?>("msgId" to msgId.toLong())
            return typed(NetworkApiService.postJsonBody<Any>(ApiPaths.IM_TXT_TO_AUDIO, params), Text2AudioResp::class.java)
        }
    }

    object ChatStatusApi {
        /**
         * 消息反馈
         */
        suspend fun sendFeedback(msgId: Int, assess: Int): BaseResponse<Any> {
            val params = hashMapOf<String, Any?>("msgId" to msgId, "assess" to assess)
            return typed(NetworkApiService.postJsonBody<Any>(ApiPaths.IM_FEEDBACK, params), Any::class.java)
        }

        /**
         * 按主题请求图片
         */
        suspend fun getImgByTheme(mid: String, themeId: Int): BaseResponse<SendNumBean> {
            val params = hashMapOf<String, Any?>("mid" to mid.toLong(), "themeId" to themeId)
            return typed(NetworkApiService.postJsonBody<Any>(ApiPaths.IM_SPECIAL_IMAGE, params), SendNumBean::class.java)
        }

        /**
         * 随机图片
         */
        suspend fun getRandomPic(): BaseResponse<SendNumBean> {
            // Sends no parameters.
            return typed(NetworkApiService.postJsonBody<Any>(ApiPaths.IM_SHOW_PIC, null), SendNumBean::class.java)
        }

        /**
         * 重置聊天上下文
         */
        suspend fun resetChatContext(mid: String, cardId: Int? = null): BaseResponse<Any> {
            // The map is inferred as HashMap<String, String>, so cardId has to be added as a
            // string.
            val params = hashMapOf("mid" to mid)
            cardId?.let { params["cardId"] = it.toString() }
            return typed(NetworkApiService.request<Any>(ApiPaths.IM_RESET_CHAT, params), Any::class.java)
        }

        /**
         * 快捷回复
         */
        suspend fun getQuickReply(mid: String, cardId: Int? = null): BaseResponse<ReplyListBean> {
            val params = hashMapOf<String, Any?>("mid" to mid.toLong())
            cardId?.let { params["cardId"] = it }
            return typed(NetworkApiService.postJsonBody<Any>(ApiPaths.IM_PROMPT_REPLY, params), ReplyListBean::class.java)
        }
    }

    object AiRoleApi {
        /**
         * AI对话信息
         */
        suspend fun getAiRoleInfo(mid: String): BaseResponse<SimpleAiInfoBean> {
            val params = hashMapOf<String, Any?>("mid" to mid.toLong())
            return typed(NetworkApiService.postJsonBody<Any>(ApiPaths.AI_CHAT_INFO_V2, params), SimpleAiInfoBean::class.java)
        }

        /**
         * 修改AI对用户的称呼
         */
        suspend fun modifyCallByUser(mid: String, nickname: String): BaseResponse<Any> {
            val params = hashMapOf<String, Any?>("mid" to mid.toLong(), "nickname" to nickname)
            return typed(NetworkApiService.postJsonBody<Any>(ApiPaths.AI_CALL_USER, params), Any::class.java)
        }
    }

    object ThemeApi {
        /**
         * 图片主题与文字主题
         */
        suspend fun getImgThemes(mid: String, cardId: Int? = null): BaseResponse<ThemeListBean> {
            val params = hashMapOf("mid" to mid)
            cardId?.let { params["cardId"] = it.toString() }
            return typed(NetworkApiService.request<Any>(ApiPaths.IM_THEME, params), ThemeListBean::class.java)
        }
    }

    object CallApi {
        /**
         * 语音通话前置请求，返回语音识别临时密钥
         */
        suspend fun callPre(mid: String, cardId: Int? = null): BaseResponse<CallPreRespBean> {
            val params = hashMapOf("mid" to mid)
            cardId?.let { params["cardId"] = it.toString() }
            return typed(NetworkApiService.request<Any>(ApiPaths.IM_PRE_AUDIO_CALL, params), CallPreRespBean::class.java)
        }
    }

    /**
     * 将通用响应的数据解析为具体类型，成功与否、错误码和消息保持不变
     */
    private fun <T> typed(response: BaseResponse<*>, clazz: Class<T>): BaseResponse<T> {
        // Data that Gson parsed as a generic map is written back to JSON and read into the
        // requested class; data already of that class is cast directly.
        val raw = response.responseData
        @Suppress("UNCHECKED_CAST")
        val data: T? = when {
            // A call that answers with no data (Any) still succeeds: the caller gets an empty object.
            raw == null -> if (clazz == Any::class.java) Any() as T else null
            // Every object is an instance of Any, so Any is excluded here and handled by the next
            // branch, which passes the raw value through unchanged.
            clazz.isInstance(raw) && clazz != Any::class.java -> raw as T
            clazz == Any::class.java -> raw as T
            else -> GsonUtils.fromJson(GsonUtils.toJson(raw), clazz)
        }
        // Success, code and message are copied unchanged; only the data is replaced.
        return TypedResponse(response.isSuccess, response.responseCode, response.responseMsg, data)
    }

    private class TypedResponse<T>(
        private val success: Boolean,
        private val code: Int,
        private val msg: String?,
        private val data: T?
    ) : BaseResponse<T>() {
        override fun isSuccess(): Boolean = success

        override fun getResponseCode(): Int = code

        override fun getResponseMsg(): String? = msg

        /**
         * Returns data through an unchecked cast; the value is null when the reply had no data and
         * the class is not Any.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getResponseData(): T = data as T
    }
}
