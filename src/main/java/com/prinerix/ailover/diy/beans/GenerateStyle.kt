package com.prinerix.ailover.diy.beans

/**
 * 生图风格（模型）
 */
class GenerateStyle {
    var id: Int = 0
    var url: String = ""
    var styleName: String = ""
    var isSelected: Boolean = false
}
