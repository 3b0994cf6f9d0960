/*
 * Binds an InfoVideo to a photo-style list item: it loads the cover image, shows the like state on
 * the like icon, and reports taps to the owner's callback. Each report carries an action code, 1
 * for the whole item and 2 for the like icon, plus the holder's layout position. Tapping the icon
 * on an item that is not yet liked also decodes and plays an SVGA like animation from assets. A
 * "like" payload refreshes only the icon's selected state.
 */
package com.prinerix.ailover.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.databinding.ItemInfoPhotoBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.info.model.InfoVideo

class InfoVideoItemViewBinder(val onClickListener: (Int, InfoVideo, Int) -> Unit) :
    BaseItemViewBinder<InfoVideo, ItemInfoPhotoBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInfoPhotoBinding {
        val view = inflater.inflate(com.torletor.chatbot.R.layout.item_info_photo, parent, false)
        return ItemInfoPhotoBinding.bind(view)
    }

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemInfoPhotoBinding>,
        item: InfoVideo
    ) {
        holder.itemView.setOnSafeClickListener {
            onClickListener.invoke(1, item, holder.layoutPosition)
        }
        // The container is shown on every bind, and the SVGA callback hides it again once the
        // animation finishes or repeats, so each rebound row starts with it visible.
        holder.viewBinding.likeAnimContainer.isVisible = true
        holder.viewBinding.svgaLike.callback = object : SVGACallback {
            override fun onPause() {

            }

            override fun onFinished() {
                holder.viewBinding.likeAnimContainer.isVisible = false
            }

            override fun onRepeat() {
                holder.viewBinding.likeAnimContainer.isVisible = false
                holder.viewBinding.svgaLike.clear()
            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        }

        holder.viewBinding.ivLike.setOnSafeClickListener {
            // The animation runs only when the item is not yet liked at tap time. Code 2 is
            // reported in both cases, which leaves the actual like toggle to the listener.
            if (!item.isLike) {
                SVGAParser.shareParser().decodeFromAssets(
                    "like.svga", object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            holder.viewBinding.svgaLike.setImageDrawable(SVGADrawable(videoItem))
                            holder.viewBinding.svgaLike.startAnimation()
                            holder.viewBinding.ivLike.isInvisible = true
                        }

                        override fun onError() {

                        }
                    })
            }
            //点赞
            onClickListener.invoke(2, item, holder.layoutPosition)
        }
        ImageLoaderUtil.loadImageWithOptions(holder.viewBinding.iv, item.coverImageUrl)
        holder.viewBinding.ivLike.isSelected = item.isLike
    }

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemInfoPhotoBinding>,
        item: InfoVideo,
        payloads: List<Any>
    ) {
        // A payload list containing "like" skips the full rebind (listeners, callback, image
        // load). Any other payload list, including an empty one, falls through to the base class.
        if (payloads.contains("like")) {
            holder.viewBinding.ivLike.isSelected = item.isLike
        } else
            super.onBindViewHolder(holder, item, payloads)
    }

}
