/*
 * Binds one RankBean row of the rankings list. The layout gets the item through data binding, the
 * cover is loaded from aiHeadPic, and the rank decides how the rank label and the cover border
 * look. Ranks 1 to 3 get a badge drawable and a colored border, while every other rank shows the
 * text from getRankString with no badge or border. Tapping the row passes the item's mid to
 * go2Conversation.
 */
package com.prinerix.ailover.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenlenix.lib.R
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.databinding.ItemHomeRankingsBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.home.model.RankBean
import com.prinerix.ailover.msg.ui.ConversationActivity

class HomeRankingsViewBinder : BaseItemViewBinder<RankBean, ItemHomeRankingsBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemHomeRankingsBinding {
        val viewBinding = ItemHomeRankingsBinding.bind(
            inflater.inflate(
                com.torletor.chatbot.R.layout.item_home_rankings, parent, false
            )
        )
        return viewBinding
    }

    override fun onBindViewHolder(holder: BaseBinderViewHolde<ItemHomeRankingsBinding>, item: RankBean) {
        holder.viewBinding.item = item
        ImageLoaderUtil.loadImageStub(
            holder.viewBinding.ivCover,
            ImageLoaderUtil.resolveUrl(item.aiHeadPic),
            errorId = R.drawable.img_err_50
        )
        // The border width is set on every bind, and the rank branches below decide whether the
        // border is drawn at all.
        holder.viewBinding.ivCover.setBorderWidth(2.dp2px())

        when (item.rank) {
            1 -> {
                // The text is cleared because the badge drawable stands in for the number in the
                // top three.
                holder.viewBinding.tvRank.text = ""
                holder.viewBinding.tvRank.setBackgroundResource(com.torletor.chatbot.R.drawable.icon_search_list_1)
                holder.viewBinding.ivCover.run {
                    setShowBorder(true)
                    setBorderColor(Color.parseColor("#FFEB3C"))
                }
            }

            2 -> {
                holder.viewBinding.tvRank.text = ""
                holder.viewBinding.tvRank.setBackgroundResource(com.torletor.chatbot.R.drawable.icon_search_list_2)
                holder.viewBinding.ivCover.run {
                    setShowBorder(true)
                    setBorderColor(Color.parseColor("#A8C8FF"))
                }
            }

            3 -> {
                holder.viewBinding.tvRank.text = ""
                holder.viewBinding.tvRank.setBackgroundResource(com.torletor.chatbot.R.drawable.icon_search_list_3)
                holder.viewBinding.ivCover.run {
                    setShowBorder(true)
                    setBorderColor(Color.parseColor("#E7A57E"))
                }
            }

            else -> {
                // Views are recycled, so this branch must undo what the top-three branches set.
                // Without clearing the background and the border, a row reused from rank 1 would
                // keep its badge and border at rank 7. Passing 0 removes the background.
                holder.viewBinding.tvRank.text = item.getRankString()
                holder.viewBinding.tvRank.setBackgroundResource(0)
                holder.viewBinding.ivCover.run {
                    setShowBorder(false)
                    invalidate()
                }
            }
        }

        holder.itemView.setOnSafeClickListener {
            ConversationActivity.go2Conversation(it.context,item.mid.toString())
        }
    }
}
