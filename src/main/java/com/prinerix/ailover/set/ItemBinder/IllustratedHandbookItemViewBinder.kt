/*
 * Binds a card item into its row: the bean is handed to the data-binding layout, and the item's
 * url, resolved through ImageLoaderUtil, is loaded into the background image. Tapping the row
 * opens ShowcaseLargeImgActivity for this card with a listener, and when that listener reports a
 * card click, this row is removed from the adapter's list and the adapter is notified.
 */
package com.prinerix.ailover.set.ItemBinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenlenix.lib.R
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.databinding.ItemIllustratedHandbookBinding
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.ui.GalleryItemListener
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.info.model.CardListBean

class IllustratedHandbookItemViewBinder :
    BaseItemViewBinder<CardListBean, ItemIllustratedHandbookBinding>() {
    override fun onBindViewHolder(
        holder: BaseItemViewBinder.BaseBinderViewHolde<ItemIllustratedHandbookBinding>,
        item: CardListBean
    ) {
        holder.viewBinding.setBean(item)
        // A null url becomes an empty string instead of skipping the load, so the load call runs
        // on every bind with img_err_50 as its error drawable.
        ImageLoaderUtil.loadImageWithOptions(
            holder.viewBinding.ivBg,
            item.url?.let { ImageLoaderUtil.resolveUrl(it) } ?: "", errorId = R.drawable.img_err_50
        )
        holder.itemView.setOnSafeClickListener {
            ShowcaseLargeImgActivity.start(
                it.context,
                item,
                1,
                ResourceUtils.getString(com.torletor.chatbot.R.string.her_profile_title, item.aiNickname),
                item.mid?.toString(),
                showcaseViewListener = object : GalleryItemListener() {
                    override fun onCardSelected(cardItem: GalleryItem) {

                    }

                    override fun onCardClicked(cardItem: GalleryItem) {
                        // The position is read from the holder when the callback fires, not when
                        // the row is bound, so it reflects any moves made after binding.
                        val items = adapterItems as ArrayList<Any>
                        val position = holder.absoluteAdapterPosition
                        // A detached holder has NO_POSITION (-1): then nothing is removed or told.
                        if (position in items.indices) {
                            // The item is removed from the list before notifyItemRemoved, so the
                            // adapter's count already matches when it is notified.
                            items.removeAt(position)
                            adapter.notifyItemRemoved(position)
                        }
                    }

                    override fun onCardEdited(cardItem: GalleryItem) {
                    }
                }
            )
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemIllustratedHandbookBinding {
        return ItemIllustratedHandbookBinding.bind(
            inflater.inflate(com.torletor.chatbot.R.layout.item_illustrated_handbook, parent, false)
        )
    }

}
