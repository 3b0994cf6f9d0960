package com.prinerix.ailover.diy.beans

import android.view.View

/**
 * 编辑角色页的一行：标题、内容，isRequired 时显示标记，点击打开编辑框
 */
class DiyInfoItem(
    val title: String,
    var text: String,
    var isRequired: Boolean,
    val onClick: (View, DiyInfoItem) -> Unit
) {
    var isEdited: Boolean = false
}
