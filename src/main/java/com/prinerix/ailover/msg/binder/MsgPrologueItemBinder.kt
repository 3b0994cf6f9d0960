/*
 * Renders the prologue row, which offers up to three suggested lines from the prologue's list. The
 * row is hidden when the message is not a prologue, has no prologue data, or has been closed.
 * Closing sets isClose on the data so later binds keep the row hidden, then calls block with null
 * text. Tapping a suggestion calls block with the message and that entry's content.
 */
package com.prinerix.ailover.msg.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlenix.lib.base.BaseItemViewBinder
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.LayoutMsgPrologueItemBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.msg.beans.ChatMsgBean
import com.prinerix.ailover.msg.beans.UserProfileBean
import com.prinerix.ailover.ext.hide
import com.prinerix.ailover.ext.show

class MsgPrologueItemBinder(val block: (clickItem: ChatMsgBean, text: String?) -> Unit) :
    BaseItemViewBinder<ChatMsgBean, LayoutMsgPrologueItemBinding>() {

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<LayoutMsgPrologueItemBinding>,
        item: ChatMsgBean
    ) {
        val prologueMsgItem = item.customMsgContent?.prologue
        // isClose lives on the data item, not the holder, so a closed prologue stays hidden even
        // after its holder is recycled.
        if (item.customMsgBean?.isPrologueMsg() != true || prologueMsgItem == null || prologueMsgItem.isClose){
            holder.itemView.hide()
            return
        }
        holder.itemView.show()
        holder.viewBinding.ivClose.setOnSafeClickListener {
            prologueMsgItem.isClose = true
            holder.itemView.hide()
            block.invoke(item, null)
        }
        // When the list is null, the three slots keep their previous visibility and text.
        prologueMsgItem?.list?.let {
            setText(holder.viewBinding.tvContent1,it,item,0)
            setText(holder.viewBinding.tvContent2,it,item,1)
            setText(holder.viewBinding.tvContent3,it,item,2)
        }
    }

    fun setText(view:TextView, list: List<UserProfileBean>, item:ChatMsgBean,pos:Int){
       // Slots beyond the list are set to GONE; for example, a 2-item list hides tvContent3 (pos
       // 2).
       if(list.size<=pos){
           view.visibility = View.GONE
       }else{
           view.visibility = View.VISIBLE
           view.text = list[pos].content
       }
        // list[pos] is read when the view is clicked, from the list captured at bind time.
        view.setOnSafeClickListener {
            block.invoke(item, list[pos].content)
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LayoutMsgPrologueItemBinding {
        return LayoutMsgPrologueItemBinding.bind(
            inflater.inflate(
                R.layout.layout_msg_prologue_item,
                parent,
                false
            )
        )
    }
}
