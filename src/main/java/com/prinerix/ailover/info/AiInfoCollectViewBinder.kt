/*
 * Binds one row of the collect ranking: the rank number comes from the adapter position, along
 * with the name, the collected count text and the avatar, and a click opens user info for the
 * item's mid. Positions 0 to 2 get their own rank color, a bordered avatar and a rank badge. Every
 * other row turns the border and badge off, so a recycled holder does not keep top-three styling.
 */
package com.prinerix.ailover.info

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemAiinfoCollectBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.info.model.AiInfoCollectItem

class AiInfoCollectViewBinder :
    BaseItemViewBinder<AiInfoCollectItem, ItemAiinfoCollectBinding>() {
    override fun onBindViewHolder(holder: BaseItemViewBinder.BaseBinderViewHolde<ItemAiinfoCollectBinding>, item: AiInfoCollectItem) {
        holder.viewBinding.run {
            // The rank is 1-based: position 0 shows "1" and position 4 shows "5".
            tvRank.text = ((holder.absoluteAdapterPosition) + 1).toString()
            tvName.text = item.name
            tvCount.text = BaseApp.instance.getString(R.string.collected_count, item.collectedCount)
            // The border width is set on every bind, but setShowBorder in each branch decides
            // whether it is drawn.
            ivHead.setBorderWidth(2.dp2px())
            // Each top position picks its own colors and badge. For example, position 1 shows rank
            // 2 in a purple shade with the second badge.
            when (holder.absoluteAdapterPosition) {
                0 -> {
                    tvRank.setTextColor(Color.parseColor("#FFFFBD12"))
                    ivHead.setShowBorder(true)
                    ivHead.setBorderColor(Color.parseColor("#FFFFC328"))
                    ivRank.isVisible = true
                    ivRank.setImageResource(R.drawable.icon_others_home_rank_1)
                }

                1 -> {
                    tvRank.setTextColor(Color.parseColor("#FFA599FC"))
                    ivHead.setShowBorder(true)
                    ivHead.setBorderColor(Color.parseColor("#FFBBC3FF"))
                    ivRank.isVisible = true
                    ivRank.setImageResource(R.drawable.icon_others_home_rank_2)
                }

                2 -> {
                    tvRank.setTextColor(Color.parseColor("#FFF89E69"))
                    ivHead.setShowBorder(true)
                    ivHead.setBorderColor(Color.parseColor("#FFF89E69"))
                    ivRank.isVisible = true
                    ivRank.setImageResource(R.drawable.icon_others_home_rank_3)
                }

                else -> {
                    // This resets what a recycled top-three holder may carry. The badge image is
                    // left in place and only hidden.
                    tvRank.setTextColor(ResourceUtils.getColor(R.color.color1))
                    ivHead.setShowBorder(false)
                    ivRank.isVisible = false
                }
            }
            // The placeholder and the error drawable are the same, so an avatar still loading
            // looks the same as one that failed.
            ImageLoaderUtil.loadImageWithOptions(ivHead, ImageLoaderUtil.resolveUrl(item.avatar),
                placeholderId = com.zenlenix.lib.R.drawable.img_err_50,
                errorId = com.zenlenix.lib.R.drawable.img_err_50,
            )
            // The listener is set again on each bind so it captures this row's item and opens that
            // item's mid.
            holder.itemView.setOnSafeClickListener {
                SettingActivity.Launcher.openUserInfo(it.context, item.mid.toString())
            }
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ItemAiinfoCollectBinding {
        // Inflates with attachToRoot false, which leaves it to the RecyclerView to add the row to
        // the parent.
        return ItemAiinfoCollectBinding.bind(layoutInflater.inflate(R.layout.item_aiinfo_collect, parent, false))
    }
}
