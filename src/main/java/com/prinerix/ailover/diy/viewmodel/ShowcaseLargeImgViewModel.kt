/*
 * Backs a large-image card screen. It parses a gallery item passed as JSON in an Intent and
 * derives the price text, button label, cover and buy flags from the item's status and cover
 * state, the owner check and the scene extra. It also exposes click handlers that start network
 * work through viewModelScope or request(...). loadFromIntent must succeed before any other call,
 * because galleryItem is lateinit and every derived method reads it. updateButtons is run again
 * whenever the cover flag changes, and the activity's static listener is told about cover changes
 * and delete requests.
 */
package com.prinerix.ailover.diy.viewmodel

import android.app.Dialog
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.ListLiveData
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.dialog.EditViewBottomDialog
import com.prinerix.ailover.diy.beans.CardPlotBean
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.ui.ShowcaseLargeImgActivity
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.msg.ui.ConversationActivity
import com.prinerix.ailover.util.DialogFactory
import com.prinerix.ailover.util.ViewScrollUtil
import kotlinx.coroutines.launch
import app.session.UserManager

class ShowcaseLargeImgViewModel : BaseViewModel() {

    //一些必带数据
    lateinit var galleryItem: GalleryItem
    /**
     * Label of the main action button, picked in updateButtons from editability, cover flag and
     * status.
     */
    val buttonText = StringObservableField()
    val coverEnabled = BooleanObservableField()
    /**
     * Image to show: the remote url passed through toImageUrl, else nativeUrl, else an empty
     * string.
     */
    val plotUrl = StringLiveData()
    val canBuy = BooleanObservableField()
    val creatorHeadPic = StringObservableField()
    val creatorNickname = StringObservableField()
    val priceText = StringObservableField()

    //各种状态
    var fromScene = BooleanObservableField()

    // aiType 为 2 时为 true
    var aiTypeFlag = BooleanObservableField()
    /**
     * True when the creator uid, as a string, equals the current user's uid; a null creatorInfo
     * turns into the string "null" before the comparison.
     */
    var owner = BooleanObservableField()

    /**
     * Starts true and keeps that value until loadFromIntent copies galleryItem.enablePlot into it.
     */
    val enablePlot = BooleanObservableField(true)
    val priceEditable = BooleanLiveData()
    var audit = BooleanObservableField()
    val generating = BooleanLiveData()

    //数据
    val cardPlot = CardPlotBean("", "", "")
    val title = StringObservableField()
    val plotContent = StringObservableField()

    val plotDescription = StringObservableField()


    val resultLiveData = BooleanLiveData()
    /**
     * Model id taken from the Intent; generatePlot only acts when it parses as a Long, so "42"
     * becomes 42L, while "" or "abc" make the call do nothing.
     */
    var mid: String = ""

    /**
     * Returns false and leaves galleryItem unset when parsing gives null. owner and fromScene are
     * set before updatePriceStatus and updateButtons because both read isEditable.
     */
    fun loadFromIntent(intent: Intent): Boolean {
        val gson = intent.getStringExtra("galleryItem")

        val tmpGalleryItem = GsonUtils.fromJson(
            gson,
            GalleryItem::class.java
        )
        if (tmpGalleryItem != null) {
            galleryItem = tmpGalleryItem
            // A missing scene extra defaults to 0, so fromScene is true unless the caller passes a
            // nonzero scene.
            fromScene.set(intent.getIntExtra("scene", 0) == 0)
            owner.set(galleryItem.creatorInfo?.uid.toString() == UserManager.getUid())
            // Owners start with empty plot content, while everyone else gets the no_plot text,
            // which later makes onGenerateClick ask for confirmation.
            plotContent.set(if (owner.get()) "" else ResourceUtils.getString(R.string.no_plot))
            mid = intent.getStringExtra("mid") ?: ""
            creatorHeadPic.set(galleryItem.creatorInfo?.headPic ?: "")
            creatorNickname.set(galleryItem.creatorInfo?.nickname ?: "")
            aiTypeFlag.set(galleryItem.aiType == 2)
            enablePlot.set(galleryItem.enablePlot)
            updatePriceStatus()
            plotUrl.setValue(galleryItem.url?.toImageUrl() ?: galleryItem.nativeUrl ?: "")
            updateButtons()
            return true
        }
        return false
    }

    /**
     * True for the owner or for any entry with scene 0.
     */
    fun isEditable() = owner.get() || fromScene.get()

    fun generatePlot() {
        mid.toLongOrNull()?.let { modelIdLong ->
            loadingChange.showDialog.setValue(getString(R.string.generating_ai))
            val desc = getString(R.string.in_network_requesting)
            viewModelScope.launch {
                requestPlotGenerate(
                    isShowDialog = false,
                    model = this@ShowcaseLargeImgViewModel,
                    loadingMessage = desc,
                    isToast = true,
                    mid = modelIdLong
                )
            }
        }
    }

    val selectedIds = ListLiveData<Int>()


