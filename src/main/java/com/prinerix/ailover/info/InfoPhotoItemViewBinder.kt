/*
 * Binds a Gallery item to a photo cell: it loads the image, sets up the like icon and reports taps
 * to onClickListener with an action code (1 for the cell, 2 for the like icon), the item and its
 * position. When photoType is 2 and the current user has no VIP, the cell shows a lock image
 * instead. Tapping like on an item not yet liked decodes an SVGA animation through
 * SvgaLoadCallback, which hides the icon while it plays; the callback set on svgaLike shows it
 * again when the animation ends. A "like" payload refreshes only the icon's selected state.
 */
package com.prinerix.ailover.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemInfoPhotoBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.info.model.Gallery
import app.session.DiyConfigStore

class InfoPhotoItemViewBinder(
    val photoType: Int,
    val onClickListener: ((Int, Gallery, Int) -> Unit)

) : BaseItemViewBinder<Gallery, ItemInfoPhotoBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInfoPhotoBinding {
        val root = inflater.inflate(R.layout.item_info_photo, parent, false)
        return ItemInfoPhotoBinding.bind(root)
    }

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemInfoPhotoBinding>,
        item: Gallery
    ) {
        holder.itemView.setOnSafeClickListener {
            // layoutPosition is read when the tap happens, so it matches the cell's current place
            // rather than its place at bind time.
            onClickListener.invoke(1, item, holder.layoutPosition)
        }
        if (photoType == 2) {
            val vip = DiyConfigStore.getCurrentUserInfo().vip
            if (vip == null || !vip.isVip) {
                //锁定
                holder.viewBinding.ivLike.visibility = View.INVISIBLE
                holder.viewBinding.iv.setImageResource(R.drawable.img_others_photo_lockin)
                // Returning here skips the image load and the like setup, but the cell click set
                // above still fires with code 1.
                return
            }
        }
        holder.viewBinding.svgaLike.callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                holder.viewBinding.ivLike.visibility = View.VISIBLE
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        holder.viewBinding.ivLike.setOnSafeClickListener {
            // The animation plays only when liking; code 2 is reported in both cases, and the
            // caller must send a "like" payload to update the icon.
            if (!item.isLike) {
                val parser = SVGAParser.shareParser()
                parser.decodeFromAssets("like.svga", SvgaLoadCallback(holder))
            }
            onClickListener.invoke(2, item, holder.layoutPosition)
        }
        ImageLoaderUtil.loadImageWithOptions(holder.viewBinding.iv, ImageLoaderUtil.resolveUrl(item.imgUrl))
        holder.viewBinding.ivLike.isSelected = item.isLike
    }


    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemInfoPhotoBinding>,
        item: Gallery,
        payloads: List<Any>
    ) {
        // A "like" payload skips the full rebind, so the image is not reloaded and the listeners
        // are not set again.
        if (payloads.contains("like")) {
            holder.viewBinding.ivLike.isSelected = item.isLike
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
