/*
 * Binds one selectable picture cell in a multitype list. It loads the item's url into the
 * thumbnail and marks the cell by the item's position in the shared selectList. Tapping the index
 * badge reports a toggle to the listener, and tapping elsewhere in the cell reports a preview. The
 * binder never changes selectList itself, so the caller must update the list and rebind for the
 * badge numbers to change.
 */
package com.prinerix.ailover.diy.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.lib.util.ImageLoaderUtil
import com.drakeet.multitype.ItemViewBinder
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.QueryGenerateItemBean
import com.prinerix.ailover.ext.setOnSafeClickListener

class DiyPicSelectorViewBinder(
    private val selectList: ArrayList<QueryGenerateItemBean>,
    private val listener: SelectableItemListener
) : ItemViewBinder<QueryGenerateItemBean, DiyPicSelectorItemViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DiyPicSelectorItemViewHolder {
        val root: View = inflater.inflate(R.layout.layout_item_select_pic, parent, false)
        val holder = DiyPicSelectorItemViewHolder(root)
        return holder
    }

    override fun onBindViewHolder(
        holder: DiyPicSelectorItemViewHolder,
        item: QueryGenerateItemBean
    ) {
        ImageLoaderUtil.loadImageWithOptions(holder.ivPic, item.url)
        // indexOf matches by QueryGenerateItemBean equality. The badge shows the 1-based selection
        // order, so the third picked item shows 3, and -1 means the item is not selected.
        val index = selectList.indexOf(item)
        // Both branches set all three views because a recycled holder may still show a previous
        // item's state.
        if (index >= 0) {
            holder.viewSelectedBg.visibility = View.VISIBLE
            holder.tvSelectIndex.text = (index + 1).toString()
            holder.tvSelectIndex.isSelected = true
        } else {
            holder.viewSelectedBg.visibility = View.GONE
            holder.tvSelectIndex.text = ""
            holder.tvSelectIndex.isSelected = false
        }

        holder.tvSelectIndex.setOnSafeClickListener {
            listener.onItemToggle(item)
        }

        holder.itemView.setOnSafeClickListener {
            listener.onItemPreview(item)
        }
    }
}