    var plotLoadEnabled = true

    /**
     * Checks membership first, so removing an id that is not in the list changes nothing.
     */
    fun removeSelectedId(id: Int) {
        if (selectedIds.value.contains(id)) {
            selectedIds.remove(id)
        }
    }

    /**
     * While interceptEnabled is true, the parent is allowed to intercept the gesture. Otherwise
     * the event goes to ViewScrollUtil, and the cast means the view must be a TextView. It returns
     * false so the view still runs its own touch handling.
     */
    var touchListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (interceptEnabled) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            } else {
                ViewScrollUtil.handleTouchEvent(
                    event,
                    v as TextView
                )
            }
            return false
        }

    }

    var interceptEnabled = true

    /**
     * Accepts only whole numbers from 10 to 1000 inclusive. "500" launches the request with both
     * the int and the original string, and the dialog is handed along. "9", "1001", "abc" or ""
     * only show the range hint.
     */
    fun requestEditPrice(dialog: Dialog, content: String) {
        content.toIntOrNull()?.let {
            if (it < 10 || it > 1000) {
                ResourceUtils.showToast(R.string.price_range_hint)
            } else {
                val desc = getString(R.string.in_network_requesting)
                viewModelScope.launch {
                    requestEditPrice(
                        false, desc, true,
                        this@ShowcaseLargeImgViewModel,
                        priceInt = it,
                        price = content,
                        dialog = dialog
                    )
                }
            }
        } ?: ResourceUtils.showToast(R.string.price_range_hint)
    }

    fun savePlot(v: View) {
        savePlot()
    }

    /**
     * For a viewer who cannot edit, with status 2 and coin 50, priceText is the formatted coin
     * amount, audit becomes true because the status is neither 1 nor 6, and so canBuy is false.
     * For an editable item, status 2 or 3 shows a text instead of the price.
     */
    fun updatePriceStatus() {
        priceText.set(
            if (isEditable()) {
                when (galleryItem.status) {
                    6, 1 -> {
                        String.format(getString(R.string.s_coin), galleryItem.coin.toString())
                    }

                    2 -> {
                        ResourceUtils.getString(R.string.not_for_sale)
                    }

                    3 -> {
                        ResourceUtils.getString(R.string.expired)
                    }

                    4 -> {
                        String.format(getString(R.string.s_coin), galleryItem.coin.toString())
                    }

                    else -> {
                        ResourceUtils.getString(R.string.not_for_sale)
                    }
                }
            } else String.format(getString(R.string.s_coin), galleryItem.coin.toString())
        )
        audit.set(if (isEditable()) galleryItem.isAudit else galleryItem.isAudit || galleryItem.status != 6 && galleryItem.status != 1)
        // Never true while audit is set. A scene entry needs a non-null id and status 1 or 6; an
        // owner may also buy at status 4.
        canBuy.set(!audit.get() && (fromScene.get() && galleryItem.id != null && (galleryItem.status == 1 || galleryItem.status == 6) || owner.get() && (galleryItem.status == 1 || galleryItem.status == 6 || galleryItem.status == 4)))
    }

    // 设置为封面功能，把卡片设置为封面
    fun setCover2() {
        // 1. 卡片 ID 为空时不发起请求
        val cardId = galleryItem.id
        // A null card id sends no request.
        cardId?.let { validCardId ->
            // 2. 发起设置封面请求
            setCover(validCardId)
        }
    }

    /**
     * Example: an editable item that is already the cover, with status 1. Both parts of the
     * coverEnabled check are false, so cover is disabled and the label is is_cover_status. A
     * non-editable viewer at status 1 gets cover enabled and the to_buy label.
     */
    fun updateButtons() {
        coverEnabled.set(
            isEditable() && !galleryItem.isCover || ((!isEditable() || galleryItem.isCover.not()) && (galleryItem.status == 4 || galleryItem.status == 1))
        )
        // Editable items and items with status 4 allow price editing.
        priceEditable.setValue(isEditable()||galleryItem.status==4)
        buttonText.set(
            if (isEditable() && galleryItem.isCover) {
                getString(R.string.is_cover_status)
            } else if (isEditable() && !galleryItem.isCover) {
                getString(R.string.set_cover_title)
            } else {
                when (galleryItem.status) {
                    1 -> {
                        getString(R.string.to_buy)
                    }

                    2 -> {
                        getString(R.string.not_for_sale)
                    }

                    3 -> {
                        getString(R.string.expired)
                    }

                    4 -> {
                        if (owner.get()) getString(R.string.in_sale_status)
                        else getString(R.string.set_cover_title)
                    }

                    5, 6 -> {
                        getString(R.string.cover_title)
                    }

                    else -> {
                        getString(R.string.not_for_sale)
                    }
                }
            }
        )
    }

    /**
     * The card id is passed as a string, or null when it is missing; the last argument is true
     * when the screen was not opened from scene 0.
     */
    fun openConversation() {
        val currentActivity = AiApp.currentActivity
        ConversationActivity.go2Plot(
            currentActivity,
            mid, galleryItem.id?.toString(),
            !fromScene.get()
        )
    }

    /**
     * Generates at once only when title, content and description are all empty; otherwise a
     * confirmation dialog runs generatePlot and then dismisses itself.
     */
    fun onGenerateClick(v: View) {
        if (title.get().isEmpty() && plotContent.get().isEmpty() && plotDescription.get()
                .isEmpty()
        ) {
            generatePlot()
        } else DialogFactory.shouPlotDialog(v.context, getString(R.string.generate_ai_ensure_tips),
            ResourceUtils.getString(R.string.cancel),
            ResourceUtils.getString(R.string.generate_title)
        ) {
            generatePlot()
            dismiss()
        }
    }

    /**
     * From scene 0, an expired card (status 3) only shows a toast. A non-cover card is marked as
     * cover locally with no network call, the listener is notified, and the buttons refresh. In
     * every other case, a non-owner buys unless the status is 4, and an owner or a status-4 item
     * goes through setCover2.
     */
    fun onBuyClick() {
        if (fromScene.get() && galleryItem.status == 3) {
            ResourceUtils.showToast(R.string.the_cover_card_expired)
        } else if (fromScene.get() && !galleryItem.isCover) {
            ResourceUtils.showToast(R.string.has_set_as_cover_saved_take_effect)
            galleryItem.isCover = true
            ShowcaseLargeImgActivity.listener?.onCardDeleted(galleryItem)
            updateButtons()
        } else {
            if (!owner.get() && galleryItem.status != 4) {
                val desc = getString(R.string.in_network_requesting)
                viewModelScope.launch {
                    requestBuyCard(
                        isShowDialog = false,
                        model = this@ShowcaseLargeImgViewModel,
                        loadingMessage = desc,
                        isToast = true
                    )
                }
            } else
                setCover2()
        }
    }

    /**
     * Views that are not an EditText are ignored; an EditText has its text cleared and is made
     * selectable.
     */
    fun clearText(v: View, keyCode: Int) {
        if (v is EditText) {
            val text = v as EditText
            text.text.clear()
            text.setTextIsSelectable(true)
        }
    }

    /**
     * A cover card cannot be deleted; any other card is handed to the listener's onCardClicked.
     */
    fun deleteCard() {
        if (galleryItem.isCover) ResourceUtils.showToast(R.string.can_not_delete_cover)
        else ShowcaseLargeImgActivity.listener?.onCardClicked(galleryItem)
    }

    /**
     * Does nothing when there is no current activity. The input is prefilled with the current coin
     * value, uses number input type 2, and the submitted text goes to requestEditPrice.
     */
    fun showEditPriceDialog() {
        AiApp.currentActivity?.let {
            EditViewBottomDialog(
                it,
                getString(R.string.set_cover_card_price), galleryItem.coin.toString(),
                inputHint = getString(R.string.price_range_hint),
                inputType = 2
            ) { dialog, content -> requestEditPrice(dialog, content) }.show()
        }
    }


    /**
     * Skips the request when the id is null or 0, or when plotLoadEnabled is false.
     */
    fun loadCardPlot() {
        galleryItem.id?.let { cardId ->
            if (cardId != 0 && plotLoadEnabled) {
                val desc = getString(R.string.in_network_requesting)
                viewModelScope.launch {
                    requestCardPlot(
                        isShowDialog = false,
                        model = this@ShowcaseLargeImgViewModel,
                        loadingMessage = desc,
                        isToast = true
                    )
                }
            }
        }
    }

    /**
     * 更新剧本
     */
    fun savePlot() {
        // The posted type is 2 when fromScene is true and 1 otherwise, and the id falls back to ""
        // when it is null. The response goes to applySavePlotResponse inside the request block,
        // and the success callback is empty.
        request({
            NetworkApiService.postJsonBody<Any>(
                "/v1/ai/plotModify",
                HashMap<String, Any>().apply {
                    put("id", galleryItem.id ?: "")
                    put("type", if(fromScene.get()) 2 else 1)
                    put("title", title.get())
                    put("content", plotContent.get())
                    put("profile", plotDescription.get())
                }
            ).also { applySavePlotResponse(it) }
        }, {
        })
    }

    /**
     * 设置封面
     */
    fun setCover(id: Int) {
        // Posts the id with type 1. On success the item is marked as cover, the listener is
        // notified and the buttons refresh, but priceText and canBuy are not recomputed.
        request({
            HashMap<String, Any>().apply {
                put("id", id)
                put("type", 1)
            }.let {
                NetworkApiService.postJsonBody<Any>(
                    "/v1/ai/setCover",
                    it
                )
            }
        }, {
            ResourceUtils.showToast(R.string.set_as_cover_successful)
            galleryItem.isCover = true
            ShowcaseLargeImgActivity.listener?.onCardDeleted(
                galleryItem
            )

            updateButtons()
        })
    }
}
