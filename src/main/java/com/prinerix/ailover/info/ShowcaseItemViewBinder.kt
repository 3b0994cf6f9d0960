/*
 * Binds one showcase card row. It loads the card image, sets a status label from the card's
 * status, and shows the coin icon only for cards on sale. Row taps call the block callback with
 * the adapter position read at click time, the item and action code 0. The class is open so a
 * subclass can reuse the callback and layout while changing how rows are bound.
 */
package com.prinerix.ailover.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.lib.base.BaseItemViewBinder
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ItemShowcaseBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.info.model.CardListBean

open class ShowcaseItemViewBinder(val block: Function3<Int, CardListBean, Int, Unit>) :
    BaseItemViewBinder<CardListBean, ItemShowcaseBinding>() {

    override fun onBindViewHolder(
        holder: BaseBinderViewHolde<ItemShowcaseBinding>,
        item: CardListBean
    ) {
        holder.viewBinding.item = item
        ImageLoaderUtil.loadImageWithOptions(holder.viewBinding.ivBg, item.url?.let { ImageLoaderUtil.resolveUrl(it) } ?: "")
        holder.itemView.setOnSafeClickListener {
            block(holder.absoluteAdapterPosition, item, 0)
        }
        // Status 1 formats the price through x_coin with item.coin; for example, coin 30 fills the
        // string with 30. Status 2 and status 4 each map to their own label. Any other value falls
        // through to the expired text.
        holder.viewBinding.tvStatus.text = when (item.status) {
            1 -> ResourceUtils.getString(R.string.x_coin,item.coin)
            2 -> ResourceUtils.getString(R.string.not_for_sale)
            4 -> ResourceUtils.getString(R.string.have )
            else -> ResourceUtils.getString(R.string.expired)
        }
        // Visibility is set on every bind, so a recycled row that was on sale does not keep
        // showing the icon.
        holder.viewBinding.ivCoin.visibility = if (item.status == 1) View.VISIBLE else View.GONE

    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView, and bind
     * wraps the view that is already inflated.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemShowcaseBinding =
        ItemShowcaseBinding.bind(inflater
            .inflate(R.layout.item_showcase, parent, false))
}
