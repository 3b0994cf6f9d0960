/*
 * Shows an editable three-column grid of gallery images backed by allDataList, where a String
 * placeholder at index 0 stands for the add button and every other entry is a GalleryItem or
 * LocalMedia. setData or addItems fill the list, and ensureAddItem then decides whether the
 * placeholder sits in front. The list is then handed to the lazily built MultiTypeAdapter, which
 * binds the placeholder with GalleryAddViewBinder and everything else with GalleryViewBinder.
 * Picking, dragging, removing and cover changes edit allDataList in place, notify the adapter and
 * call mListener, so the owner can read the new state through getAllGallery. The add button is
 * kept out of dragging by comparing view types with getAddItemType.
 */
package com.prinerix.ailover.diy.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.diy.beans.CreatorInfo
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.ui.DiyAiLoverActivity
import com.prinerix.ailover.diy.ui.DiyPicSelectorActivity
import com.prinerix.ailover.diy.ui.GalleryDataCallback
import com.prinerix.ailover.diy.ui.GalleryItemListener
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.ext.getFinalPath
import com.prinerix.ailover.ext.openGallery
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.util.PictureStyles
import engine.GlideEngine
import event.MidUrlEvent
import app.session.UserConfigStore
import app.session.UserManager
import java.util.Collections

