/*
 * Binds a plain setting row: the title fills tvTitle and a tap anywhere on the row runs the item's
 * block, so the bean alone decides what the tap does.
 */
package com.prinerix.ailover.set.ItemBinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemSettingBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.set.model.SettingItemBean

class SettingItemBinder : BaseItemViewBinder<SettingItemBean, ItemSettingBinding>() {
    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemSettingBinding>,
        item: SettingItemBean
    ) {
        holder.viewBinding.tvTitle.text = item.title
        // The listener is set again on every bind and replaces the one left by an earlier item on
        // a reused row.
        holder.itemView.setOnSafeClickListener {
            item.block()
        }

    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemSettingBinding {
        return ItemSettingBinding.bind(inflater.inflate(R.layout.item_setting, parent, false))
    }

}
