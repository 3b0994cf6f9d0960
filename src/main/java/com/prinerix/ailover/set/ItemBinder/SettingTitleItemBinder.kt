/*
 * Binds a section header string into tvTitle and hides the view when the string is empty.
 */
package com.prinerix.ailover.set.ItemBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemSettingTitleBinding

class SettingTitleItemBinder : BaseItemViewBinder<String, ItemSettingTitleBinding>() {
    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemSettingTitleBinding>,
        item: String
    ) {
        // Both branches set visibility because a reused row may still be GONE from an earlier
        // empty title. For example, binding "" and then a non-empty title shows the title again.
        if (item.isEmpty())
            holder.viewBinding.tvTitle.visibility = View.GONE
        else {
            holder.viewBinding.tvTitle.text = item
            holder.viewBinding.tvTitle.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemSettingTitleBinding {
        return ItemSettingTitleBinding.bind(inflater.inflate(R.layout.item_setting_title, parent, false))
    }

}
