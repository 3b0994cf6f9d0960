/*
 * Binds selectable feedback reason rows with single selection. One shared _selectedItem decides
 * which row is highlighted. A tap stores the tapped item, then refreshes the whole adapter so the
 * old highlight clears, and then reports the choice through onSelect.
 */
package com.prinerix.ailover.set.ItemBinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemFeedbackReasonBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.set.model.ReasonItemBean

class FeedbackReasonItemBinder(
   val onSelect: (ReasonItemBean) -> Unit
) :
    BaseItemViewBinder<ReasonItemBean, ItemFeedbackReasonBinding>() {


     /**
      * Starts null, so no row is highlighted until the first tap; rows are matched with ==, so an
      * item equal by equals also counts as selected.
      */
     private var _selectedItem: ReasonItemBean? = null

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemFeedbackReasonBinding>,
        item: ReasonItemBean
    ) {
        holder.viewBinding.tvReason.text = item.string
        holder.viewBinding.tvReason.apply {
            this.isSelected =
                item == _selectedItem
            setTextColor(ResourceUtils.getColor(if (this.isSelected) R.color.white else R.color.color2))
            holder.itemView.setOnSafeClickListener {
                _selectedItem = item
                // Rebinding every row is what clears the previously selected one; tapping the row
                // that is already selected still refreshes and calls onSelect again.
                adapter.notifyDataSetChanged()
                onSelect(item)
            }
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemFeedbackReasonBinding =
        ItemFeedbackReasonBinding.bind(
            inflater.inflate(
                R.layout.item_feedback_reason,
                parent,
                false
            )
        )
}
