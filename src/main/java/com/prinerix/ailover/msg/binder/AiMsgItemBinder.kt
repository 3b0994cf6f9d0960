package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torletor.chatbot.R
import com.prinerix.ailover.msg.beans.ChatMsgBean

//ai消息
class AiMsgItemBinder(
    val msgList2: () -> java.util.ArrayList<ChatMsgBean>
) : BaseMsgItemBinder<BaseMsgViewHolder>(msgList2,null) {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseMsgViewHolder {
        return BaseMsgViewHolder(
            inflater.inflate(
                R.layout.layout_ai_msg_item,
                parent,
                false
            )
        )
    }


}
