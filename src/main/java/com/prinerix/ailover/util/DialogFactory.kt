/*
 * Builds and shows the app's dialogs, bottom sheets, popups and pickers from one object that keeps
 * no state of its own. Most methods follow the same order: create a Dialog with a style, inflate a
 * view binding and set it as content, then adjust the window's width, height, gravity and dim.
 * They then wire click handlers that call the caller's lambda and usually dismiss, and finally
 * call show. Two methods, the user-info editor and the gender popup, return their dialog or popup
 * without showing it, so the caller must show it. The SVGA paths parse an animation asynchronously
 * and build or fill their views only in the parse callback. The two adapters at the end supply the
 * pages and tags for the theme pickers.
 */
package com.prinerix.ailover.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.session.DiyConfigStore
import app.session.UserConfigStore
import com.zenlenix.lib.ext.util.dp2px
import com.zenlenix.lib.util.ImageLoaderUtil
import com.zenlenix.lib.util.ResourceUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogAiGenderSelectorBinding
import com.torletor.chatbot.databinding.DialogAiPicSelectBinding
import com.torletor.chatbot.databinding.DialogAnimBinding
import com.torletor.chatbot.databinding.DialogBuyMsgCountBinding
import com.torletor.chatbot.databinding.DialogCallNoticeBinding
import com.torletor.chatbot.databinding.DialogChatThemeBinding
import com.torletor.chatbot.databinding.DialogChatThemeItemBinding
import com.torletor.chatbot.databinding.DialogEditinfoBinding
import com.torletor.chatbot.databinding.DialogMarkDeleteBinding
import com.torletor.chatbot.databinding.DialogNormalPlotBinding
import com.torletor.chatbot.databinding.DialogShareBinding
import com.torletor.chatbot.databinding.DialogSweetBinding
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.beans.AddressBean
import com.prinerix.ailover.diy.beans.CityBean
import com.prinerix.ailover.diy.beans.ProvinceBean
import com.prinerix.ailover.ext.floatToString
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.ext.toImageUrl
import com.prinerix.ailover.info.model.SweetInfo
import com.prinerix.ailover.msg.beans.ImageThemeBean
import com.prinerix.ailover.msg.beans.NoticeMsgItem
import com.prinerix.ailover.msg.beans.ThemeListBean
import com.prinerix.ailover.msg.util.MsgUtils
import com.prinerix.ailover.view.flowlayout.FlowLayout
import com.prinerix.ailover.view.flowlayout.TagAdapter
import com.prinerix.ailover.view.flowlayout.TagFlowLayout
import com.blankj.utilcode.util.AppUtils
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 对话框工厂类
 */
object DialogFactory {

