/*
 * Shows each QueryGenerateItemBean as a single large picture in a multitype list. The holder is an
 * anonymous ViewHolder that caches nothing, because the inflated root itself is the image view.
 */
package com.prinerix.ailover.diy.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.lib.util.ImageLoaderUtil
import com.drakeet.multitype.ItemViewBinder
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.QueryGenerateItemBean

class DiyPicSelectorLargeViewBinder : ItemViewBinder<QueryGenerateItemBean, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.layout_item_select_pic_large, parent, false)
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: QueryGenerateItemBean) {
        // The cast requires the root of layout_item_select_pic_large to be an ImageView, otherwise
        // binding throws ClassCastException.
        ImageLoaderUtil.loadImageWithOptions(holder.itemView as ImageView, item.url)
    }
}
