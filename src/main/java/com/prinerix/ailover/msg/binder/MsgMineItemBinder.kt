/*
 * Renders the user's own messages. The holder runs the shared base binding, then shows a retry
 * button only when the message's send state is 0. Tapping retry hides the button and sets the send
 * state to 1, creating NativeStates if it is absent. It then calls sendMsg and notifies the
 * listener through onRetry.
 */
package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.NativeStates

//用户消息
class MsgMineItemBinder(
    msgList: () -> java.util.ArrayList<ChatMsgBean>?,
    listener: MsgItemListener? = null
) : BaseMsgItemBinder<MsgMineItemBinder.ConversationViewHolder>(msgList, listener) {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ConversationViewHolder {
        return ConversationViewHolder(
            inflater.inflate(
                R.layout.layout_user_msg_item,
                parent,
                false
            )
        )
    }
    inner class ConversationViewHolder(itemView: View) : BaseMsgViewHolder(itemView) {

        val retryView: View? = itemView.findViewById<View?>(R.id.vRetry)
        override fun bind(msg: ChatMsgBean, listener: MsgItemListener?, msgList: () -> java.util.ArrayList<ChatMsgBean>?) {
            super.bind(msg, listener, msgList)

            // A missing bean or state maps to -1, so only an explicit 0 shows retry; for example,
            // a state of 1 or a null bean hides it.
            retryView?.visibility = if ((msg.customMsgBean?.nativeStates?.sendState ?: -1) == 0) View.VISIBLE else View.GONE
            retryView?.setOnSafeClickListener {
                // The button is hidden at once on tap; a later rebind shows it again only if the
                // send state returns to 0.
                retryView.visibility = View.GONE
                if (msg.customMsgBean?.nativeStates == null){
                    // When customMsgBean itself is null, neither branch changes anything.
                    msg.customMsgBean?.nativeStates = NativeStates(1)
                }else{
                    msg.customMsgBean?.nativeStates!!.sendState = 1
                }
                sendMsg(msg)
                // This is the binder's listener field, the same object that BaseMsgItemBinder
                // passes into bind as the listener argument.
                this@MsgMineItemBinder.listener?.onRetry(msg)
            }

        }
    }
}
