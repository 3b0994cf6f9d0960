/*
 * Binds one DiyInfoItem to each list row. The row shows the required mark only when the item needs
 * it, then the title, then either the item's text or a placeholder string in a warning colour. A
 * row click is passed to the item's own onClick callback along with the clicked view.
 */
package com.prinerix.ailover.diy.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemEditDiyInfoBinding
import com.prinerix.ailover.ext.setOnSafeClickListener

import com.prinerix.ailover.diy.beans.DiyInfoItem

class ItemDiyInfoViewBinder : BaseItemViewBinder<DiyInfoItem, ItemEditDiyInfoBinding>(){
    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemEditDiyInfoBinding>,
        item: DiyInfoItem
    ) {
        holder.viewBinding.requiredMark.visibility= if(item.isRequired) View.VISIBLE else View.GONE
        holder.viewBinding.titleView.text=item.title
        // Null or empty text shows the no-content placeholder. The colour is set in both branches
        // because a recycled row would otherwise keep the previous item's colour.
        holder.viewBinding.contentView.text=if(item.text.isNullOrEmpty()){
            holder.viewBinding.contentView.setTextColor(0xFFF86016.toInt())
            ResourceUtils.getString(R.string.no_content_input)
        }else{
            holder.viewBinding.contentView.setTextColor(0xFF7E89A5.toInt())
            item.text
        }

        // The listener is set again on every bind, so a recycled row calls back with its current
        // item.
        holder.itemView.setOnSafeClickListener {
            item.onClick.invoke(it,item)
        }
    }

    /**
     * Passing attachToRoot false leaves it to the RecyclerView to attach the row.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemEditDiyInfoBinding {
       return  ItemEditDiyInfoBinding.bind(
            inflater.inflate(
                R.layout.item_edit_diy_info,
                parent,
                false
            )
        )
    }
}