class GalleryEditRecyclerView114(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    /**
     * Fired after the content or order changes (addItems, end of a drag, removal, cover change);
     * setData and coin edits do not fire it.
     */
    var mListener: (() -> Unit)? = null
    /**
     * Handed to the adapter by reference, so in-place edits show after a notify call; when the add
     * button is shown it occupies index 0, which shifts every image position by one.
     */
    val allDataList = ArrayList<Any>()

    /**
     * Drag-only helper: swiping is never enabled by the movement flags, and the callbacks skip
     * work for the add button's view type so it can neither be picked up nor drawn as moving.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            /**
             * @return Boolean 是否启用ItemView长按拖拽
             */
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            // Left empty because getMovementFlags passes zero swipe flags.
            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {

            }

            override fun getAnimationDuration(
                recyclerView: RecyclerView,
                animationType: Int,
                animateDx: Float,
                animateDy: Float
            ): Long {
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                target: ViewHolder
            ): Boolean {
                try {
                    Log.e("ItemTouchHelper","onMove")
                    // Positions come from the adapter, whose items list is allDataList itself, so
                    // they index the same list that is swapped below.
                    val from: Int = viewHolder.absoluteAdapterPosition
                    val to: Int = target.absoluteAdapterPosition
                    // 更新列表数据
                    if (target.itemViewType != getAddItemType()) {
                        // Adjacent swaps shift the dragged entry instead of exchanging two items:
                        // moving from 1 to 3 swaps (1,2) then (2,3), so the dragged image lands at
                        // 3 and the two it passed each move up one slot. Nothing moves when the
                        // target is the add button.
                        if (from < to) {
                            for (i in from until to) {
                                Collections.swap(allDataList, i, i + 1)
                            }
                        } else {
                            for (i in from downTo to + 1) {
                                Collections.swap(allDataList, i, i - 1)
                            }
                        }

                        // Reports the single move to the adapter; mListener is only called later
                        // in clearView, once the finger lifts.
                        mAdapter.notifyItemMoved(from, to)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            }
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // Skipping super for the add button means it is never translated on screen during
                // a drag gesture.
                if(viewHolder.itemViewType != getAddItemType()){
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )}
            }
            /**
             * 选中Item时调用
             */
            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                Log.e("ItemTouchHelper","onSelectedChanged : $actionState")
                // A null holder (drag ended) gives a null view type, which differs from the add
                // type, so that case also reaches super.
                if(viewHolder?.itemViewType != getAddItemType()){
                    super.onSelectedChanged(viewHolder, actionState)
                }
            }

            /**
             * ItemView 长按拖动 离开触摸 复原
             */
            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder
            ) {
                Log.e("ItemTouchHelper","clearView")
                // Only real images restore full opacity and report the final order through
                // mListener.
                if(viewHolder.itemViewType != getAddItemType()){
                viewHolder.itemView.setAlpha(1.0f)
                super.clearView(recyclerView, viewHolder)
                    mListener?.invoke()
}
            }

            /**
             * 设置ItemView 滑动方向 如支持上下左右的拖动 这边希望都启用，所以设置如下
             */
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder
            ): Int {
                Log.e("ItemTouchHelper","getMovementFlags")
                // The add button gets zero flags so it can't be dragged; images may move in all
                // four directions to suit the grid, with swipe flags left at zero.
                if(viewHolder.itemViewType != getAddItemType()) {
                    viewHolder.itemView.setAlpha(1.0f)
                } else {
                    return makeMovementFlags(0, 0)
                }
                var dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

                return makeMovementFlags(dragFlags, 0)
            }


        })
    /**
     * Built on first access, which also installs it as this RecyclerView's adapter; String entries
     * use the add binder and any other class falls through to GalleryViewBinder.
     */
    val mAdapter by lazy {
        MultiTypeAdapter().apply {
            this.register(
                String::class.java,
                GalleryAddViewBinder()
            )
            this.register(
                Any::class.java,
                GalleryViewBinder()
            )
            // Inside apply, adapter resolves to the RecyclerView property, not to the
            // MultiTypeAdapter.
            adapter = this
        }
    }

    /**
     * Passed to DiyAiLoverActivity and ShowcaseLargeImgActivity and used for MidUrlEvent; the
     * showcase screen receives an empty string when it is null.
     */
    var mid: String? = null
    /**
     * Index of String among the registered types, compared with itemViewType to recognise the add
     * button holder.
     */
    private fun getAddItemType() = mAdapter.types.firstIndexOf(String::class.java)


    /**
     * Set to true by init; setDiyAdd can switch it off, which keeps the add button always present
     * and forbids removing the last image.
     */
    private var diyAdd = false
    /**
     * Maximum number of images, not counting the placeholder, which is why size checks elsewhere
     * compare against maxLimit + 1.
     */
    var maxLimit = 9
    init {
        layoutManager = GridLayoutManager(context, 3)
        addItemDecoration(GalleryItemDecoration())
        itemTouchHelper.attachToRecyclerView(this)
        diyAdd = true
    }

    /**
     * Inserts the new entries right after index 0, so allDataList must already hold at least one
     * element or addAll throws; setData always leaves it non-empty.
     */
    fun addItems(list: List<Any>) {
        allDataList.addAll(1,list)
        // De-duplicates by generateId, keeping the first occurrence; GalleryItems with generateId
        // 0 and non-GalleryItem entries are always kept. Example: ids 5, 0, 5, 0 keep 5, 0, 0, and
        // the toast shows because one entry was dropped.
        val set = HashSet<Any>()
        val newList = mutableListOf<Any>()
        allDataList.toList().forEach {
            if(it is GalleryItem){
                if(it.generateId == 0) {
                    newList.add(it)
                } else if(!set.contains(it.generateId)){
                    newList.add(it)
                    set.add(it.generateId)
                }
            } else {
                newList.add(it)
            }
        }
        if(newList.size < allDataList.size){
            ResourceUtils.showToast(R.string.has_remove_repeated_pic)
        }
        allDataList.clear()
        allDataList.addAll(newList.toList())


        // Runs after the merge so the placeholder is dropped or restored against the new size
        // before the adapter sees the list.
        ensureAddItem()
        mAdapter.items = allDataList
        mAdapter.notifyDataSetChanged()
        mListener?.invoke()
    }

    fun isCoverItem(any: Any?): Boolean {
        return any is GalleryItem && any.isCover
    }

    fun isDiyAdd(): Boolean {
        return diyAdd
    }

    fun setDiyAdd(diyAdd: Boolean) {
        this.diyAdd = diyAdd
    }

    /**
     * GalleryItems are returned as the same objects, each LocalMedia becomes a new GalleryItem
     * with only its local path and mime type set, and the String placeholder is left out.
     */
    fun getAllGallery(): List<GalleryItem> {
        return mutableListOf<GalleryItem>().apply {
            allDataList.forEach {
                if(it is GalleryItem)this.add(it)
                else if(it is LocalMedia) {
                    this.add(GalleryItem().apply {
                        id = null
                        url = null
                        nativeUrl = it.getFinalPath()
                        mimeType = it.mimeType
                    })
                }
            }
        }
    }

    // 添加按钮固定放在列表首位
    fun ensureAddItem() {
        // With maxLimit 9: the placeholder plus nine images makes size 10, so the button is
        // removed; eight images without it (size 8) get it back. Nine images without the button
        // stay as they are, since 9 is neither above nor below the limit.
        if (diyAdd) {
            if(allDataList.size > maxLimit && allDataList.first() is String){
                allDataList.removeFirst()
            }else if(allDataList.size == 0 || (allDataList.size < maxLimit && allDataList.first() !is String)) {
                allDataList.add(0,"add")
            }
        } else {
            // Without diyAdd the button is put back at the front whenever it is missing, whatever
            // the size.
            if(allDataList.size == 0 || allDataList.first() !is String) {
                allDataList.add(0,"add")
            }
        }
    }
    fun openGallery(context: Context){
        // Remaining slots, counting the placeholder at index 0: maxLimit 9 with the placeholder
        // and three images gives 9 + 1 - 4 = 6.
        val maxCanPickSize = maxLimit + 1 - allDataList.size
        // A missing user config counts as not hidden, so DiyPicSelectorActivity is used; otherwise
        // the system picker is opened for images only.
        val hideGI = (UserConfigStore.getUserBaseConfig()?.isHideGI ?: false)
        if(!hideGI){
            DiyPicSelectorActivity.launch(context,maxCanPickSize){
                addItems(it)
            }
        }else{
            context.openGallery(
                SelectMimeType.ofImage(),
                true,
                false,
                maxCanPickSize,
                0,
                0,
                true,
                null,
                false,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        result?.let { list ->
                            val minMaxLimit = 500
                            // Images under 500 px in either dimension are reported once with a
                            // toast and then dropped by the filter below; non-image results are
                            // dropped too, without a toast.
                            var isImageSizeTooSmall = list.any {
                                it.mimeType.contains("image/") && (it.width < minMaxLimit || it.height < minMaxLimit)
                            }
                            if (isImageSizeTooSmall) {
                                ResourceUtils.showToast(R.string.image_too_small_tips)
                            }
                            val newList = list.filter {
                                it.mimeType.contains("image/") &&
                                        it.width >= minMaxLimit && it.height >= minMaxLimit
                            }
                            // status 2 marks these new local images; GalleryViewBinder shows the
                            // not-set price label for that status.
                            val galleryItemList = newList.map {
                                GalleryItem().apply {
                                    this.id = null
                                    this.url = null
                                    this.nativeUrl = it.getFinalPath()
                                    this.mimeType = it.mimeType
                                    status = 2
                                }
                            }
                            addItems(galleryItemList)
                        }
                    }

                    override fun onCancel() {
                    }

                }
            )
        }
    }
    /**
     * Replaces the content with clone() results of the given items; null or empty input leaves
     * just the placeholder. mListener is not called.
     */
    fun setData(list: List<GalleryItem>?) {
        allDataList.clear()
        list?.let {
            it.forEach {gi->
                allDataList.add(gi.clone())
            }
        }
        ensureAddItem()
        mAdapter.items = allDataList
        mAdapter.notifyDataSetChanged()
    }

    fun setDataChangedListener(listener: () -> Unit) {
        this.mListener = listener
    }

    /**
     * Binds the placeholder; its layout root is cast to ImageView, so layout_gallery_item_add must
     * have an ImageView as its root.
     */
    inner class GalleryAddViewBinder : ItemViewBinder<String, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.layout_gallery_item_add, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            item: String
        ) {
            (holder.itemView as ImageView).setImageResource(R.drawable.btn_jb_photo_add114)
            holder.itemView.setOnSafeClickListener {
                // Full when the placeholder plus maxLimit images are present, e.g. size 10 for
                // maxLimit 9.
                if(allDataList.size >= maxLimit+1){
                    ResourceUtils.showToast(R.string.the_pic_reached_upper_limit)
                }else {
                    // Nothing happens when AiApp has no current activity.
                    AiApp.currentActivity?.let {activity->
                        DialogFactory.showAiPicSelectDialog(activity){ pickByAI ->
                            if(pickByAI)
                            {
                                // The AI route needs room for at least four more images: with
                                // maxLimit 9 it is allowed only while size is 6 or less, i.e. up
                                // to five images plus the placeholder.
                                if(allDataList.size > maxLimit + 1 - 4){
                                    ResourceUtils.showToast(R.string.upload_pic_less_than_4)
                                }else {
                                    DiyAiLoverActivity.startWithGenderDialog(
                                        context = activity,
                                        altScene = DiyAiLoverActivity.ALT_SCENE,
                                        mid = mid,
                                        callback = object : GalleryDataCallback {
                                            override fun onResult(list: ArrayList<GalleryItem>) {
                                                addItems(list)
                                            }
                                            // Clearing in the AI screen falls back to the ordinary
                                            // picker.
                                            override fun onClear() {
                                                openGallery(activity)
                                            }

                                        })
                                }
                            }else {
                                openGallery(activity)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds every non-String entry; GalleryItem and LocalMedia get images loaded, any other type
     * only gets the cover and click wiring.
     */
    inner class GalleryViewBinder : ItemViewBinder<Any, GalleryViewHolder>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): GalleryViewHolder {
            val view = inflater.inflate(R.layout.layout_gallery_item114, parent, false)
            return GalleryViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: GalleryViewHolder,
            item: Any
        ) {
            val isLocalMedia = item is LocalMedia
            // LocalMedia entries show their local path in both image views and hide the audit
            // marker.
            if (isLocalMedia) {
                ImageLoaderUtil
                    .loadImageWithOptions(holder.ivPic, (item as LocalMedia).getFinalPath())
                ImageLoaderUtil
                    .loadImageWithOptions(holder.ivPicBg, item.getFinalPath())
                holder.shView.visibility = View.GONE
            } else if (item is GalleryItem) {
                // A remote url (through toImageUrl) wins over the local path; with neither, an
                // empty string goes to the loader.
                ImageLoaderUtil.loadImageWithOptions(
                    holder.ivPic,
                    (item.url?.toImageUrl() ?: item.nativeUrl ?: "")
                )
                ImageLoaderUtil.loadImageWithOptions(
                    holder.ivPicBg,
                    (item.url?.toImageUrl() ?: item.nativeUrl ?: "")
                )
                holder.shView.visibility = if(item.isAudit) View.VISIBLE else View.GONE
                // Order decides the label: status 2 shows not set even with a positive coin, then
                // a positive coin shows the amount, then an audited item without coin shows not
                // set; otherwise the label is hidden.
                if(item.status == 2){
                    holder.priceView.visibility = View.VISIBLE
                    holder.priceView.text = ResourceUtils.getString(R.string.not_set)
                } else if (item.coin > 0) {
                    holder.priceView.visibility = View.VISIBLE
                    holder.priceView.text = context.getString(R.string.x_coin, item.coin)
                } else if(item.isAudit){
                    holder.priceView.visibility = View.VISIBLE
                    holder.priceView.text = ResourceUtils.getString(R.string.not_set)
                } else {
                    holder.priceView.visibility = View.GONE
                }
            }

            holder.coverView.visibility = if (isCoverItem(item)) View.VISIBLE else View.GONE
            holder.itemView.setOnSafeClickListener {
                // Builds the position label for the large-image screen counting only images: with
                // the placeholder at 0, index 2 in a list of 5 gives 2/4; without it, index 2 of 4
                // gives 3/4. Matching uses ==, so among equal entries the last one wins.
                val hasAddItem = allDataList.first() is String
                var content = ""
                allDataList.forEachIndexed { index, data ->
                    if(item == data) {
                        content = if(hasAddItem) "$index/${allDataList.size - 1}" else "${index + 1}/${allDataList.size}"
                    }
                }
                item as GalleryItem
                // Fills a missing creator from the signed-in user, with uid 0 and empty strings
                // when fields are absent.
                if(item.creatorInfo == null) {
                    val user = UserManager.getUserInfo().user
                    val uid= user?.uid?.toInt() ?: 0
                    val headPic= user?.headPic ?: ""
                    val nickname= user?.nickname ?: ""
                    item.creatorInfo = CreatorInfo(uid,headPic,nickname)
                }
                ShowcaseLargeImgActivity.start(context,item,0,content,mid ?: "",object : GalleryItemListener(){
                    override fun onCardDeleted(cardItem: GalleryItem) {
                        super.onCardDeleted(cardItem)
                        // Posts a MidUrlEvent only when both the returned item's url and mid are
                        // set.
                        cardItem.url?.let {
                            mid?.let { it1 ->
                                appViewModel.aiInfoEvent.value = MidUrlEvent(it1,it)
                            }
                        }
                        // Clears the cover flag on every GalleryItem and then copies the returned
                        // flag onto this item, so at most this one stays marked.
                        allDataList.forEach { g ->
                            if(g is GalleryItem)g.isCover = false
                        }
                        item.isCover = cardItem.isCover
                        mListener?.invoke()
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onCardEdited(cardItem: GalleryItem) {
                        // Copies only the coin back and redraws this row.
                        item.coin= cardItem.coin
                        mAdapter.notifyItemChanged(holder.position)
                    }

                    override fun onCardClicked(cardItem: GalleryItem) {
                        // Without diyAdd the placeholder plus one image (size 2) is the minimum,
                        // so the last image can't be removed.
                        if(!diyAdd && allDataList.size <= 2) {
                            ResourceUtils.showToast(R.string.album_must_has_one_pic_at_least)
                            return
                        }
                        // ensureAddItem afterwards brings the placeholder back if it had been
                        // dropped at the limit.
                        allDataList.remove(item)
                        ensureAddItem()
                        mListener?.invoke()
                        mAdapter.notifyDataSetChanged()
                    }

                })
            }
            // Starts a drag from the long press; the add button never gets this listener, and the
            // touch callbacks block it as well.
            holder.itemView.setOnLongClickListener {
                itemTouchHelper.startDrag(holder)
                true
            }
        }

        fun openPreview(item: Any) {
            var position = 0
            val firstIsAddItem = allDataList.first() is String
            val dataList = ArrayList<LocalMedia>()
            allDataList.forEachIndexed { index, data ->
                if (item == data) {
                    // 首位是添加按钮时，预览列表中的下标要减一
                    position = if (firstIsAddItem) {
                        index - 1
                    } else {
                        index
                    }
                }
                if (data is LocalMedia) {
                    dataList.add(data)
                } else if (data is GalleryItem) {
                    val media = LocalMedia()
                    media.path = (data.url?.let { ImageLoaderUtil.resolveUrl(it) } ?: data.nativeUrl)
                    media.realPath = (data.url?.let { ImageLoaderUtil.resolveUrl(it) } ?: data.nativeUrl)
                    media.mimeType = "image/jpeg"
                    dataList.add(media)
                }
            }
            PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(PictureStyles.createDefaultPictureStyle(context))
                .isAutoVideoPlay(false)
                .setExternalPreviewEventListener(PreviewDeleteListener(this@GalleryEditRecyclerView114))
                .startActivityPreview(position, true, dataList)
        }

    }

    /**
     * Looks up the child views of layout_gallery_item114 once per holder so binding doesn't search
     * the view tree again.
     */
    class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPic = itemView.findViewById<ImageView>(R.id.ivPic)
        val ivPicBg = itemView.findViewById<ImageView>(R.id.ivPicBg)
        val priceView = itemView.findViewById<TextView>(R.id.tvPrice)
        val coverView = itemView.findViewById<ImageView>(R.id.ivCover)
        val shView = itemView.findViewById<ImageView>(R.id.ivSh)
        val rootView = itemView.findViewById<ViewGroup>(R.id.mRootView)
    }
}
