/*
 * When the IM SDK reports a sent message, replaces the local bean with one built from the returned
 * message, both in the SDK store and in the message manager. It then signals that the message was
 * sent.
 */
package com.prinerix.ailover.msg.viewmodel

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.tim.TimDelegate

/**
 * 发送给ai消息
 */
class TimSendCallback(
    private val bean: ChatMsgBean,
    private val viewModel: ConversationViewModel
) : V2TIMValueCallback<V2TIMMessage> {
    override fun onSuccess(data: V2TIMMessage?) {
        // A null message leaves the list and the events untouched.
        data?.let {
            //发送成功
            val newBean = ChatMsgBean(it)
            TimDelegate.deleteMessage(bean)
            viewModel.msgManager.removeMessage(bean)
            viewModel.msgManager.addMessage(newBean)
            viewModel.messageSentEvent.value = true
            // The original bean's native state chooses the follow-up for the new bean: a random
            // picture, a picture by theme id, or otherwise a normal send request.
            if (bean.customMsgBean?.nativeStates?.isRequestRandomPic == true) {
                viewModel.requestRandomPic(newBean)
            }else{
                bean.customMsgBean?.nativeStates?.themeId?.let { it1 -> viewModel.requestPicByTheme(it1,newBean) }?:
                    viewModel.requestSendMsg(newBean)

            }

        }

    }

    override fun onError(code: Int, desc: String?) {

    }
}
