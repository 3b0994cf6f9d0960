package com.prinerix.ailover.diy.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenlenix.lib.ext.util.dp2px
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
    val spacing: Int = 22.dp2px(),
    val itemHeight: Int = 0
) :
    TagAdapter<DiyConfigItem>(tagList) {
    override fun getView(parent: FlowLayout?, position: Int, configItem: DiyConfigItem): View {
        return TextView(mContext).apply {
            textSize = 16f
            setPadding(12.dp2px(), 12.dp2px(), 12.dp2px(), 12.dp2px())
            setTextColor(ContextCompat.getColorStateList(context, R.color.tag_text_selector))
            gravity = Gravity.CENTER
            text = configItem.text
            background =
                ContextCompat.getDrawable(mContext, R.drawable.diy_style_bg_selector)

            val screenWidth = ScreenUtils.getScreenWidth()

            // spread the free screen width evenly over the columns
            val totalHorizontalPadding = (10 * columns).dp2px()
            // Example: a 1080px screen, 2 columns and 22.dp2px() spacing gives (1080 - 20.dp2px() -
            // 22.dp2px()) / 2 per item; integer division drops any odd pixel.
            val availableWidth = screenWidth - totalHorizontalPadding - spacing
            val itemWidth = availableWidth / columns
            setWidth(itemWidth)
            // A positive itemHeight fixes the tag height.
            if (itemHeight > 0) height = itemHeight
        }
    }
}
