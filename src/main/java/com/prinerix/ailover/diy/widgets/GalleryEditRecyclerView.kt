/*
 * Shows an editable three-column grid of pictures, where each entry in one shared list is a
 * GalleryItem, a LocalMedia pick, or a String placeholder that draws the "add" tile at index 0.
 * setData, addData, the delete button, preview deletion and drag reordering all change
 * allDataList. After a change, ensureAddItem decides whether the placeholder is needed, the
 * adapter redraws, and, except in setData, mListener receives the pictures from getAllGallery. The
 * add tile opens a picker or an AI creation flow, and every result comes back through addData. The
 * binders, the touch helper and openGallery all assume that adapter positions equal list indices,
 * with the placeholder counted.
 */
package com.prinerix.ailover.diy.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.ui.DiyAiLoverActivity
import com.prinerix.ailover.diy.ui.DiyPicSelectorActivity
import com.prinerix.ailover.diy.ui.GalleryDataCallback
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.getFinalPath
import com.prinerix.ailover.ext.openGallery
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.util.PictureStyles
import engine.GlideEngine
import app.session.UserConfigStore
import java.util.Collections

class GalleryEditRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Backing list for the grid. setData and addData assign this same instance to mAdapter.items,
     * so changing it and then calling notify updates the screen. When the placeholder String is
     * present it sits at index 0, so picture indices are shifted by one.
     */
    val allDataList = ArrayList<Any>()

    /**
     * 最大添加图片张数 正常添加头像上限
     */
    var maxLimit = 9
    /**
     * String is registered before Any, so the "add" String resolves to GalleryAddViewBinder and
     * every other entry uses GalleryViewBinder. The first access to mAdapter also attaches the
     * adapter to this view.
     */
    private val adapterLazy = lazy {
        MultiTypeAdapter().apply {
            register(String::class.java, GalleryAddViewBinder())
            register(Any::class.java, GalleryViewBinder())
            adapter = this
        }
    }
    val mAdapter by adapterLazy
    /**
     * View type of the add tile, taken from its registration index. The touch helper compares
     * itemViewType against it to keep the placeholder out of dragging. Reading it forces mAdapter
     * to be created.
     */
    private val addItemType by lazy { mAdapter.types.firstIndexOf(String::class.java) }
    var mListener: ((List<GalleryItem>) -> Unit)? = null
    var mid: String? = null

    /**
     * Switching mode also changes the picture cap: 9 when true, 12 when false. The cap counts
     * pictures only, so the list can hold maxLimit + 1 entries once the placeholder is included.
     */
    var diyAdd = true
        set(value) {
            field = value
            maxLimit = if (value) 9 else 12
        }

    fun setDataChangedListener(listener: (List<GalleryItem>) -> Unit) {
        mListener = listener
    }

    /**
     * Replaces the whole list and reinserts the placeholder. Unlike the edit paths, it does not
     * call mListener.
     */
    fun setData(data: List<Any>?) {
        allDataList.clear()
        if (!data.isNullOrEmpty()) {
            allDataList.addAll(data)
        }
        ensureAddItem()
        mAdapter.items = allDataList
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Appends the new entries, then removes duplicates by generateId, keeping the first
     * occurrence. GalleryItems with generateId 0 and all non-GalleryItem entries are always kept.
     * For example, ["add", A(id 5)] plus [B(id 5), C(id 0)] becomes ["add", A, C]. That is 3
     * entries against 4, so the toast appears. No cap is enforced here beyond what ensureAddItem
     * does.
     */
    fun addData(data: List<Any>) {
        allDataList.addAll(data)
        val uniqueIds = HashSet<Int>()
        val uniqueList = ArrayList<Any>()
        for (item in allDataList) {
            if (item is GalleryItem) {
                if (item.generateId == 0) {
                    uniqueList.add(item)
                } else if (!uniqueIds.contains(item.generateId)) {
                    uniqueList.add(item)
                    uniqueIds.add(item.generateId)
                }
            } else {
                uniqueList.add(item)
            }
        }
        if (uniqueList.size < allDataList.size) {
            ResourceUtils.showToast(context.getString(R.string.has_remove_repeated_pic))
        }
        allDataList.clear()
        allDataList.addAll(uniqueList)

        ensureAddItem()
        mAdapter.items = allDataList
        mAdapter.notifyDataSetChanged()
        mListener?.invoke(getAllGallery())
    }


    /**
     * 是否是首个item，即能设置封面的 item
     */
    private fun isLeadingItem(item: Any?, holder: ViewHolder) =
        holder.absoluteAdapterPosition.let {
            // The cover badge goes to the first picture: index 1 when the placeholder leads,
            // otherwise index 0. Both the value and the holder's position must match, so an equal
            // item bound at a different position gets no badge.
            if (allDataList.first() is String) {
                allDataList[1] == item && it == 1
            } else {
                allDataList[0] == item && it == 0
            }
        }


    /**
     * Drag-only helper: swipe flags are 0 and onSwiped does nothing. A drag can start from
     * ItemTouchHelper's own long press and also from the explicit startDrag in GalleryViewBinder.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                Log.e("ItemTouchHelper", "clearView")
                // When a drag ends, this restores the alpha lowered in getMovementFlags. It then
                // redraws everything so the cover badge follows the new first picture, and reports
                // the new order to mListener.
                if (viewHolder.itemViewType == addItemType) return
                viewHolder.itemView.setAlpha(1.0f)
                super.clearView(recyclerView, viewHolder)
                mAdapter.notifyDataSetChanged()
                mListener?.invoke(getAllGallery())
            }

            override fun getAnimationDuration(
                recyclerView: RecyclerView, animationType: Int, animateDx: Float, animateDy: Float
            ): Long {
                return super.getAnimationDuration(
                    recyclerView, animationType, animateDx, animateDy
                )
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView, viewHolder: ViewHolder
            ): Int {
                Log.e("ItemTouchHelper", "getMovementFlags")
                // The add tile gets no movement flags, so it can never be picked up. Other tiles
                // are dimmed to 0.7 alpha and may move in all four directions.
                if (viewHolder.itemViewType == addItemType) {
                    return makeMovementFlags(0, 0)
                } else {
                    viewHolder.itemView.setAlpha(0.7f)
                }
                return makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    0
                );
            }

            override fun isLongPressDragEnabled(): Boolean = true

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // The add tile is not drawn with any drag offset.
                if (viewHolder.itemViewType == addItemType) {
                } else {
                    super.onChildDraw(
                        c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
                    )
                }
            }

            override fun onMove(
                recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder
            ): Boolean {
                try {
                    Log.e("ItemTouchHelper", "onMove")
                    val fromPosition = source.absoluteAdapterPosition
                    val toPosition = target.absoluteAdapterPosition
                    // Dropping onto the add tile is ignored so the placeholder stays at index 0.
                    // The method still returns true.
                    if (target.itemViewType == addItemType) {
                    } else {
                        // Moves the entry one step at a time so the entries in between shift by
                        // one. For example, moving from 1 to 4 swaps (1,2), (2,3), (3,4): the
                        // dragged entry lands at 4 and the old 2..4 move up to 1..3. This matches
                        // what notifyItemMoved animates.
                        if (fromPosition < toPosition) {
                            for (i in fromPosition until toPosition) {
                                Collections.swap(allDataList, i, i + 1)
                            }
                        } else {
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(allDataList, i, i - 1)
                            }
                        }
                        mAdapter.notifyItemMoved(fromPosition, toPosition)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                Log.e("ItemTouchHelper", "onSelectedChanged : ${actionState}")
                if (viewHolder?.itemViewType == addItemType) {
                } else {
                    super.onSelectedChanged(viewHolder, actionState)
                }
            }
        })
    }

    init {
        layoutManager = GridLayoutManager(context, 3)
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: State
            ) {
                // Adds only 8dp of top spacing above each cell, with nothing at the left or
                // bottom.
                outRect.set(0, 8.dp2px(), outRect.right, 0)
            }

        })
        // Touching the lazy helper here creates it. Attaching it lets long presses start drags
        // from the moment the view exists.
        itemTouchHelper.attachToRecyclerView(this)
    }

    /**
     * Builds the list handed to mListener in display order, skipping the placeholder. A LocalMedia
     * pick becomes a new GalleryItem with null id and url, its file path in nativeUrl, and its
     * mimeType copied.
     */
    fun getAllGallery(): List<GalleryItem> {
        val gallery = ArrayList<GalleryItem>()
        allDataList.forEach { item ->
            if (item is GalleryItem) {
                gallery.add(item)
            } else if (item is LocalMedia) {
                val galleryItem = GalleryItem().apply {
                    id = null
                    url = null
                    nativeUrl = item.getFinalPath()
                    mimeType = item.mimeType
                }
                gallery.add(galleryItem)
            }
        }
        return gallery
    }

    /**
     * In diyAdd mode the placeholder exists only while there is room. With maxLimit 9, placeholder
     * plus 9 pictures gives 10 entries, which is more than 9, so the placeholder is removed. 8
     * pictures without a placeholder gives 8 entries, which is fewer than 9, so it is added back.
     * Otherwise the placeholder is always kept at index 0.
     */
    private fun ensureAddItem() {
        if (diyAdd) {
            if (allDataList.size > maxLimit && allDataList.first() is String) {
                allDataList.removeAt(0)
            } else if (allDataList.size == 0 || (allDataList.size < maxLimit && allDataList.first() !is String)) {
                allDataList.add(0, "add")
            }
        } else {
            if (allDataList.size == 0 || allDataList.first() !is String) {
                allDataList.add(0, "add")
            }
        }

    }

    /**
     * Binds the add tile: it hides the delete, cover and shadow views and shows the add icon.
     */
    inner class GalleryAddViewBinder : ItemViewBinder<String, GalleryViewHolder>() {
        override fun onBindViewHolder(holder: GalleryViewHolder, item: String) {
            holder.deleteView.visibility = View.GONE
            holder.coverView.visibility = View.GONE
            holder.shadowView.visibility = View.GONE
            holder.picView.setImageResource(R.drawable.btn_diy_photo_add)
            holder.itemView.setOnSafeClickListener {
                // The placeholder counts toward the size, so maxLimit + 1 entries means the cap is
                // reached. For example, with maxLimit 12 and 12 pictures, 13 entries triggers the
                // toast.
                if (allDataList.size >= maxLimit + 1) {
                    ResourceUtils.showToast(context.getString(R.string.the_pic_reached_upper_limit))
                } else {
                    // Nothing happens if there is no current activity.
                    AiApp.currentActivity?.let { activity ->
                        if (diyAdd) {
                            openGallery(activity)
                        } else {

                            DialogFactory.showAiPicSelectDialog(activity) {
                                if (it) {
                                    // The AI path needs room for at least 4 more pictures. With
                                    // maxLimit 12, more than 9 entries (the placeholder plus 9 or
                                    // more pictures) is refused. Its results go through addData,
                                    // so duplicates are removed, and onClear falls back to the
                                    // normal picker.
                                    if (allDataList.size > maxLimit + 1 - 4) {
                                        ResourceUtils.showToast(context.getString(R.string.upload_pic_less_than_4))
                                    } else {
                                        DiyAiLoverActivity.startWithGenderDialog(activity,
                                            DiyAiLoverActivity.ALT_SCENE,
                                            mid,
                                            callback = object : GalleryDataCallback {
                                                override fun onClear() {
                                                    openGallery(activity)
                                                }

                                                override fun onResult(
                                                    gallery: ArrayList<GalleryItem>
                                                ) {
                                                    addData(gallery)
                                                }
                                            })
                                    }
                                } else {
                                    openGallery(activity)
                                }
                            }
                        }

                    }
                }
            }
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ): GalleryViewHolder {
            val itemView = inflater.inflate(R.layout.layout_gallery_item, parent, false)
            return GalleryViewHolder(itemView)
        }
    }

    /**
     * Binds every picture entry. A GalleryItem loads from its url converted by toImageUrl, then
     * nativeUrl, then an empty string. Its shadow view is shown only when isAudit is set.
     * Listeners are set again on each bind, so they always act on the item currently bound.
     */
    inner class GalleryViewBinder : ItemViewBinder<Any, GalleryViewHolder>() {
        override fun onBindViewHolder(holder: GalleryViewHolder, item: Any) {
            if (item is LocalMedia) {
                ImageLoaderUtil.loadImageWithOptions(holder.picView, item.getFinalPath())
                holder.deleteView.visibility = View.VISIBLE
                holder.shadowView.visibility = View.GONE
            } else if (item is GalleryItem) {
                ImageLoaderUtil.loadImageWithOptions(
                    holder.picView, item.url?.toImageUrl() ?: item.nativeUrl ?: ""
                )
                holder.deleteView.visibility = View.VISIBLE
                if (item.isAudit) {
                    holder.shadowView.visibility = View.VISIBLE
                } else {
                    holder.shadowView.visibility = View.GONE
                }
            }
            holder.coverView.run { visibility = if (isLeadingItem(item, holder)) View.VISIBLE else View.GONE }
            holder.itemView.setOnSafeClickListener {
                showPreview(item)
            }
            holder.deleteView.setOnSafeClickListener {
                // In the other mode the placeholder is always present, so 2 entries means only one
                // picture is left, and it cannot be deleted.
                if (!diyAdd && allDataList.size <= 2) {
                    ResourceUtils.showToast(context.getString(R.string.album_must_has_one_pic_at_least))
                    return@setOnSafeClickListener
                }
                // Removes the first entry equal to item, then lets ensureAddItem bring back the
                // placeholder if there is room again.
                allDataList.remove(item)
                ensureAddItem()
                mAdapter.notifyDataSetChanged()
                mListener?.invoke(getAllGallery())
            }
            holder.itemView.setOnLongClickListener {
                itemTouchHelper.startDrag(holder)
                true
            }
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ): GalleryViewHolder {
            val itemView = inflater.inflate(R.layout.layout_gallery_item, parent, false)
            return GalleryViewHolder(itemView)
        }

        /**
         * Opens the picture preview with every picture converted to LocalMedia, the placeholder
         * excluded. GalleryItems get the resolved url, or nativeUrl, as both path and real path,
         * with an image/jpeg type. The start index subtracts one when the placeholder leads. For
         * example, tapping B in ["add", A, B] starts the preview at 1. If equal entries appear
         * twice, the last match sets the position.
         */
        private fun showPreview(item: Any?) {
            val allMedia = ArrayList<LocalMedia>()
            val hasAdd = allDataList.first() is String
            var clickPosition = 0
            allDataList.forEachIndexed { index, any ->
                if (item == any) {
                    clickPosition = if (hasAdd) {
                        index - 1
                    } else {
                        index
                    }
                }
                if (any is LocalMedia) {
                    allMedia.add(any)
                } else if (any is GalleryItem) {
                    val media = LocalMedia()
                    media.path = any.url?.let { ImageLoaderUtil.resolveUrl(it) } ?: any.nativeUrl
                    media.realPath = any.url?.let { ImageLoaderUtil.resolveUrl(it) } ?: any.nativeUrl
                    media.mimeType = "image/jpeg"
                    allMedia.add(media)
                }
            }
            PictureSelector.create(context).openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(PictureStyles.createDefaultPictureStyle(context))
                .isAutoVideoPlay(false)
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    // Preview positions leave out the placeholder, so they map back by adding 1
                    // when it leads. The minimum-picture rule is the same as for the delete
                    // button.
                    override fun onPreviewDelete(position: Int) {
                        if (!diyAdd && allDataList.size <= 2) {
                            ResourceUtils.showToast(context.getString(R.string.album_must_has_one_pic_at_least))
                            return
                        }
                        if (allDataList.first() is String) {
                            allDataList.removeAt(position + 1)
                        } else {
                            allDataList.removeAt(position)
                        }
                        ensureAddItem()
                        mListener?.invoke(getAllGallery())
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onLongPressDownload(
                        context: Context?, media: LocalMedia?
                    ): Boolean = false
                }).startActivityPreview(clickPosition, true, allMedia)
        }
    }

    /**
     * Both binders inflate the same layout. The four views are looked up once per holder.
     */
    class GalleryViewHolder(view: View) : ViewHolder(view) {
        val picView = itemView.findViewById<ImageView>(R.id.ivPic)
        val deleteView = itemView.findViewById<ImageView>(R.id.ivDelete)
        val coverView = itemView.findViewById<ImageView>(R.id.ivCover)
        val shadowView = itemView.findViewById<ImageView>(R.id.ivSh)
    }

    /**
     * 打开图片选择：隐藏内置图库时使用系统相册并过滤宽或高小于500像素的图片，否则打开应用内图库
     */
    fun openGallery(context: Context) {
        // Number of picture slots still free: maxLimit + 1 minus the entries, placeholder
        // included. For example, maxLimit 9 with the placeholder and 3 pictures gives 10 - 4 = 6.
        val size = maxLimit + 1 - allDataList.size
        val userConfig = UserConfigStore.getUserBaseConfig()
        if (userConfig != null && userConfig.isHideGI) {
            context.openGallery(
                mimeType = SelectMimeType.ofImage(),
                count = size,
                isCamera = true,
                callbackListener = object : OnResultCallbackListener<LocalMedia> {
                    // A null result does nothing. Non-image results are dropped without a toast.
                    // addData runs even when nothing passes the filter, so the grid still
                    // refreshes and mListener still fires.
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        result?.run {
                            if (any { media ->
                                media.mimeType.contains("image/") && (media.width < 500 || media.height < 500)
                            }) {
                                ResourceUtils.showToast(R.string.image_too_small_tips)
                            }
                            val allowed = arrayListOf<Any>()
                            forEach {
                                if (it.mimeType.contains("image/") && it.width >= 500 && it.height >= 500) {
                                    allowed.add(it)
                                }
                            }
                            addData(allowed)
                        }

                    }

                    override fun onCancel() {

                    }
                })
        } else {
            // The in-app selector is limited to the same free-slot count, and its list goes
            // through addData, where duplicates are removed.
            DiyPicSelectorActivity.launch(
                context, size
            ) { list ->
                addData(list)
            }
        }
    }
}
