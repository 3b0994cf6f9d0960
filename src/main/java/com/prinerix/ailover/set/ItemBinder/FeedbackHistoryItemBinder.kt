/*
 * Binds one row of the feedback history list: the submission date, the reason text and a status
 * label with a red dot. Tapping a row opens the feedback details screen with the row's id as a
 * string. If the row still has status 2, it is first changed to 3 in place and redrawn, so the dot
 * disappears before navigating.
 */
package com.prinerix.ailover.set.ItemBinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemFeedbackHistoryBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.set.model.FeedbackHistoryBean

class FeedbackHistoryItemBinder :
    BaseItemViewBinder<FeedbackHistoryBean, ItemFeedbackHistoryBinding>() {

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemFeedbackHistoryBinding>,
        item: FeedbackHistoryBean
    ) {
        holder.itemView.setOnSafeClickListener {
            val controller = nav(it)
            val bundle = Bundle().apply {
                putString("feedbackId", item.id.toString())
                // Mutating the item itself means the dot stays gone when this item is rebound
                // later; the change stays local, and nothing shown here sends it anywhere else.
                if (item.status == 2) {
                    item.status = 3
                    updateState(holder, item)
                }
            }
            controller.navigateAction(R.id.feedbackDetailsFragment, bundle)
        }
        holder.viewBinding.tvDate.text = ResourceUtils.getString(R.string.feedback_item_date, item.date)
        holder.viewBinding.tvReason.text = ResourceUtils.getString(
            R.string.feedback_item_reason, when (item.reason) {
                1 -> ResourceUtils.getString(R.string.feedback_reason1)
                2 -> ResourceUtils.getString(R.string.feedback_reason2)
                else -> ResourceUtils.getString(R.string.feedback_reason3)
            }
        )
        updateState(holder, item)
    }

    /**
     * 更新布局中的状态
     */
    private fun updateState(
        holder: BaseBinderViewHolde<ItemFeedbackHistoryBinding>,
        item: FeedbackHistoryBean
    ) {

        val textState = holder.viewBinding.tvState
        // Statuses 2 and 3 share one label and colour, so marking a row read only removes the dot;
        // any other status gets the default label.
        if (item.status == 2 || item.status == 3) {
            textState.text = ResourceUtils.getString(R.string.feedback_item_state1)
            textState.setTextColor(ResourceUtils.getColor(R.color.feeback_item_state1))
        } else {
            textState.text = ResourceUtils.getString(R.string.feedback_item_state)
            textState.setTextColor(ResourceUtils.getColor(R.color.feeback_item_state))
        }

        holder.viewBinding.ivRedDot.visibility =   if(item.status == 2) View.VISIBLE else View.GONE
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemFeedbackHistoryBinding =
        ItemFeedbackHistoryBinding.bind(
            inflater.inflate(
                R.layout.item_feedback_history,
                parent,
                false
            )
        )
}
