/*
 * Fills one gallery card from a GalleryItem inside a view-binding based list binder. Each bind
 * sets the cover marker, loads one picture into both the foreground and background image views,
 * and chooses whether a price label appears and what it says. The holder comes from
 * onCreateViewBinding, which inflates the card layout and wraps it in its generated binding.
 */
package com.prinerix.ailover.diy.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.LayoutGalleryItem114Binding
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.ext.toImageUrl

class GalleryItemViewBinder : BaseItemViewBinder<GalleryItem, LayoutGalleryItem114Binding>() {

    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<LayoutGalleryItem114Binding>,
        item: GalleryItem
    ) {
        // The cover marker is shown only for the item flagged as cover and removed from layout
        // otherwise.
        holder.viewBinding.ivCover.visibility = if (item.isCover) View.VISIBLE else View.GONE
        // The image source falls back from the converted url, to nativeUrl, to an empty string
        // when both are null.
        ImageLoaderUtil.loadImageWithOptions(
            holder.viewBinding.ivPic,
            item.url?.toImageUrl() ?: item.nativeUrl ?: ""
        )
        ImageLoaderUtil.loadImageWithOptions(
            holder.viewBinding.ivPicBg,
            item.url?.toImageUrl() ?: item.nativeUrl ?: ""
        )
        // Status 2 wins over coin and audit: status 2 shows not_set; otherwise coin 5 shows x_coin
        // with 5; coin 0 with isAudit shows not_set; anything else hides the label. Every branch
        // sets visibility, so the label depends only on this item.
        if (item.status == 2) {
            holder.viewBinding.tvPrice.visibility = View.VISIBLE
            holder.viewBinding.tvPrice.text = ResourceUtils.getString(R.string.not_set)
        } else {
            if (item.coin > 0) {
                holder.viewBinding.tvPrice.visibility = View.VISIBLE
                holder.viewBinding.tvPrice.text =
                    holder.viewBinding.tvPrice.context.getString(R.string.x_coin, item.coin)
            } else {
                if (item.isAudit) {
                    holder.viewBinding.tvPrice.visibility = View.VISIBLE
                    holder.viewBinding.tvPrice.text = ResourceUtils.getString(R.string.not_set)
                } else {
                    holder.viewBinding.tvPrice.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LayoutGalleryItem114Binding {
        // Inflated without attaching to the parent, then wrapped by the generated binding.
        val root = inflater.inflate(R.layout.layout_gallery_item114, parent, false)
        return LayoutGalleryItem114Binding.bind(root)
    }

}
