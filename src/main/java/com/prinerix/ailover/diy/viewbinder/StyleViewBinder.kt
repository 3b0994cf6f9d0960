/*
 * Binds GenerateStyle items in a multitype RecyclerView adapter to StyleViewHolder rows. Each row
 * loads the style image from its url, shows a selected-marker drawable when isSelected is set, and
 * shows the style name. A click clears isSelected on every GenerateStyle in the adapter, marks the
 * clicked item, then passes it to the optional onSelected callback.
 */
package com.prinerix.ailover.diy.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlenix.lib.util.ImageLoaderUtil
import com.drakeet.multitype.ItemViewBinder
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.GenerateStyle
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl

class StyleViewBinder(
    val onSelected: ((GenerateStyle) -> Unit)?
) : ItemViewBinder<GenerateStyle, StyleViewHolder>() {
    override fun onBindViewHolder(holder: StyleViewHolder, item: GenerateStyle) {
        val image: String = item.url
        ImageLoaderUtil.loadImageWithOptions(holder.styleImg, image.toImageUrl())
        // Resource id 0 removes the background, so a recycled row that showed a selected style
        // loses its marker.
        holder.selectedView.setBackgroundResource(
            if (item.isSelected) R.drawable.img_new_ai_style_ok else 0
        )
        holder.styleName.text = item.styleName
        holder.styleRootView.setOnSafeClickListener {
            adapter.items.forEach {
                if (it is GenerateStyle) {
                    it.isSelected = false
                }
            }
            item.isSelected = true
            onSelected?.invoke(item)

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StyleViewHolder {
        val view = inflater.inflate(R.layout.layout_item_style, parent, false)
        return StyleViewHolder(view)
    }
}
