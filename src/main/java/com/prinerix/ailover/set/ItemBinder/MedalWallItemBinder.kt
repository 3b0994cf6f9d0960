/*
 * Shows one medal: its icon, an optional sub icon in ivAiAvatar, and its name. The item's status
 * sets the look: status 0 draws ivAiAvatar in grayscale and the name in color_7e89a5, and any
 * other status keeps full color and uses color_2b344b.
 */
package com.prinerix.ailover.set.ItemBinder

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemMedalWallBinding
import com.prinerix.ailover.set.model.MedalItemBean
import com.prinerix.ailover.util.ViewUtils

class MedalWallItemBinder : BaseItemViewBinder<MedalItemBean, ItemMedalWallBinding>() {
    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemMedalWallBinding>,
        item: MedalItemBean
    ) {
        ImageLoaderUtil.loadImageWithOptions(
            holder.viewBinding.ivMedal,
            url = ImageLoaderUtil.resolveUrl(item.icon)
        )
        // The sub icon is loaded only when subIcon is non-null and non-empty. The same test sets
        // the avatar's visibility in the next step, so a null or empty subIcon hides the view.
        if (item.subIcon?.isNotEmpty() == true) {
            holder.viewBinding.ivAiAvatar.let {
                ImageLoaderUtil.loadImageWithOptions(
                    it,
                    url = ImageLoaderUtil.resolveUrl(item.subIcon ?: "")
                )
            }
        }
        ViewUtils.setVisible(holder.viewBinding.ivAiAvatar, (item.subIcon?.isNotEmpty() ?: false))
        // A new matrix is applied on every bind, so a reused row never keeps the previous item's
        // filter. Saturation 0 removes all color and 1 leaves the image unchanged; for example,
        // status 0 gives 0f and a gray avatar.
        val colorMatrix = ColorMatrix()
        val saturation = if (item.status == 0) 0f else 1f
        colorMatrix.setSaturation(saturation)
        val filter = ColorMatrixColorFilter(colorMatrix)
        holder.viewBinding.ivAiAvatar.colorFilter = filter
        holder.viewBinding.tvName.text = item.name
        val color = if (item.status == 0) ContextCompat.getColor(
            holder.viewBinding.tvName.context,
            R.color.color_7e89a5
        ) else ContextCompat.getColor(
            holder.viewBinding.tvName.context,
            R.color.color_2b344b
        )
        holder.viewBinding.tvName.setTextColor(color)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMedalWallBinding {
        return ItemMedalWallBinding.bind(
            inflater.inflate(
                R.layout.item_medal_wall,
                parent,
                false
            )
        )
    }

}
