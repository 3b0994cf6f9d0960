/*
 * Renders AI chat messages in the multitype list by inflating the AI message layout into a holder.
 * The holder's bind first runs the shared base binding. It then shows the text-to-audio button
 * only for text messages. Tapping that button reports the message through the listener's onShare
 * callback.
 */
package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.msg.beans.ChatMsgBean

//ai消息
class AiMsgItemBinder(
    val msgList2: () -> java.util.ArrayList<ChatMsgBean>?,
    listener: MsgItemListener? = null
) : BaseMsgItemBinder<AiMsgItemBinder.AiMsgViewHolder>(msgList2, listener) {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AiMsgViewHolder {
        return AiMsgViewHolder(
            inflater.inflate(
                R.layout.layout_ai_msg_item,
                parent,
                false
            )
        )
    }

    inner class AiMsgViewHolder(itemView: View) : BaseMsgViewHolder(itemView) {

        // 文字转语音按钮，只在文字消息上显示
        val text2AudioView: View? = itemView.findViewById(R.id.layoutText2Audio)

        /**
         * This runs on every bind of a recycled holder, so the visibility and the click handler
         * are set again each time rather than carried over from the previous message.
         */
        override fun bind(msg: ChatMsgBean, listener: MsgItemListener?, msgList: () -> java.util.ArrayList<ChatMsgBean>?) {
            super.bind(msg, listener, msgList)
            // A null customMsgBean counts as not text, so the button is hidden.
            text2AudioView?.visibility = if (msg.customMsgBean?.isTextMsg() == true) View.VISIBLE else View.GONE
            text2AudioView?.setOnSafeClickListener {
                listener?.onShare(msg)
            }
        }
    }


}
