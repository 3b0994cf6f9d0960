/*
 * Supplies the row view for an InfoItem in a list: onCreateViewBinding inflates item_info into an
 * ItemInfoBinding, and onBindViewHolder then fills its icon, title and content from the item.
 */
package com.prinerix.ailover.info

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemInfoBinding
import com.prinerix.ailover.info.model.InfoItem

class InfoItemViewBinder : BaseItemViewBinder<InfoItem, ItemInfoBinding>() {

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemInfoBinding>,
        item: InfoItem
    ) {

        holder.viewBinding.ivIcon.setImageResource(item.iconRes)
        holder.viewBinding.tvTitle.text = item.title
        holder.viewBinding.tvContent.text = item.content
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInfoBinding {
        // The row is inflated with attachToRoot false because the list attaches it itself; bind
        // only wraps the view that already exists.
        return ItemInfoBinding.bind(
            inflater.inflate(
                R.layout.item_info,
                parent,
                false
            )
        )
    }
}
