/*
 * Fills one row that shows the first three ranking entries of a RankBean3 side by side.
 * onBindViewHolder hands the whole item to the layout's data binding. It then loads two images for
 * each slot: a cover from the entry's aiHeadPic and a head from its headPic. Finally it wires the
 * tappable views v1 to v3 to openConversation with that slot's entry. Each slot is read through
 * the nullable ranksNo1 to ranksNo3, so a missing entry does not stop the other slots from
 * binding.
 */
package com.prinerix.ailover.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemHomeRankings3Binding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.home.model.RankBean
import com.prinerix.ailover.home.model.RankBean3
import com.prinerix.ailover.msg.ui.ConversationActivity

class HomeRankings3ViewBinder : BaseItemViewBinder<RankBean3, ItemHomeRankings3Binding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): ItemHomeRankings3Binding {
        // The layout is inflated with attachToRoot false so the RecyclerView can attach the row
        // itself, and the result is then wrapped by the generated binding.
        return ItemHomeRankings3Binding.bind(
            inflater.inflate(
                R.layout.item_home_rankings3, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseBinderViewHolde<ItemHomeRankings3Binding>, item: RankBean3) {
        holder.viewBinding.item = item
        // If ranksNo1 or its aiHeadPic is null, an empty string goes to the loader instead of a
        // resolved URL, with img_err_50 as the error drawable. The head images below use
        // img_err_no instead.
        ImageLoaderUtil.loadImageStub(
            holder.viewBinding.ivCover1,
            item.ranksNo1?.aiHeadPic?.let {
                ImageLoaderUtil.resolveUrl(it)
            } ?: "",
            errorId = com.zenlenix.lib.R.drawable.img_err_50
        )

        ImageLoaderUtil.loadImageStub(
            holder.viewBinding.ivHead1,
            item.ranksNo1?.headPic?.let {
                ImageLoaderUtil.resolveUrl(it)
            } ?: "",
            errorId = com.zenlenix.lib.R.drawable.img_err_no
        )

        ImageLoaderUtil.loadImageStub(
            holder.viewBinding.ivCover2,
            item.ranksNo2?.aiHeadPic?.let {
                ImageLoaderUtil.resolveUrl(it)
            } ?: "",
            errorId = com.zenlenix.lib.R.drawable.img_err_50
        )

        ImageLoaderUtil.loadImageStub(
            holder.viewBinding.ivHead2,
            item.ranksNo2?.headPic?.let {
                ImageLoaderUtil.resolveUrl(it)
            } ?: "",
            errorId = com.zenlenix.lib.R.drawable.img_err_no
        )

        ImageLoaderUtil.loadImageStub(
            holder.viewBinding.ivCover3,
            item.ranksNo3?.aiHeadPic?.let {
                ImageLoaderUtil.resolveUrl(it)
            } ?: "",
            errorId = com.zenlenix.lib.R.drawable.img_err_50
        )

        ImageLoaderUtil.loadImageStub(
            holder.viewBinding.ivHead3,
            item.ranksNo3?.headPic?.let {
                ImageLoaderUtil.resolveUrl(it)
            } ?: "",
            errorId = com.zenlenix.lib.R.drawable.img_err_no
        )

        holder.viewBinding.v1.setOnSafeClickListener {
            openConversation(item.ranksNo1,it)
        }

        holder.viewBinding.v2.setOnSafeClickListener {
            openConversation(item.ranksNo2,it)
        }

        holder.viewBinding.v3.setOnSafeClickListener {
            openConversation(item.ranksNo3,it)
        }
    }

    /**
     * Does nothing when the slot's entry is null, so tapping an empty slot has no effect.
     * Otherwise the entry's mid is passed as text to go2Conversation with the tapped view's
     * context.
     */
    private fun openConversation(data: RankBean?, view: View){

        data?.let {
            ConversationActivity.go2Conversation(view.context,it.mid.toString())
        }
    }
}
