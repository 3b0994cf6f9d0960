/*
 * Turns a successful text-to-audio response into playback state for one chat message. The returned
 * url is stored in the bean's nativeStates, the bean is serialized back into the message's custom
 * element data, and the message state is updated. A response that is not a success is thrown as
 * AppException for the caller's catch to handle.
 */
package com.prinerix.ailover.msg.viewmodel

import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.zenlenix.lib.ext.util.JsonUtils
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.CustomMsgBean
import com.prinerix.ailover.msg.beans.NativeStates
import com.prinerix.ailover.msg.beans.Text2AudioResp
import com.prinerix.ailover.msg.voice.MessageIdStore
import com.prinerix.ailover.msg.voice.mVoiceManager

internal suspend fun ConversationViewModel.playTextAudioResponse(
    apiResponse: BaseResponse<Any>,
    customMsgBean: CustomMsgBean,
    msg: ChatMsgBean
) {
    //请求成功
    if (apiResponse.isSuccess) {
        val data = apiResponse.responseData
        val audioData:Text2AudioResp
        // Gson leaves untyped data as a LinkedTreeMap, so it is turned back into JSON and parsed
        // again as Text2AudioResp.
        if (data is com.google.gson.internal.LinkedTreeMap<*, *>) {
            val dataStr = JsonUtils.toJson(data)
            audioData = GsonUtils.fromJson<Text2AudioResp>(
                dataStr,
                com.prinerix.ailover.msg.beans.Text2AudioResp::class.java
            )
        } else {
            audioData = data as Text2AudioResp
        }
        if(customMsgBean.nativeStates==null){
            customMsgBean.nativeStates=NativeStates()
        }
        customMsgBean.nativeStates?.text2AudioUrl=audioData.url

        msg.imMsg.customElem.data=GsonUtils.toJson(customMsgBean).toByteArray()
        updateMessageState(msg)
        // The message is handed to textAudioMsg only while the voice player is idle.
        if(!mVoiceManager.mVoicePlayer.isPlaying()){
            textAudioMsg.value=msg
        }
        MessageIdStore.remove(customMsgBean.msgId)
    } else {
        throw AppException(apiResponse.responseCode, apiResponse.responseMsg, apiResponse.responseMsg)
    }
}
