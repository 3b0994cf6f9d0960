/*
 * Binds a message-receive setting row: the title and tips text, plus a tvSet action that passes
 * the item to its block. The item's block and switch decide how the action looks: with no block it
 * is hidden; with switch true it shows has_opend in color5 and is disabled; with switch false it
 * shows switchTips in white and stays enabled.
 */
package com.prinerix.ailover.set.ItemBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemMsgReceiveSettingsBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.set.model.MsgReceiveSettingsData

class MsgReceiveSettingsViewBinder :
    BaseItemViewBinder<MsgReceiveSettingsData, ItemMsgReceiveSettingsBinding>() {
    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemMsgReceiveSettingsBinding>,
        item: MsgReceiveSettingsData
    ) {
        holder.viewBinding.tvTitle.text = item.title
        holder.viewBinding.tvTips.text = item.tips
        holder.viewBinding.tvSet.setOnSafeClickListener{
            item.block?.invoke(item)
        }
        holder.viewBinding.tvSet.isEnabled = !item.switch
        // Both branches set visibility because a reused row may still be in the other state. For
        // example, an item with a block and switch false that follows one with a null block
        // becomes visible again.
        if (item.block == null) {
            holder.viewBinding.tvSet.visibility = View.GONE
        } else {
            holder.viewBinding.tvSet.visibility = View.VISIBLE
            holder.viewBinding.tvSet.text =
                if (item.switch) ResourceUtils.getString(R.string.has_opend) else item.switchTips
            holder.viewBinding.tvSet.setTextColor(
                ResourceUtils.getColor(
                    if (item.switch) R.color.color5 else R.color.white
                )
            )
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMsgReceiveSettingsBinding {
        return ItemMsgReceiveSettingsBinding.bind(
            inflater.inflate(
                R.layout.item_msg_receive_settings,
                parent,
                false
            )
        )
    }

}
