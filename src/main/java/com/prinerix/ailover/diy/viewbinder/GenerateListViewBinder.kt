/*
 * Binds one cell of a two-column list of generation tasks. It sizes the image from the screen
 * width, shows the finished image when status is 2 and a loading placeholder otherwise, and opens
 * the detail screen for the task's taskId on tap. The binder keeps no state of its own, so each
 * bind recomputes the size and resets the loading label.
 */
package com.prinerix.ailover.diy.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ratio.AspectRatioHelper
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ImageLoaderUtil
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.GenerateListItemBean
import com.prinerix.ailover.diy.ui.DiyAiPicGenerateDetailActivity
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl

class GenerateListViewBinder : ItemViewBinder<GenerateListItemBean, GenerateListViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GenerateListViewHolder {
        val root: View = inflater.inflate(R.layout.layout_item_generate_list, parent, false)
        val holder = GenerateListViewHolder(root)
        return holder
    }

    override fun onBindViewHolder(
        holder: GenerateListViewHolder,
        item: GenerateListItemBean
    ) {
        // The width is half the screen after 41dp of margins and gap. For example, a 1080px screen
        // at 3x density gives (1080 - 123) / 2 = 478px.
        val itemWith = (ScreenUtils.getScreenWidth() - 41.dp2px()) / 2
        // The height comes from this width and the item's size, so cells in one row can differ in
        // height.
        val itemHeight = AspectRatioHelper.convertAspectRatio(itemWith, item.size)
        val layoutParams: ViewGroup.LayoutParams = holder.ivGenerate.layoutParams
        layoutParams.height = itemHeight
        layoutParams.width = itemWith
        holder.ivGenerate.layoutParams = layoutParams
        if (item.status == 2){
            bindImage(item,holder)
            holder.loading.visibility = View.GONE
        }else{
            holder.loading.visibility = View.VISIBLE
            holder.ivGenerate.setImageResource(R.drawable.img_bg_generate_loading)
        }
        holder.ivGenerate.setOnSafeClickListener {
            DiyAiPicGenerateDetailActivity.actionStart(it.context,item.taskId)
        }
    }


    private fun bindImage(item:GenerateListItemBean,holder: GenerateListViewHolder) {
        // With an empty imageUrl nothing is loaded, and the view keeps the drawable it currently
        // holds.
        if(item.imageUrl.isEmpty()){
            return
        }
        ImageLoaderUtil.loadImageWithOptions(holder.ivGenerate, item.imageUrl.toImageUrl())
    }
}
