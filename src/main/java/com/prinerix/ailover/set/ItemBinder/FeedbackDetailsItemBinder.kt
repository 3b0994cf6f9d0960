/*
 * Binds one message of a feedback conversation into a list row. The row shows text, date and a
 * chat bubble, aligned to the end for the user's own messages and to the start otherwise, plus an
 * optional attachment thumbnail. Tapping the thumbnail uses the nav controller found from the
 * tapped view. It opens the image viewer for type 1 or the video player for type 2, and passes the
 * same imgUrl under a different key to each.
 */
package com.prinerix.ailover.set.ItemBinder

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemFeedbackDetailsBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.set.model.FeedbackDetailsData

class FeedbackDetailsItemBinder : BaseItemViewBinder<FeedbackDetailsData, ItemFeedbackDetailsBinding>() {

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemFeedbackDetailsBinding>,
        item: FeedbackDetailsData
    ) {
        // Both branches set visibility explicitly because rows are recycled; without the GONE
        // branch a row with no attachment could keep an earlier row's thumbnail.
        if (item.imgUrl.isNullOrEmpty()) {
            holder.viewBinding.iv.visibility = View.GONE
        } else {
            holder.viewBinding.iv.visibility = View.VISIBLE
            ImageLoaderUtil.loadImageWithOptions(holder.viewBinding.iv, ImageLoaderUtil.resolveUrl(item.imgUrl.orEmpty()))
            holder.viewBinding.iv.setOnSafeClickListener {
                // Any type other than 1 or 2 still shows the thumbnail, but tapping it does
                // nothing.
                if (item.type == 1) {
                    //图片
                    nav(it)
                        .navigateAction(R.id.imgLookFragment, Bundle().apply {
                            putString("image",item.imgUrl)
                        })

                }else if (item.type==2){
                    //视频
                    nav(it)
                        .navigateAction(R.id.videoPlayFragment, Bundle().apply {
                            putString("videoUrl", item.imgUrl)
                        })
                }
            }

        }

        holder.viewBinding.tvContent.text = item.content
        holder.viewBinding.tvDate.text = item.date

        holder.viewBinding.ivPlay.visibility = if (item.type == 2) View.VISIBLE else View.GONE

        if (item.isMe) {
            holder.viewBinding.llContent.gravity = Gravity.END
            holder.viewBinding.tvContent.setBackgroundResource(R.drawable.btn_chat_bubble_me)
        } else {
            holder.viewBinding.llContent.gravity = Gravity.START
            holder.viewBinding.tvContent.setBackgroundResource(R.drawable.btn_chat_bubble_other)
        }
        // Padding is set after the background because assigning a background drawable can replace
        // the view's padding with the drawable's own, which would lose the bubble's inner spacing.
        holder.viewBinding.tvContent.setPadding(
            12.dp2px(),
            10.dp2px(),
            15.dp2px(),
            10.dp2px()
        )
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemFeedbackDetailsBinding {
        return ItemFeedbackDetailsBinding.bind(inflater.inflate(R.layout.item_feedback_details,parent,false))
    }
}
