/*
 * Binds the result images of one generation job. updateState sets a single state and progress for
 * the whole binder, so every cell shows the same phase and the adapter must rebind after each
 * update. Below 2, cells show a loading placeholder; state 3 with no url shows a failure icon;
 * otherwise the image loads through Glide, with a reload link on failure. Toggled items are
 * tracked in selectedItems and reported through the callback, and tapping an image previews every
 * viewable item in the adapter.
 */
package com.prinerix.ailover.diy.viewbinder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.request.target.Target

import app.ratio.AspectRatioHelper

import com.zenlenix.lib.ext.util.dp2px
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.drakeet.multitype.ItemViewBinder
import com.flyjingfish.openimagelib.OpenImage
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.diy.ui.DiySaveImgActivity
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl

class GenerateResultViewBinder(
    val spanCount: Int = 1,
    val selectMode: Boolean = false
) : ItemViewBinder<GenerateResultImage, GenerateResultViewHolder>() {
    /**
     * Receives whether any item is selected after each toggle. While it is null, toggles are only
     * kept locally.
     */
    private var callback: ((Boolean) -> Unit)? = null
    /**
     * This is the shared job phase set by updateState. It starts at 2, so cells bind as finished
     * until an update arrives.
     */
    private var state = 2
    /**
     * This is the percent shown while loading outside selectMode. It is not range-checked, so the
     * value is printed as given.
     */
    private var progress = 0

    /**
     * This set relies on GenerateResultImage equality and hashCode. Its emptiness is the only
     * thing passed to the callback.
     */
    private val selectedItems = hashSetOf<GenerateResultImage>()

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GenerateResultViewHolder {
        val root: View = inflater.inflate(R.layout.layout_item_generate_result, parent, false)
        val holder = GenerateResultViewHolder(root)
        return holder
    }

    override fun onBindViewHolder(
        holder: GenerateResultViewHolder,
        item: GenerateResultImage
    ) {
        val context = holder.ivGenerate.context
        holder.ivGenerate.visibility = View.VISIBLE
        val itemWith = (ScreenUtils.getScreenWidth() - 41.dp2px()) / 2
        // Both inputs are the same for every item, so all cells of this binder get the same
        // height.
        holder.styleRoot.layoutParams.height = AspectRatioHelper.convertAspectRatio(itemWith, spanCount)
        // While loading, the method returns before the image, listeners and selection views are
        // set up. In selectMode only the text label shows; otherwise the bar and percent show, so
        // progress 45 displays "45%".
        if (state < 2) {
            // loading
            holder.ivGenerate.setImageResource(R.drawable.img_bg_generate_loading)
            if (selectMode) {
                holder.loading.visibility = View.VISIBLE
            } else {
                holder.progress.visibility = View.VISIBLE
                holder.progressText.visibility = View.VISIBLE
                holder.progressText.text = "$progress%"
            }
            return
        } else {
            // The loading views are hidden on every non-loading bind because the holder may last
            // have been bound while loading.
            holder.progress.visibility = View.GONE
            holder.progressText.visibility = View.GONE
            holder.loading.visibility = View.GONE
            // done/fail 只有fail的时候没有图片
            if (state == 3 && item.url.isNullOrEmpty()) {
                holder.ivGenerate.visibility = View.GONE
                holder.fail.visibility = View.VISIBLE
                holder.fail.setBackgroundResource(R.drawable.icon_new_ai_photo_lose)
                return
            }
        }
        // done 接着走下面的逻辑
        loadImage(item, holder, context)
        holder.tvReload.setOnSafeClickListener {
            loadImage(item, holder, context)
        }
        // In selectMode the toggle is hidden and no selection is tracked here.
        if (selectMode) {
            holder.viewSelected.visibility = View.GONE
        } else {
            // reviewStatus 2 and above hides the toggle and shows the against mark instead (below).
            holder.viewSelected.visibility = if (item.reviewStatus >= 2) View.GONE else View.VISIBLE
            // The selection flag lives on the item, so it survives holder recycling, while
            // selectedItems mirrors it for the callback.
            holder.viewSelected.isSelected = item.isSelected
            holder.viewSelected.setOnSafeClickListener {
                item.isSelected = !item.isSelected
                holder.viewSelected.isSelected = item.isSelected
                if (item.isSelected) {
                    selectedItems.add(item)
                } else {
                    selectedItems.remove(item)
                }
                callback?.invoke(selectedItems.isNotEmpty())
            }
        }
        holder.against.visibility = if (item.reviewStatus < 2) View.GONE else View.VISIBLE
        holder.ivGenerate.setOnSafeClickListener {
            // open a preview of the images that can be shown
            val list = mutableListOf<GenerateResultImage>()
            // Only items with reviewStatus below 2 and a url can open a preview. The list is
            // rebuilt from adapterItems on each tap, so the index is the item's position among
            // viewable items. For example, if items 0 and 2 qualify and item 2 is tapped, the
            // index is 1.
            if (item.reviewStatus < 2 && !item.url.isNullOrEmpty()) {
                adapterItems.forEach {
                    // The cast requires every adapter item to be a GenerateResultImage; any other
                    // type throws ClassCastException.
                    it as GenerateResultImage
                    if (it.reviewStatus < 2 && !it.url.isNullOrEmpty()) {
                        list.add(it)
                    }
                }
                openImagePreview(it, list, list.indexOf(item))
            }
        }
    }

    private fun loadImage(
        item: GenerateResultImage,
        holder: GenerateResultViewHolder,
        context: Context
    ) {
        // reviewStatus 3 keeps the loading drawable instead of loading the url.
        if (item.reviewStatus == 3) {
            holder.ivGenerate.setImageResource(R.drawable.img_bg_generate_loading)
            return
        }
        // DONE 但是没有图片
        if (item.url.isNullOrEmpty()) {
            return
        }
        // DONE HAVE IMG
        Glide.with(context)
            .asBitmap()
            .load(item.url?.toImageUrl())
            .placeholder(com.ahyeah.wonderfulapps.R.drawable.loading)
            .error(com.ahyeah.wonderfulapps.R.drawable.img_err)
            .listener(object : RequestListener<Bitmap> {
                // Replaces the image with the failure icon and an underlined reload link.
                // Returning false lets Glide still apply its error drawable to the target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.ivGenerate.visibility = View.GONE
                    holder.fail.visibility = View.VISIBLE
                    holder.fail.setBackgroundResource(R.drawable.icon_new_ai_photo_loading_lose)
                    holder.tvReload.visibility = View.VISIBLE
                    // Assigning flags replaces all paint flags, so anti-aliasing is turned back on
                    // in the next line.
                    holder.tvReload.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    holder.tvReload.paint.isAntiAlias = true
                    return false
                }

                // Restores the image and hides the failure views, which matters after a reload
                // succeeds. Returning false lets Glide set the bitmap.
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.ivGenerate.visibility = View.VISIBLE
                    holder.fail.visibility = View.GONE
                    holder.tvReload.visibility = View.GONE
                    return false
                }

            })
            .into(holder.ivGenerate)
    }


    private fun openImagePreview(
        v: View,
        images: List<GenerateResultImage>?,
        index: Int
    ) {
        // A null or empty list opens nothing. The click handler only calls this when the tapped
        // item qualifies, so the list includes it.
        if (images.isNullOrEmpty()) {
            return
        }
        val helper = OpenImage.with(v.context)
            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
            .setNoneClickView()
            .setShowSrcImageView(false)
            .setImageUrlList(images)
            .setClickPosition(index)
        // Outside selectMode the preview opens in DiySaveImgActivity; in selectMode no activity
        // class is set.
        if (!selectMode) {
            helper.setOpenImageActivityCls(DiySaveImgActivity::class.java)
        }
        helper.show()
    }

    /**
     * This only stores the values. For example, updateState(1, 45) makes each later bind show the
     * placeholder and "45%" outside selectMode.
     */
    fun updateState(state: Int, progress: Int) {
        this.state = state
        this.progress = progress
    }
}