    /**
     * 显示动画弹窗
     */
    fun createDialog(
        activity: Activity,
        cancelable: Boolean,
        onStateChange: ((isShowing: Boolean) -> Unit)?,
        svgaDrawable: SVGADrawable
    ) {
        // Returns early when the activity is finishing or destroyed, because a dialog needs a live
        // activity window; the same check guards each later dismiss in this flow.
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = Dialog(activity, R.style.full_screen_dialog).apply {
            val dialogBinding = DialogAnimBinding.inflate(LayoutInflater.from(activity))
            setContentView(dialogBinding.root)
            setCanceledOnTouchOutside(cancelable)
            // A cancelable dialog gets loops 0 and a non-cancelable one gets loops 1. The show
            // listener installs the auto-dismiss callback only when loops is above 0, so only the
            // non-cancelable dialog closes itself after one play. The cancelable one waits for a
            // tap on the animation or a touch outside.
            dialogBinding.ivSvga.loops = if (cancelable) 0 else 1
            if (cancelable) {
                dialogBinding.ivSvga.setOnSafeClickListener {
                    dismissDialogIfAlive(activity, this)
                }
            }
            // Removes the decor padding and sizes the window to the full screen dimensions
            // reported by ScreenUtils, so the animation covers the whole screen.
            window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                val attributes = window.attributes
                attributes.width = ScreenUtils.getScreenWidth()
                attributes.height = ScreenUtils.getScreenHeight()
            }
            // Animation setup waits for the show event, so the view is attached before it starts,
            // and onStateChange(true) is reported only once the dialog is visible.
            setOnShowListener {
                if (dialogBinding.ivSvga.loops > 0) {
                    dialogBinding.ivSvga.callback = object : SVGACallback {
                        // Runs when the single loop ends. It rechecks the activity and isShowing
                        // because the dialog may already be closed, or the activity torn down, by
                        // then.
                        override fun onFinished() {
                            if (!activity.isFinishing && !activity.isDestroyed && isShowing) {
                                dismiss()
                            }
                        }

                        override fun onPause() {}
                        override fun onRepeat() {}
                        override fun onStep(frame: Int, percentage: Double) {}
                    }
                }
                dialogBinding.ivSvga.setImageDrawable(svgaDrawable)
                dialogBinding.ivSvga.startAnimation()
                onStateChange?.invoke(true)
            }
            // Reports false for every kind of dismissal: a tap, an outside touch, or the automatic
            // close after the animation ends.
            setOnDismissListener {
                onStateChange?.invoke(false)
            }
        }
        dialog.show()
    }

    /**
     * 解析SVGA后显示动画弹窗
     */
    fun showAnimDialog(
        activity: Activity?,
        svgaUrl: String?,
        cancelable: Boolean = false,
        isLocal: Boolean = false,
        onStateChange: ((isShowing: Boolean) -> Unit)? = null
    ) {
        // On a null URL, a null activity or a dying activity, no dialog is created and
        // onStateChange is never called.
        if (svgaUrl == null) return
        activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // Parsing is asynchronous, so the dialog is created only from onComplete. A parse error
        // drops the request quietly, and the caller then gets no state callback at all.
        val parser = SVGAParser(activity)
        val parseCallback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                createDialog(activity, cancelable, onStateChange, SVGADrawable(videoItem))
            }

            override fun onError() {}
        }

        // With isLocal the string is treated as an asset path. Otherwise it is wrapped in
        // java.net.URL, which throws for a malformed address before any parsing starts.
        if (isLocal) {
            parser.decodeFromAssets(svgaUrl, parseCallback)
        } else {
            parser.decodeFromURL(URL(svgaUrl), parseCallback)
        }
    }

    /**
     * Used by the tap handler in createDialog. Dismissing only while the activity is alive and the
     * dialog is still showing avoids touching a torn-down window or dismissing twice.
     */
    private fun dismissDialogIfAlive(activity: Activity, dialog: Dialog) {
        if (!activity.isFinishing && !activity.isDestroyed && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Pads values below 10 with a leading zero: 7 becomes "07" and 12 stays "12".
     */
    private fun twoDigits(number: Int): String {
        return if (number > 9) "$number" else "0$number"
    }

    fun updateEditInfoButtonState(
        dialogBinding: DialogEditinfoBinding,
        current: UserInfo,
        initial: UserInfo
    ) {
        // Complete is enabled only when the nickname is non-empty and the edited copy differs from
        // the original by equals. Clearing the name disables it even if the gender changed, and
        // restoring every edited field to its original value disables it again.
        dialogBinding.tvComplete.isEnabled = current.nickname.isNotEmpty() && current != initial
    }

    /**
     * 显示日期选择器
     * @param context 上下文
     * @param defaultDateStr 默认日期，格式：yyyy-MM-dd，默认为 "1995-01-01"
     * @param callback 回调函数，参数为 年、月、日
     */
    fun showDatePickerDialog(
        context: Context,
        defaultDateStr: String = "1995-01-01",
        callback: (year: String, month: String, day: String) -> Unit
    ) {
        // 设置默认选中时间
        val selectedDate = Calendar.getInstance()
        // The string is parsed with the fixed yyyy-MM-dd pattern, so the default must use that
        // form, e.g. "1995-01-01". The result replaces the calendar's current time as the initial
        // selection.
        val date = SimpleDateFormat("yyyy-MM-dd").parse(defaultDateStr)
        date?.let { selectedDate.time = it }

        // 设置最小和最大日期
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // The selectable range runs from 70 years before today to 18 years before today, keeping
        // today's month and day. With current year Y, a date can be picked between years Y-70 and
        // Y-18.
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 70) // 70年前
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) - 18)     // 18年前

        // Converts the chosen Date back to calendar fields. A pick in March gives MONTH 2, adding
        // one gives 3, and twoDigits makes "03", so the callback receives strings such as "1995",
        // "03", "09".
        val pvTime = TimePickerBuilder(context) { date, v ->
            val selectedPickerDate = Calendar.getInstance().apply { time = date }
            val year = selectedPickerDate.get(Calendar.YEAR).toString()
            val month = selectedPickerDate.get(Calendar.MONTH) + 1 // Calendar月份从0开始，需要+1
            val day = selectedPickerDate.get(Calendar.DAY_OF_MONTH)
            callback(year, twoDigits(month), twoDigits(day))
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(ResourceUtils.getString(R.string.cancel))
            .setSubmitText(ResourceUtils.getString(R.string.confirm))
            .setOutSideCancelable(true)
            .setSubmitColor(ResourceUtils.getColor(R.color.tab_photo_select))
            .setCancelColor(ResourceUtils.getColor(R.color.color2))
            .setDividerColor(0)
            .setTextColorOut(ResourceUtils.getColor(R.color.color2))
            .setTextColorCenter(ResourceUtils.getColor(R.color.tab_photo_select))
            .setContentTextSize(18)
            .setDate(selectedDate)
            .setTitleBgColor(ResourceUtils.getColor(R.color.bg))
            .setBgColor(ResourceUtils.getColor(R.color.bg))
            .setRangDate(startDate, endDate)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isDialog(true)
            .build()
        // After build, the library's container gets full width, no side margins and bottom
        // gravity, so the picker sits like a bottom sheet.
        val parentView = pvTime.dialogContainerLayout
        val parentLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度拉满屏幕
            ViewGroup.LayoutParams.WRAP_CONTENT         // 高度自适应
        )
        parentLayoutParams.leftMargin = 0
        parentLayoutParams.rightMargin = 0
        parentLayoutParams.gravity = Gravity.BOTTOM// 设置Gravity
        parentView.layoutParams = parentLayoutParams
        // The picker is built in dialog mode, so its window is adjusted here: it is moved to the
        // bottom, slides in with the library's animation, and dims the background by half.
        val dialog = pvTime.dialog
        dialog?.let {
            val window = it.window
            window?.let { win ->
                win.setGravity(Gravity.BOTTOM)
                win.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
                win.setDimAmount(0.5f)
            }
        }
        pvTime.show()
    }

    fun createEditUserInfoDialog(
        context: Context,
        userInfo: UserInfo,
        callback: (userInfo: UserInfo) -> Unit
    ): Dialog {
        // Builds the bottom sheet but neither shows it nor closes it on Complete; the caller owns
        // showing and dismissing it.
        val bottomSheetDialog = Dialog(context, R.style.chat_bottom_dialog)
        val dialogBinding = DialogEditinfoBinding.inflate(LayoutInflater.from(context))
        // 编辑用的副本，与原始信息比较判断是否有改动
        val editUserInfo = userInfo.copy()
        // Full-width, content-height window anchored to the bottom, with the decor padding
        // removed.
        bottomSheetDialog.apply {
            setContentView(dialogBinding.root)  // 使用 setContentView
            window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                val attributes = window.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes.gravity = Gravity.BOTTOM
            }
        }
        dialogBinding.apply {
            // 设置编辑内容
            etName.apply {
                // The text is set before the watcher is attached, so the initial nickname does not
                // trigger the button check.
                setText(userInfo.nickname)
                // Input goes through the whitespace filter and is capped at 10 characters.
                filters = arrayOf(WhitespaceInputFilter(), InputFilter.LengthFilter(10))
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    // Every edit, including clearing through ivClear, copies the text into the
                    // edited copy and re-evaluates the Complete button against the original.
                    override fun afterTextChanged(s: Editable) {
                        val inputText = s.toString()
                        editUserInfo.nickname = inputText
                        updateEditInfoButtonState(dialogBinding, editUserInfo, userInfo)
                    }
                })
            }

            ImageLoaderUtil.loadImageWithOptions(ivHead, userInfo.headPic.toImageUrl())

            ivClear.setOnSafeClickListener {
                etName.setText("")
            }

            // 性别选择
            if (userInfo.sex == 1) {
                // Sex 1 shows the boy option as selected. Any other value, including 0, shows the
                // girl option, while the edited copy keeps the original value until a tap.
                tvBoy.isSelected = true
                tvGirl.isSelected = false
            } else {
                tvBoy.isSelected = false
                tvGirl.isSelected = true
            }
            tvBoy.setOnSafeClickListener {
                tvBoy.isSelected = true
                tvGirl.isSelected = false
                // Each tap writes 1 or 2 into the edited copy and rechecks the button, so tapping
                // the option that is already selected leaves the state unchanged.
                editUserInfo.sex = 1
                updateEditInfoButtonState(dialogBinding, editUserInfo, userInfo)
            }

            tvGirl.setOnSafeClickListener {
                tvBoy.isSelected = false
                tvGirl.isSelected = true
                editUserInfo.sex = 2
                updateEditInfoButtonState(dialogBinding, editUserInfo, userInfo)
            }

            // 完成按钮
            tvComplete.setOnSafeClickListener {
                // Passes editUserInfo, the object the handlers above have been modifying.
                callback(editUserInfo)
            }

            // 选择新头像：结果写入编辑副本的 avatarPath/mimeType，再刷新头像和完成按钮
            shadowLayout.setOnSafeClickListener(block = AvatarClickListener(context, editUserInfo, dialogBinding, userInfo))

        }

        return bottomSheetDialog
    }

    /**
     * Tapping either option reports 1 or 2 and closes the popup. Being focusable and
     * outside-touchable lets a tap elsewhere close it without any callback.
     */
    fun createGenderSelectPopup(context: Context, callback: (Int) -> Unit): PopupWindow {
        return PopupWindow().apply {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gender_selector, null)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isFocusable = true
            contentView.findViewById<TextView>(R.id.tvBoy).setOnSafeClickListener {
                callback(1)
                dismiss()
            }
            contentView.findViewById<TextView>(R.id.tvGirl).setOnSafeClickListener {
                callback(2)
                dismiss()
            }
        }
    }

    /**
     * 显示甜心度详情弹窗
     * @param context 上下文
     * @param sweetInfo 甜心度信息，包含当前等级、标签、数值等
     */
    fun createSweetDialog(context: Context, sweetInfo: SweetInfo?) {
        // A null sweetInfo shows nothing.
        if (sweetInfo == null) {
            return
        }

        val sweetDialog = Dialog(context, R.style.base_dialog)
        val binding = DialogSweetBinding.inflate(LayoutInflater.from(context))
        sweetDialog.setContentView(binding.root)

        // 设置等级和颜色
        binding.tvLevel.text = "Lv.${sweetInfo.level}"

        // 根据等级设置颜色
        val levelColor = when (sweetInfo.level) {
            // Levels 0 to 4 each map to their own color. Any other level, such as 5 or a negative
            // value, falls to the else color.
            0 -> "#979ABE"
            1 -> "#66A5EB"
            2 -> "#FF9B2E"
            3 -> "#FE3FC6"
            4 -> "#8F3CFF"
            else -> "#FF3E63"
        }
        binding.tvLevel.setTextColor(Color.parseColor(levelColor))

        binding.btnOK.setOnSafeClickListener {
            sweetDialog.dismiss()
        }

        // 设置当前标签和下一个标签
        binding.tvTag.text = sweetInfo.tag
        binding.tvNextTag.text = sweetInfo.nextTag

        // 计算进度
        val rightValue = sweetInfo.valueLeft?.let { if (it.isEmpty()) sweetInfo.value.toFloat() else it.toFloat() } ?: sweetInfo.value.toFloat()
        // rightValue is the current value, taken from the valueLeft string when it is non-empty
        // and from value otherwise. leftValue is the next-level threshold, taken from
        // nextValueLeft when non-empty and from nextValue otherwise. For example, an empty
        // valueLeft with value 120 gives 120.
        var leftValue = sweetInfo.nextValueLeft?.let { if (it.isEmpty()) sweetInfo.nextValue.toFloat() else it.toFloat() } ?: sweetInfo.nextValue.toFloat()

        // 设置当前值/下一等级所需值
        val valueText = if ((sweetInfo.nextTag.isNullOrEmpty() || sweetInfo.nextTag == "MAX") && rightValue > leftValue) {
            // 如果已经是最高等级，只显示当前值
            rightValue.floatToString()
        } else {
            // Only the current value is shown in two cases: at the top level (nextTag null, empty
            // or "MAX") with the current value above the threshold, or whenever nextValue is 0.
            // Otherwise the text reads current and next joined by a slash, e.g. 120 and 200.
            if (sweetInfo.nextValue == 0) {
                rightValue.floatToString()
            } else {
                "${rightValue.floatToString()}/${leftValue.floatToString()}"
            }
        }
        binding.tvValue.text = valueText
        // A zero threshold becomes 1 only after the text is built, so the seek bar's maximum is at
        // least 1 even when both values are 0.
        leftValue = if (leftValue == 0f) 1f else leftValue

        // 设置 RangeSeekBar
        val maxValue = if (leftValue >= rightValue) leftValue else rightValue
        // Read-only bar, disabled so it cannot be dragged. It ranges from 0 to the larger of the
        // two values, with progress taken from the integer value field. For example, a current
        // value of 250 over a threshold of 200 gives a maximum of 250.
        binding.rangeSeek.apply {
            isEnabled = false
            setRange(0f, maxValue, 0f)
            setProgress(sweetInfo.value.toFloat())
        }

        // 播放 SVGA 动画
        val parser = SVGAParser(context)

        // The heart and label animations are decoded independently, and each starts whenever its
        // download finishes, possibly after the dialog is already showing. A failed decode leaves
        // that animation unstarted.
        parser.decodeFromURL(URL(sweetInfo.getSweetHeartSvgaUrl()), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svgaHeart.setVideoItem(videoItem)
                binding.svgaHeart.startAnimation()
            }

            override fun onError() {
            }
        })

        parser.decodeFromURL(URL(sweetInfo.getSweetLabelSvgaUrl()), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svgaLabel.setVideoItem(videoItem)
                binding.svgaLabel.startAnimation()
            }

            override fun onError() {
            }
        })

        // 设置关闭监听
        sweetDialog.setOnDismissListener {
            // Stops both animations on any dismissal, so they do not keep running after the dialog
            // closes.
            binding.svgaLabel.stopAnimation()
            binding.svgaHeart.stopAnimation()
        }

        // 设置 Dialog 宽度
        sweetDialog.window!!.let {
            val lp = it.attributes
            // The dialog is 40dp narrower than the screen value from ScreenUtils.getScreenWidth(), which leaves 20dp
            // on each side.
            lp.width = ScreenUtils.getScreenWidth() - 40.dp2px()
            it.attributes = lp
        }

        sweetDialog.show()
    }


    /**
     * 显示标准对话框（比如确认删除等）
     * 一个文本，两个按钮
     */
    fun shouPlotDialog(context: Context,
                       title: String,
                       negativeText: String,
                       positiveText: String,
                       onNegativeClick: (Dialog.() -> Unit)? = null,
                       onPositiveClick: (Dialog.() -> Unit)? = null
    ) {
        // The dialog never closes itself. Each button only invokes its lambda with the dialog as
        // receiver, so the handler must call dismiss(), and a button whose handler is null does
        // nothing.
        val normalPlotDialog = Dialog(context, R.style.base_dialog)
        val binding = DialogNormalPlotBinding.inflate(LayoutInflater.from(context)).apply {
            tvTitle.text = title
            tvNegative.apply {
                text = negativeText
                setOnSafeClickListener {
                    onNegativeClick?.invoke(normalPlotDialog)
                }
            }
            tvPositive.apply {
                text = positiveText
                setOnSafeClickListener {
                    onPositiveClick?.invoke(normalPlotDialog)
                }
            }
        }

        normalPlotDialog.setContentView(binding.root)
        // Width is the screen width minus 37dp on each side.
        normalPlotDialog.window?.attributes?.also { attributes ->
            attributes.width = ScreenUtils.getScreenWidth() - 37.dp2px() * 2
        }
        normalPlotDialog.show()
    }


    /**
     * 显示城市选择器
     * @param context 上下文
     * @param selectedProvince 当前选择的省份id
     * @param selectedCity 当前选择的城市id
     * @param callback 回调函数，当用户选择完成后调用，参数为省份和城市对象
     */
    fun showCityPicker(context: Context, selectedProvince: Int? = null, selectedCity: Int? = null, callback: (ProvinceBean?, CityBean?) -> Unit) {
        // Reads the city.json asset and maps it with Gson into AddressBean, whose addressList
        // holds the provinces, each with its own city list.
        val jsonString = AssetJsonReader.getJson(context, "city.json")

        val options1Items = Gson().fromJson<AddressBean>(jsonString, object : TypeToken<AddressBean>() {}.type)


        // One city list per province, in the same order as addressList; this parallel order is how
        // the picker links its two wheels.
        val options2Items: MutableList<List<CityBean>> = ArrayList<List<CityBean>>()

        // Both indices default to 0, so with no id or an unmatched id the first entry is
        // preselected. Ids are strings converted with toInt. A matching province sets
        // provinceIndex, and a matching city sets cityIndex to its position inside its own
        // province's list, e.g. a third city gives 2.
        var provinceIndex = 0
        var cityIndex = 0
        options1Items.addressList.forEachIndexed { index, itemA ->
            val id = itemA.id.toInt()
            if (selectedProvince != null && id == selectedProvince) {
                provinceIndex = index
            }
            val list: MutableList<CityBean> = mutableListOf()
            itemA.city!!.forEachIndexed { bIndex, itemB ->
                list.add(itemB)
                val cityId = itemB.id.toInt()
                if (selectedCity != null && cityId == selectedCity) {
                    cityIndex = bIndex
                }
            }
            options2Items.add(list)
        }

        // On confirm, options1 indexes the province and option2 indexes the city within that
        // province's list; the callback receives those two beans.
        OptionsPickerBuilder(context) { options1, option2, options3, v ->
            val tx = options1Items.addressList[options1].name + options2Items[options1][option2].name
            callback(options1Items.addressList[options1], options2Items[options1][option2])
        }.setSubmitColor(ResourceUtils.getColor(R.color.tab_photo_select))
            .setCancelColor(ResourceUtils.getColor(R.color.color2))
            .setDividerColor(0)
            .setTextColorOut(ResourceUtils.getColor(R.color.color2))
            .setTextColorCenter(ResourceUtils.getColor(R.color.tab_photo_select))
            .setContentTextSize(18)
            .setBgColor(ResourceUtils.getColor(R.color.bg))
            .setTitleBgColor(ResourceUtils.getColor(R.color.bg))
            .setSelectOptions(provinceIndex, cityIndex)
            .build<Any>().apply {
            // setPicker links the province list to the per-province city lists before the picker
            // is shown.
            setPicker(options1Items.addressList, options2Items)
            show()

        }
    }

    /**
     * 显示AI性别选择弹窗
     * @param context 上下文
     * @param title 标题
     * @param button 按钮文字
     * @param callback 确认回调，参数为选中的性别（1:男性，2:女性）
     */
    fun showAiGenderSelectDialog(
        context: Context,
        title: String,
        button: String,
        callback: (Int) -> Unit
    ) {
        val dialog = Dialog(context, R.style.chat_bottom_dialog)
        val dialogBinding = DialogAiGenderSelectorBinding.inflate(LayoutInflater.from(context))
        // 0 means no choice yet. Taps set 1 for boy or 2 for girl and toggle the selected states.
        // The confirm button is ignored until a choice exists, then it reports the value and
        // closes the dialog.
        var selectedGender: Int = 0 // 默认不选中任何性别

        dialog.apply {
            setContentView(dialogBinding.root)
            window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                val attributes = window.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                // 设置为底部弹窗
                window.attributes.gravity = Gravity.BOTTOM
            }
        }
        dialogBinding.apply {
            tvTitle.text = title
            tvCreate.text = button

            ivGirl.setOnSafeClickListener {
                selectedGender = 2
                ivGirl.isSelected = true
                ivBoy.isSelected = false
            }

            ivBoy.setOnSafeClickListener {
                selectedGender = 1
                ivBoy.isSelected = true
                ivGirl.isSelected = false
            }

            // 确认按钮
            tvCreate.setOnSafeClickListener {
                if (selectedGender != 0) {
                    callback(selectedGender)
                    dialog.dismiss()
                }
            }
        }

        dialog.show()
    }

    /**
     * 确认显示AI生成消息框
     */
    fun showAiGenerateNotice(
        context: Context?,
        tips: List<NoticeMsgItem>?,
        callback: () -> Unit
    ) {
        // A null context returns without calling callback. Null or empty tips skip the dialog and
        // call callback at once, so the caller proceeds as if the user had confirmed.
        context ?: return
        if (tips == null || tips.isEmpty()) {
            callback()
            return
        }
        val dialog = Dialog(context, R.style.base_dialog)
        val dialogBinding = DialogCallNoticeBinding.inflate(LayoutInflater.from(context))
        dialog.apply {
            setContentView(dialogBinding.root)
        }
        dialogBinding.apply {
            // Reuses the call-notice layout with its own background and button text.
            bgView.setBackgroundResource(R.drawable.icon_new_ai_tc)
            tvCall.text = ResourceUtils.getString(R.string.generate_pic)

            MsgUtils.setNoticeText(tvContent, tips)

            // callback runs before dismiss. Cancel only dismisses, so callback is never invoked on
            // that path.
            tvCall.setOnSafeClickListener {
                callback()
                dialog.dismiss()
            }
            tvCancel.setOnSafeClickListener {
                dialog.dismiss()
            }
        }
        dialog.window?.let {
            it.attributes?.width = ScreenUtils.getScreenWidth() - 40.dp2px()
            it.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 显示语音通话提示弹框
     */
    fun showCallNotice(
        context: Context?,
        callback: () -> Unit
    ) {
        context ?: return
        // VIP status selects audioCallVipTips, otherwise audioCallTips; a null base config yields
        // null tips.
        val isVip = DiyConfigStore.getCurrentUserInfo().vip?.isVip == true
        // 根据VIP权益选择对应的提示文案
        val tips = if (isVip) UserConfigStore.getUserBaseConfig()?.audioCallVipTips else UserConfigStore.getUserBaseConfig()?.audioCallTips
        // Without tips the call proceeds straight through callback and no dialog is shown.
        if (tips.isNullOrEmpty()) {
            callback()
            return
        }
        val dialog = Dialog(context, R.style.base_dialog)
        val dialogBinding = DialogCallNoticeBinding.inflate(LayoutInflater.from(context))
        dialog.apply {
            setContentView(dialogBinding.root)
        }

        dialogBinding.apply {
            MsgUtils.setNoticeText(tvContent, tips)

            // Only the confirm button continues the call; cancel closes the dialog without
            // invoking callback.
            tvCall.setOnSafeClickListener {
                callback()
                dialog.dismiss()
            }
            tvCancel.setOnSafeClickListener {
                dialog.dismiss()
            }
        }

        dialog.window?.let {
            it.attributes?.width = ScreenUtils.getScreenWidth() - 40.dp2px()
            it.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 显示购买消息条数弹框
     */
    fun showBuyMsgCountDialog(context: Context) {
        // Both buttons only dismiss; nothing in this method starts a purchase.
        val dialog = Dialog(context, R.style.base_dialog)
        val dialogBinding = DialogBuyMsgCountBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        dialogBinding.apply {
            tvGo2Buy.setOnSafeClickListener {
                dialog.dismiss()
            }
            tvCancel.setOnSafeClickListener {
                dialog.dismiss()
            }
        }
        dialog.window?.let {
            it.attributes?.width = ScreenUtils.getScreenWidth() - 40.dp2px()
            it.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog.show()
    }

    /**
     * 显示聊天主题选择弹窗
     * @param context Activity上下文
     * @param themeList 主题列表
     * @param sweetLevelName 甜心度等级名称，用于显示标题
     * @param itemClick 主题选择回调，参数为主题内容和主题ID
     */
    fun showChatThemePop(context: Activity,
                         themeList: ThemeListBean?,
                         sweetLevelName: String,
                         itemClick: (String, Int?) -> Unit) {
        // A null theme list shows nothing.
        themeList ?: return
        val dialog = Dialog(context, R.style.chat_bottom_dialog)
        val dialogBinding = DialogChatThemeBinding.inflate(LayoutInflater.from(context))
        dialog.apply {
            setContentView(dialogBinding.root)
            // No dim, full width, a fixed 320dp height and bottom gravity.
            window?.let { window ->
                window.setDimAmount(0f)
                window.decorView.setPadding(0, 0, 0, 0)
                val attributes = window.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = 320.dp2px()
                window.attributes.gravity = Gravity.BOTTOM
            }
        }
        dialogBinding.apply {
            // The adapter's click lambda forwards the theme and its id, then closes the dialog.
            val adapter = ChatThemeAdapter(themeList.txtThemes, themeList.imgThemes, sweetLevelName) {theme, themeId ->
                itemClick(theme, themeId)
                dialog.dismiss()
            }
            recycler.adapter = adapter

            // Binds the adapter's two pages to tabs: page 0 is the text-topic tab and page 1 the
            // picture tab, each with its own selector icon. The icon becomes a left compound
            // drawable on the tab view's child at index 1, cast to TextView. The tab view turns
            // horizontal so icon and label sit side by side. setBounds is needed because
            // setCompoundDrawables uses the drawable's own bounds.
            TabLayoutMediator(tabLayout, recycler) { tab, position ->
                if (position == 0) {
                    tab.text = context.getString(R.string.topic_title)
                } else {
                    tab.text = context.getString(R.string.pic_title)
                }
                // 根据位置设置图标
                val icon = if (position == 0) {
                    ContextCompat.getDrawable(context, R.drawable.icon_theme_text_selector)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.icon_theme_pic_selector)
                }
                tab.view.orientation = LinearLayout.HORIZONTAL
                val iconView = tab.view.getChildAt(1) as TextView
                icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
                iconView.setCompoundDrawables(icon, null, null, null)
            }.attach()

        }
        dialog.show()
    }

    /**
     * 显示文字主题选择弹窗
     * @param context Activity上下文
     * @param themeList 主题列表
     * @param sweetLevelName 甜心度等级名称，用于显示标题
     * @param itemClick 主题选择回调，参数为主题内容和主题ID
     */
    fun showTextThemePop(context: Activity,
                         themeList: ThemeListBean?,
                         sweetLevelName: String,
                         itemClick: (String, Int?) -> Unit) {
        // Returns when either the list or its text themes are null.
        themeList ?: return
        themeList.txtThemes ?: return
        val dialog = Dialog(context, R.style.chat_bottom_dialog)
        val dialogBinding = DialogChatThemeItemBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        dialogBinding.apply {
            // With isHideSL true the generic prompt is used; otherwise the title embeds
            // sweetLevelName.
            tvTitle.text = if (UserConfigStore.getUserBaseConfig()?.isHideSL == true) {
                context.getString(R.string.try_ask_these)
            } else {
                ResourceUtils.getString(R.string.new_level_tips, sweetLevelName)
            }
            flowLayoutTags.apply {
                // No selected indices are passed, so no tag gets the corner badge.
                adapter = ThemeTagAdapter(context, themeList.txtThemes, null)
                // A tap sends the text theme with a null id and closes the dialog; returning true
                // marks the click as handled, and at most one tag can be selected.
                setOnTagClickListener { _, position, _ ->
                    itemClick(themeList.txtThemes[position], null)
                    dialog.dismiss()
                    true
                }
                setMaxSelectCount(1)
            }
        }
        dialog.window?.let { window ->
            window.setDimAmount(0f)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = 320.dp2px()
            window.attributes.gravity = Gravity.BOTTOM
        }
        dialog.show()
    }

    /**
     * 显示标记或删除弹窗
     */
    fun showMarkOrDeleteDialog(
        context: Context,
        name: String,
        id: String,
        deleteAllCallBack: () -> Unit
    ) {
        val dialog = Dialog(context, R.style.base_dialog)
        val dialogBinding = DialogMarkDeleteBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        // Dims the background to 0.6 and sets the width to the screen width minus 40dp, with
        // content height.
        dialog.window?.let { window ->
            window.setDimAmount(0.6f)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = ScreenUtils.getScreenWidth() - 40.dp2px()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialogBinding.apply {
            tvName.text = name
            // 标记已读 / 全部标记已读 / 删除该会话（确认后）/ 删除全部会话（确认后回调）
            tv1.setOnSafeClickListener(block = MarkReadClick(id, context, dialog))
            tv2.setOnSafeClickListener(block = MarkAllReadClick(context, dialog))
            tv3.setOnSafeClickListener(block = DeleteConversationClick(dialog, context, name, id))
            tv4.setOnSafeClickListener(block = DeleteAllClick(dialog, context, deleteAllCallBack))
        }
        dialog.show()
    }

    /**
     * 显示申请权限提示弹窗，关闭后回调
     */
    fun showRequestPermissionDialog(context: Context, permissionName: String, callback: () -> Unit): Dialog {
        // The permission name fills both placeholders of the message.
        val content = ResourceUtils.getString(R.string.request_permission_tips, permissionName, permissionName)
        val dialog = NormalDialog.Builder(context)
            .setMessage(content)
            .setCancelable2(false)
            .setPositiveText(context.getString(R.string.obtain))
            .setConfirmListener {
                // Confirm opens this app's system details settings, so the user can grant the
                // permission there.
                AppUtils.launchAppDetailsSettings()
            }
            .build()
        // callback fires on every dismissal, so from it alone the caller cannot tell whether the
        // settings screen was opened.
        dialog.setOnDismissListener {
            callback()
        }
        dialog.show()
        // Returned after being shown, so the caller can close it later.
        return dialog
    }

    /**
     * 显示分享弹窗
     */
    fun showShareDialog(context: Activity, hashMap: HashMap<String, String>) {
        val dialog = Dialog(context, R.style.chat_bottom_dialog)
        val dialogBinding = DialogShareBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        // Each pair is a label and its icon; the array order defines the index passed to
        // ShareItemClick.
        val shareItems = arrayOf(
            Pair("微信", R.drawable.btn_live_share_wechat),
            Pair("朋友圈", R.drawable.btn_live_share_pyq),
            Pair("QQ", R.drawable.btn_live_share_qq),
            Pair("QQ空间", R.drawable.btn_live_share_qqzone),
            Pair("复制链接", R.drawable.btn_live_share_copyline)
        )
        // Each item becomes a TextView with its icon above the label. Weight 1 with wrap_content
        // width splits the container's leftover space equally among the five items.
        shareItems.forEachIndexed { index, item ->
            val itemView = TextView(context).apply {
                text = item.first
                val icon = ContextCompat.getDrawable(context, item.second)
                icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
                setCompoundDrawables(null, icon, null, null)
                compoundDrawablePadding = 8.dp2px()
                textSize = 13f
                setTextColor(ContextCompat.getColor(context, R.color.color1))
                gravity = Gravity.CENTER
                // The click object receives the item index, the whole item array, the caller's map
                // and the dialog.
                setOnSafeClickListener(block = ShareItemClick(index, shareItems, hashMap, context, dialog))
            }
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
            }
            dialogBinding.llContainer.addView(itemView, layoutParams)
        }
        dialog.window?.let { window ->
            window.setDimAmount(0f)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes.gravity = Gravity.BOTTOM
        }
        dialog.show()
    }

    /**
     * Pager adapter with exactly two pages: page 0 lists the text themes and page 1 lists the
     * image themes whose themeType is 1. Each page is a flow of tags built by ThemeTagAdapter. A
     * tag tap calls itemClick with the theme text and, on page 1, that theme's themeId.
     */
    class ChatThemeAdapter(
        val themeList: List<String>,
        val imgThemeList: List<ImageThemeBean>,
        val sweetLevelName: String,
        val itemClick: (String, Int?) -> Unit
    ) : RecyclerView.Adapter<ChatThemeAdapter.ChatThemeViewHolder>() {

        /**
         * Always two pages, even when a list is empty; the tab mediator creates one tab per page.
         */
        override fun getItemCount(): Int = 2
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatThemeViewHolder
            = ChatThemeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.dialog_chat_theme_item, parent, false)
        )

        override fun onBindViewHolder(holder: ChatThemeViewHolder, position: Int) {
            val tagList = holder.tagLayout
            // Image themes are filtered to themeType 1 on every bind. The filtered order is used
            // both for the tag labels and for the id lookup on click.
            val currentImgTheme = imgThemeList.filter {
                it.themeType == 1
            }
            val tagsList: List<String>
            var themeIdList: MutableList<Int>? = null
            if (position == 0) {
                holder.titleView.text = if (UserConfigStore.getUserBaseConfig()?.isHideSL == true) {
                    // 隐藏了甜心度开关了
                    ResourceUtils.getString(R.string.try_ask_these)
                } else {
                    ResourceUtils.getString(R.string.new_level_tips, sweetLevelName)
                }
                tagsList = themeList
            } else {
                // Page 1 passes ThemeTagAdapter the indices 0 to n-1, so every image tag gets the
                // badge; three image themes give 0, 1, 2. The title is hidden on this page.
                val imgThemeIdList = mutableListOf<Int>()
                val imgTagsList = ArrayList<String>()
                currentImgTheme.forEachIndexed { index, imgTheme ->
                    imgTagsList.add(imgTheme.theme)
                    imgThemeIdList.add(index)
                }
                themeIdList = imgThemeIdList
                tagsList = imgTagsList
                holder.titleView.visibility = View.GONE
            }
            tagList.adapter = ThemeTagAdapter(tagList.context, tagsList, themeIdList)

            tagList.apply {
                // clickPosition indexes tagsList. On page 1 it also indexes currentImgTheme, which
                // holds the same items in the same order, so the reported id matches the label;
                // text themes report a null id.
                setOnTagClickListener { _, clickPosition, _ ->
                    itemClick(
                        tagsList[clickPosition],
                        if (position == 0) null else currentImgTheme[clickPosition].themeId
                    )
                    true
                }
                setMaxSelectCount(1)
            }
        }

        /**
         * Holds the flow layout and the title view found in each page's inflated view.
         */
        inner class ChatThemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tagLayout = itemView.findViewById<TagFlowLayout>(R.id.flowLayoutTags)
            val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
        }

    }

    /**
     * Builds each tag as a FrameLayout with a background and the text filling it. Positions listed
     * in selectedIndices also get a 30x18dp badge in the bottom-right corner; a null list means no
     * badges.
     */
    class ThemeTagAdapter(
        val mContext: Context,
        tagList: List<String>,
        val selectedIndices: MutableList<Int>? = null
    ) : TagAdapter<String>(tagList) {
        override fun getView(
            parent: FlowLayout?,
            position: Int,
            t: String,
        ): View {
            val rootView = FrameLayout(mContext)
            // The badge is added before the text view, so the text, added later, is drawn above
            // it.
            if (selectedIndices?.contains(position) == true) {
                val tagView = View(mContext).apply {
                    setBackgroundResource(R.drawable.icon_chat_zt_sm)
                }
                val width = 30.dp2px()
                val height = 18.dp2px()
                val layoutParams = FrameLayout.LayoutParams(width, height).apply {
                    gravity = Gravity.RIGHT or Gravity.BOTTOM
                }
                rootView.addView(tagView, layoutParams)
            }
            val textView = TextView(mContext).apply {
                textSize = 16f
                setPadding(12.dp2px(), 10.dp2px(), 12.dp2px(), 10.dp2px())
                setTextColor(ContextCompat.getColorStateList(context, R.color.color1))
                gravity = Gravity.CENTER_VERTICAL
            }
            textView.text = t
            rootView.addView(
                textView,
                FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            val bg = ContextCompat.getDrawable(mContext, R.drawable.bg_theme_item1)
            rootView.background = bg
            return rootView
        }

    }

    /**
     * 显示AI图像选择弹窗
     * @param context Activity上下文
     * @param itemClick 选择回调，参数为是否选择AI生成（true：AI生成，false：从相册选择）
     */
    fun showAiPicSelectDialog(context: Activity, itemClick: (Boolean) -> Unit) {
        // When isHideGI is true, no dialog appears and the album choice (false) is reported at
        // once.
        if (UserConfigStore.getUserBaseConfig()?.isHideGI == true) {
            itemClick(false)
            return
        }
        val dialog = Dialog(context, R.style.chat_bottom_dialog)
        val dialogBinding = DialogAiPicSelectBinding.inflate(LayoutInflater.from(context))
        dialog.apply {
            setContentView(dialogBinding.root)
            window?.let { window ->
                window.setDimAmount(0f)
                window.decorView.setPadding(0, 0, 0, 0)
                val attributes = window.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                // 设置为底部弹窗
                window.attributes.gravity = Gravity.BOTTOM
            }
        }

        dialogBinding.apply {
            // Both options close the dialog before reporting: true for AI generation, false for
            // the album.
            tvAiGenerate.setOnSafeClickListener {
                dialog.dismiss()
                itemClick(true)
            }

            tvAlbum.setOnSafeClickListener {
                dialog.dismiss()
                itemClick(false)
            }
        }

        dialog.show()
    }

}
