/*
 * Forwards the chosen theme name and its index, which may be null, to itemClick, then dismisses
 * the theme dialog.
 */
package com.prinerix.ailover.util

import android.app.Dialog

/**
 * 聊天主题选择点击处理
 */
internal class ChatThemeSelectClick(
    private val itemClick: (String, Int?) -> Unit,
    private val dialog: Dialog,
) : (String, Int?) -> Unit {
    override fun invoke(theme: String, themeIndex: Int?) {
        itemClick(theme, themeIndex)
        dialog.dismiss()
    }
}
