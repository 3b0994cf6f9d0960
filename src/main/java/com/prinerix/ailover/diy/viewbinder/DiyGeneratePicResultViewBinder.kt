/*
 * Draws the grid cells for generated pictures in a multitype list. A binder-wide state and
 * progress, stored by setState, decide for every cell whether it shows a progress percentage, a
 * failure placeholder, or the loaded picture. setState only stores the values, so they appear once
 * the adapter rebinds. Loaded cells get a delete button. When diyGenerate is true they also get a
 * single-choice cover selector that rewrites isSelected across all adapter items. Tapping a
 * picture opens DiyPicPreviewActivity through OpenImage with every reviewable picture that has a
 * url, and the callback receives items from the delete button and from preview clicks.
 */
package com.prinerix.ailover.diy.viewbinder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.Target
import com.zenlenix.lib.ext.util.dp2px
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.drakeet.multitype.ItemViewBinder
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.enums.UpdateViewType
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.GenerateResultImage
import com.prinerix.ailover.diy.ui.DiyPicPreviewActivity
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl
import com.flyjingfish.openimagelib.listener.OnUpdateViewListener

/**
 * diyGenerate turns on the cover selector and is passed to the preview screen as the isDiyGenerate
 * flag.
 */
class DiyGeneratePicResultViewBinder(
    val diyGenerate: Boolean = false
) : ItemViewBinder<GenerateResultImage, GenerateResultViewHolder>() {
    /**
     * Called with the item when its delete button is tapped or when a picture is clicked in the
     * preview; while unset these taps do nothing.
     */
    private var callback: ((GenerateResultImage) -> Unit)? = null

    /**
     * Shared by every cell, not stored per item: below 2 shows progress, 3 with an empty url shows
     * failure, anything else loads the picture. It starts at 2, so cells load images until
     * setState says otherwise.
     */
    private var state = 2
    private var progress = 0

    /**
     * Only stores the values; the caller must trigger a rebind, for example notifyDataSetChanged,
     * before cells reflect them.
     */
    fun setState(state: Int, progress: Int) {
        this.state = state
        this.progress = progress
    }

    fun setCallback(callback: (GenerateResultImage) -> Unit) {
        this.callback = callback
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GenerateResultViewHolder {
        val root = inflater.inflate(R.layout.layout_item_generate_result, parent, false)
        return GenerateResultViewHolder(root)
    }

    override fun onBindViewHolder(holder: GenerateResultViewHolder, item: GenerateResultImage) {
        val context = holder.ivGenerate.context
        holder.ivGenerate.visibility = View.VISIBLE
        // Two columns with 41.dp2px() of total horizontal margin; each cell is then made 3:2 tall,
        // e.g. 500px wide gives 750px high.
        val itemWidth =
            (ScreenUtils.getScreenWidth() - 41.dp2px()) / 2

        holder.styleRoot.layoutParams.apply {
            height = itemWidth * 3 / 2
        }
        // still generating: show the progress instead of the picture
        if (state < 2) {
            holder.ivGenerate.setImageResource(R.drawable.img_bg_generate_loading)
            holder.coverSelected.visibility = View.GONE
            holder.viewSelected.visibility = View.GONE
            holder.fail.visibility = View.GONE
            holder.tvReload.visibility = View.GONE
            holder.against.visibility = View.GONE
            holder.progress.visibility = View.VISIBLE
            holder.progressText.visibility = View.VISIBLE
            // Progress 40 is shown as "40%".
            holder.progressText.text = "${progress}%"
        } else {
            holder.progress.visibility = View.GONE
            holder.progressText.visibility = View.GONE
            // A null or empty url fails only when state is 3; with state 2 an empty url falls
            // through to loadImage, which then sets no image.
            if (state == 3 && item.url.isNullOrEmpty()) {
                holder.ivGenerate.visibility = View.GONE
                holder.coverSelected.visibility = View.GONE
                holder.viewSelected.visibility = View.GONE
                holder.fail.visibility = View.VISIBLE
                holder.fail.setBackgroundResource(R.drawable.icon_new_ai_photo_lose)
            } else {
                loadImage(item, holder, context)

                // Reload rebinds every cell, which runs loadImage again for this item.
                holder.tvReload.setOnSafeClickListener {
                    adapter.notifyDataSetChanged()
                }
                // This view acts as the delete button, with its margins reset to zero.
                holder.viewSelected.setBackgroundResource(R.drawable.btn_diy_photo_delete)
                val layoutParams =
                    holder.viewSelected.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                // Delete shows only for reviewStatus below 2, the complement of the against marker
                // shown further down.
                holder.viewSelected.visibility =
                    if (item.reviewStatus < 2) View.VISIBLE else View.GONE
                holder.viewSelected.setOnSafeClickListener {
                    callback?.invoke(item)
                }
                if (diyGenerate) {
                    holder.coverSelected.visibility =
                        if (item.reviewStatus < 2) View.VISIBLE else View.GONE
                    holder.coverSelected.isSelected = item.isSelected
                    // Single choice: tapping an unselected cover clears isSelected on all items,
                    // marks this one and redraws. Tapping the selected cover does nothing, so one
                    // cover stays chosen. Every adapter item must be a GenerateResultImage, or the
                    // cast throws ClassCastException.
                    holder.coverSelected.setOnSafeClickListener {
                        if (!item.isSelected) {
                            adapterItems.forEach {
                                (it as GenerateResultImage).isSelected = false
                            }
                            item.isSelected = true
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                holder.against.visibility = if (item.reviewStatus >= 2) View.VISIBLE else View.GONE
                // Preview lists only items with reviewStatus below 2 and a non-empty url, and
                // opens only if the tapped item qualifies. With items A, B (reviewStatus 2) and C,
                // tapping C shows [A, C] at index 1.
                holder.ivGenerate.setOnSafeClickListener {

                    val displayList = ArrayList<GenerateResultImage>()
                    if (item.reviewStatus < 2) {
                        if (!item.url.isNullOrEmpty()) {
                            adapterItems.forEach {
                                (it as GenerateResultImage).let { generateResultImage ->
                                    if (generateResultImage.reviewStatus < 2 && !generateResultImage.url.isNullOrEmpty()) {
                                        displayList.add(generateResultImage)
                                    }
                                }
                            }
                            showPreview(it, displayList, displayList.indexOf(item))
                        }
                    }
                }
            }
        }
    }

    /**
     * reviewStatus 3 shows the loading drawable without any request. A non-empty url is loaded as
     * a bitmap with placeholder and error drawables. An empty url changes nothing, so the view
     * keeps its previous image.
     */
    private fun loadImage(
        item: GenerateResultImage,
        holder: GenerateResultViewHolder,
        context: Context
    ) {
        if (item.reviewStatus == 3) {
            holder.ivGenerate.setImageResource(R.drawable.img_bg_generate_loading)
        } else if (!item.url.isNullOrEmpty()) {
            Glide.with(context)
                .asBitmap()
                .load(item.url?.toImageUrl())
                .placeholder(com.ahyeah.wonderfulapps.R.drawable.loading)
                .error(com.ahyeah.wonderfulapps.R.drawable.img_err)
                .listener(object : RequestListener<Bitmap> {
                    // Hides the picture and shows the failure background with an underlined reload
                    // link. Assigning flags replaces all paint flags with underline, so
                    // anti-aliasing is turned back on afterwards. Returning false lets Glide still
                    // apply the error drawable.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.ivGenerate.visibility = View.GONE
                        holder.fail.visibility = View.VISIBLE
                        holder.fail.setBackgroundResource(R.drawable.icon_new_ai_photo_loading_lose)
                        holder.tvReload.apply {
                            visibility = View.VISIBLE
                            paint.flags = Paint.UNDERLINE_TEXT_FLAG
                            paint.isAntiAlias = true
                        }

                        return false
                    }

                    // Restores the picture and hides any failure views left from an earlier failed
                    // load; false lets Glide set the bitmap.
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
    }

    /**
     * A null or empty list returns without opening anything. The source view is center-cropped and
     * hidden, and the list opens at index. The bundle carrying diyGenerate is passed under the key
     * "scene" together with DiyPicPreviewActivity.
     */
    private fun showPreview(
        view: View,
        urlList: List<GenerateResultImage>?,
        index: Int
    ) {
        if (urlList.isNullOrEmpty()) return
        val openImageBuilder = OpenImage.with(view.context)
            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
            .setNoneClickView()
            .setShowSrcImageView(false)
            .setImageUrlList(urlList)
            .setClickPosition(index)
        val bundle = Bundle()
        bundle.putBoolean("isDiyGenerate", this.diyGenerate)
        openImageBuilder
            .setOpenImageActivityCls(
                DiyPicPreviewActivity::class.java,
                "scene",
                bundle, object : OnUpdateViewListener {
                    // Only GenerateResultImage entries reach the callback; the page and view
                    // update hooks are left empty.
                    override fun onImageClicked(openImageUrl: OpenImageUrl?) {
                        if (openImageUrl is GenerateResultImage) {
                            callback?.invoke(openImageUrl)
                        }
                    }

                    override fun onViewUpdate(
                        openImageUrls: Collection<OpenImageUrl>?,
                        updateViewType: UpdateViewType?
                    ) {

                    }

                    override fun onPageChanged(
                        position: Int,
                        openImageUrl: OpenImageUrl?,
                        perOpenImageUrl: OpenImageUrl?
                    ) {

                    }

                }
            )
            .show()
    }
}
