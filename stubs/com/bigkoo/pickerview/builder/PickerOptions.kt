// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: the settings the builders collect.
package com.bigkoo.pickerview.builder

import android.graphics.Color
import java.util.Calendar

class PickerOptions {
    var cancelText: String = "取消"
    var submitText: String = "确定"
    var outSideCancelable = true
    var submitColor = Color.parseColor("#057dff")
    var cancelColor = Color.parseColor("#057dff")
    var dividerColor = Color.LTGRAY
    var textColorOut = Color.GRAY
    var textColorCenter = Color.BLACK
    var contentTextSize = 18
    var titleBgColor = Color.WHITE
    var bgColor = Color.WHITE
    var isDialog = false

    // 时间选择
    var type = booleanArrayOf(true, true, true, false, false, false)
    var date: Calendar? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var labels: Array<String?> = arrayOfNulls(6)

    // 条件选择
    var option1 = 0
    var option2 = 0
}
