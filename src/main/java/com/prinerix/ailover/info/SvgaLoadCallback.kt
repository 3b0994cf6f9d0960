/*
 * Receives the decoded like animation for one photo cell, plays it in svgaLike and hides ivLike
 * until the finish callback set by InfoPhotoItemViewBinder shows it again; a decode error leaves
 * the cell as it was.
 */
package com.prinerix.ailover.info

import android.view.View
import com.zenlenix.lib.base.BaseItemViewBinder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.databinding.ItemInfoPhotoBinding

class SvgaLoadCallback(private val holder: BaseItemViewBinder.BaseBinderViewHolde<ItemInfoPhotoBinding>) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        holder.viewBinding.svgaLike.setImageDrawable(drawable)
        holder.viewBinding.svgaLike.startAnimation()
        holder.viewBinding.ivLike.visibility = View.INVISIBLE

    }

    override fun onError() {

    }
}
