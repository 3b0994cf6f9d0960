/*
 * Binds each DiyAiBean2 row: tapping the row opens its conversation, and the more icon opens a
 * DiyMorePopup whose chosen action goes to block with the item and its position.
 */
package com.prinerix.ailover.diy.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemDiyListBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.diy.beans.DiyAiBean2

class DiyListViewBinder(
    val block: (type: Int, item: DiyAiBean2, position: Int) -> Unit
) : BaseItemViewBinder<DiyAiBean2, ItemDiyListBinding>() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemDiyListBinding {
        return ItemDiyListBinding.bind(
            inflater.inflate(
                R.layout.item_diy_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemDiyListBinding>,
        item: DiyAiBean2
    ) {
        holder.viewBinding.setItem(item)
        holder.viewBinding.ivMore.setOnSafeClickListener {
            DiyMorePopup(
                it.context,
                item.shareInfo?.url.isNullOrEmpty(),
                block = { type ->
                    block(type, item, holder.layoutPosition)
                }
            ).showAsDropDown(it, (-70).dp2px(), -4, 80)
        }
        holder.itemView.setOnSafeClickListener {
            ConversationActivity.go2Conversation(it.context, item.id.toString())
        }
    }
}
