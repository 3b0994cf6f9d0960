/*
 * Shows report reasons as a single-choice list, and the binder, not the items, holds the current
 * choice. On each bind a row is marked selected and white when its item equals selectedReason, and
 * unselected and color2 otherwise. A tap records the item, redraws every row, then reports the
 * item to onReasonSelected.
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

class ReportReasonItemBinder(val onReasonSelected: (ReasonItemBean) -> Unit) :
    BaseItemViewBinder<ReasonItemBean, ItemFeedbackReasonBinding>() {
    private var selectedReason: ReasonItemBean? = null // 记录当前选中的数据项
    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemFeedbackReasonBinding>,
        item: ReasonItemBean
    ) {
        holder.viewBinding.tvReason.text = item.string
        holder.viewBinding.tvReason.apply {
            // The match uses the item's ==. isSelected is assigned before setTextColor reads it,
            // so this order must stay.
            isSelected = selectedReason == item
            setTextColor(
                ResourceUtils.getColor(
                    if (isSelected) R.color.white else R.color.color2
                )
            )
        }

        // 单选逻辑
        holder.itemView.setOnSafeClickListener {
            selectedReason = item // 更新选中项
            // Every row is rebound so the previously chosen row loses its highlight.
            // selectedReason is updated first so those binds see the new choice.
            adapter.notifyDataSetChanged() // 刷新列表
            onReasonSelected(item) // 触发点击事件
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemFeedbackReasonBinding {
        return ItemFeedbackReasonBinding.bind(
            inflater.inflate(
                R.layout.item_report_reason,
                parent,
                false
            )
        )
    }

}
