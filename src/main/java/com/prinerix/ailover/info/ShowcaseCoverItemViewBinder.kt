/*
 * Binds showcase card rows in a cover-picking mode. Each row shows the card image, a choice icon
 * that reflects whether the card is the cover, and a fixed set-cover label. Taps go through the
 * inherited block callback with the adapter position, the item and an action code: 0 for the row
 * and 1 for the icon. A partial rebind that carries the "cover" payload refreshes only the icon,
 * so cover selection can flip without reloading the image.
 */
package com.prinerix.ailover.info

import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemShowcaseBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.info.model.CardListBean

class ShowcaseCoverItemViewBinder(block: Function3<Int, CardListBean, Int, Unit>) :
    ShowcaseItemViewBinder(block) {

    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemShowcaseBinding>,
        item: CardListBean
    ) {
        holder.viewBinding.item = item
        ImageLoaderUtil.loadImageWithOptions(holder.viewBinding.ivBg, item.url?.let { ImageLoaderUtil.resolveUrl(it) } ?: "")
        holder.viewBinding.ivCoin.setImageResource(
            if (item.isCover) R.drawable.btn_photo_choice_pre
            else R.drawable.btn_photo_choice_nor_new
        )
        holder.viewBinding.tvStatus.text = ResourceUtils.getString(R.string.set_cover)
        // Action code 1 lets the callback tell an icon tap from a row tap, which uses 0. The
        // position is read when the click happens, not at bind time, so it stays correct after
        // rows are inserted or removed.
        holder.viewBinding.ivCoin.setOnSafeClickListener(true) {
            block(holder.absoluteAdapterPosition, item, 1)
        }
        holder.itemView.setOnSafeClickListener {
            block(holder.absoluteAdapterPosition, item, 0)
        }
    }

    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemShowcaseBinding>,
        item: CardListBean,
        payloads: List<Any>
    ) {
        // contains checks the whole payload list, so an update that has "cover" among other
        // payloads still takes only this branch. Every other update goes to the superclass
        // overload.
        if (payloads.contains("cover")) {
            holder.viewBinding.ivCoin.setImageResource(
                if (item.isCover) R.drawable.btn_photo_choice_pre
                else R.drawable.btn_photo_choice_nor_new
            )
        } else super.onBindViewHolder(holder, item, payloads)
    }
}
