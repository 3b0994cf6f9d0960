package com.prinerix.ailover.diy.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenlenix.lib.ext.util.dp
import com.blankj.utilcode.util.ScreenUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.DiyConfigItem
import com.prinerix.ailover.view.flowlayout.FlowLayout
import com.prinerix.ailover.view.flowlayout.TagAdapter

/**
 * Each tag gets a fixed width so that the flow layout places exactly `columns` tags per row.
 */
class DiyConfigTagAdapter(
    val mContext: Context,
    tagList: List<DiyConfigItem>,
    val columns: Int = 2,
    val spacing: Int = dp(22),
    val itemHeight: Int = 0
) :
    TagAdapter<DiyConfigItem>(tagList) {
    override fun getView(parent: FlowLayout?, position: Int, configItem: DiyConfigItem): View {
        return TextView(mContext).apply {
            textSize = 16f
            setPadding(dp(12), dp(12), dp(12), dp(12))
            setTextColor(ContextCompat.getColorStateList(context, R.color.tag_text_selector))
            gravity = Gravity.CENTER
            text = configItem.text
            background =
                ContextCompat.getDrawable(mContext, R.drawable.diy_style_bg_selector)

            val screenWidth = ScreenUtils.i()

            // spread the free screen width evenly over the columns
            val totalHorizontalPadding = dp(10 * columns)
            // Example: a 1080px screen, 2 columns and dp(22) spacing gives (1080 - dp(20) -
            // dp(22)) / 2 per item; integer division drops any odd pixel.
            val availableWidth = screenWidth - totalHorizontalPadding - spacing
            val itemWidth = availableWidth / columns
            setWidth(itemWidth)
            // A positive itemHeight fixes the tag height.
            if (itemHeight > 0) height = itemHeight
        }
    }
}
