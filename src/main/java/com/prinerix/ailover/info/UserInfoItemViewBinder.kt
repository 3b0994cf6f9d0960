/*
 * Supplies the row view for a UserInfoAiBean in a list. A full bind hands the bean to the layout,
 * loads the avatar and sets the click handlers. A row click opens AiInfoActivity for the bean's
 * mid. A like click forwards the position and bean to the onLikeClick callback passed to the
 * constructor. A rebind with the "isLike" payload refreshes only the like count and like icon.
 */
package com.prinerix.ailover.info

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlenix.lib.R
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.databinding.ItemUserInfoAiBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.info.model.UserInfoAiBean
import com.prinerix.ailover.util.SvgaHelper

class UserInfoItemViewBinder(val onLikeClick: (Position:Int, item: UserInfoAiBean) -> Unit) : BaseItemViewBinder<UserInfoAiBean, ItemUserInfoAiBinding>() {

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemUserInfoAiBinding>,
        item: UserInfoAiBean
    ) {
        holder.viewBinding.item = item
        ImageLoaderUtil.loadImageStub(
            holder.viewBinding.ivHead,
            ImageLoaderUtil.resolveUrl(item.headPic),
            errorId = R.drawable.img_err_50
        )

        // Both listeners are set again on each full bind, so a recycled row always acts on the
        // bean bound last.
        holder.itemView.setOnSafeClickListener {
            AiInfoActivity.start(it.context, item.mid.toString())
        }
        holder.viewBinding.vLike.setOnSafeClickListener {
            // The animation plays only when the bean is not yet liked; the callback below runs
            // either way.
            if (!item.isLike){
                // 播放点赞动画
                SvgaHelper.playSvgaWithView(
                    "like_ai.svga",
                    holder.viewBinding.likeSvgaView,
                    holder.viewBinding.ivLike
                )
            }
            // layoutPosition is read at click time, so it follows any inserts or removals made
            // since the row was bound.
            onLikeClick(holder.layoutPosition, item)
        }


    }

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemUserInfoAiBinding>,
        item: UserInfoAiBean,
        payloads: List<Any>
    ) {
        // Only the count and the icon's selected state change here, so the avatar is not reloaded
        // and the listeners stay as they are.
        if (payloads.contains("isLike")) {
            holder.viewBinding.tvLikeNum.text =
                ResourceUtils.formatNumber(item.likeNum.toLong())

            holder.viewBinding.ivLike.isSelected = item.isLike
        } else {
            // Any other payload list, including an empty one, is left to the base class.
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemUserInfoAiBinding {
        return ItemUserInfoAiBinding.bind(
            inflater.inflate(
                com.torletor.chatbot.R.layout.item_user_info_ai,
                parent,
                false
            )
        )
    }
}
