/*
 * Binds one home-list card from a HomeListBean. It inflates item_home and fills in the cover,
 * avatar, names, profile, like state and AI tag. A tap on the whole card goes to itemClick, and a
 * tap on the like area goes to block. The cover's aspect ratio is set only once its bitmap has
 * loaded, based on that bitmap's size. A separate payload overload lets an "isLike" change refresh
 * just the like icon and count instead of the whole card.
 */
package com.prinerix.ailover.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemHomeBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.home.model.HomeListBean
import com.prinerix.ailover.util.SvgaHelper

class HomeChildViewBinder(
    val block: (HomeListBean, Int) -> Unit,
    val itemClick: (HomeListBean) -> Unit
) : BaseItemViewBinder<HomeListBean, ItemHomeBinding>() {


    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemHomeBinding {
        // Inflating with attachToRoot false leaves attaching to the list; bind then maps the
        // inflated root to the generated view fields.
        return ItemHomeBinding.bind(inflater.inflate(R.layout.item_home, parent, false))
    }

    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemHomeBinding>,
        item: HomeListBean
    ) {
        val isVip = item.isVip
        holder.viewBinding.ivVip.isVisible = isVip

        // Video items use the video URL as the cover source and other items use the image; the
        // callback gets the decoded bitmap so the ratio can be fitted before it is shown.
        ImageLoaderUtil.loadBitmap(
            holder.viewBinding.ivCover,
            (item.video?.videoUrl ?: item.image).toImageUrl()
        ) { resource, _ ->
            // 根据图片宽高比调整封面比例
            val ratio = resource.width / resource.height
            var (vw, vh) = resource.width to resource.height
            // The integer quotient of width by height picks the case: a 1080x1920 bitmap gives 0
            // and keeps 1080:1920, 1920x1080 gives exactly 1 and keeps 1920:1080, and 2000x500
            // gives 4 and is forced to 16:9.
            when {
                ratio < 0 -> { vw = 9; vh = 16 }
                ratio > 1    -> { vw = 16;vh = 9 }
            }

            // Clone, edit and apply must run in this order; changing only ivCover's ratio keeps
            // every other constraint of clCover as laid out.
            ConstraintSet().apply {
                clone(holder.viewBinding.clCover)
                setDimensionRatio(R.id.ivCover, "$vw:$vh")
                applyTo(holder.viewBinding.clCover)
            }

            holder.viewBinding.ivCover.setImageBitmap(resource)
        }

        // 头像
        ImageLoaderUtil.loadImageStub(
            holder.viewBinding.ivHead,
            (item.headPic).toImageUrl(),
            errorId = R.drawable.img_err_no)
        holder.viewBinding.tvUserName.apply {
            text = item.userName
            setTextColor(
                ResourceUtils.getColor(
                    when(item.aiType){
                        1 -> R.color.color_898AFF
                        else -> R.color.color2
                    }
                )
            )
        }
        holder.viewBinding.tvNickname.apply {text = item.nickname }
        holder.viewBinding.tvProfile.apply {
            text = item.profile
            // An empty profile hides the view so it takes no space in the card.
            isVisible = item.profile.isNotEmpty()
        }

        // 喜欢状态
        holder.viewBinding.ivLiked.setImageResource(
            if (item.isLike) R.drawable.btn_home_liked else R.drawable.btn_home_like
        )
        holder.viewBinding.tvLikeNum.apply {text = ResourceUtils.formatNumber(item.likeNum) }

        // aiType 1 both shows this tag and tints the user name with color_898AFF above.
        holder.viewBinding.ivAiTag.isVisible = item.aiType == 1

        holder.itemView.setOnSafeClickListener{
            itemClick.invoke(item)
        }

        // 点赞点击
        holder.viewBinding.vLike.setOnSafeClickListener {
            // The animation plays only when going from not-liked to liked; changing the like state
            // itself is left to block.
            if(!item.isLike){
                SvgaHelper.playSvgaWithView("like_ai.svga",
                    holder.viewBinding.likeSvgaView,
                    holder.viewBinding.ivLiked)
            }
            // layoutPosition lets the caller target this row, for example with the "isLike"
            // payload handled below.
            block.invoke(
                item,
                holder.layoutPosition
            )
        }
        // The corner radius is 8 dp converted to pixels on every bind.
        holder.viewBinding.cardView.radius = 8.dp2px().toFloat()
    }

    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemHomeBinding>,
        item: HomeListBean,
        payloads: List<Any>
    ) {
        // Only a payload list containing "isLike" takes the partial path; any other or empty
        // payload list is handed to the base binder.
        if (payloads.contains("isLike")) {
            // 只更新点赞相关UI
            holder.viewBinding.tvLikeNum.apply { text = ResourceUtils.formatNumber(item.likeNum) }
            holder.viewBinding.ivLiked.setImageResource(
                if (item.isLike) R.drawable.btn_home_liked else R.drawable.btn_home_like
            )
        }else{
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
