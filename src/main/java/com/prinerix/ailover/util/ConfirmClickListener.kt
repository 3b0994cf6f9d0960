/*
 * On click, passes the current newUserInfo object to callback; it does not dismiss any dialog
 * itself.
 */
package com.prinerix.ailover.util

import android.view.View

/**
 * 确认按钮点击监听器，回调新的用户信息
 */
class ConfirmClickListener(
    private val callback: (UserInfo) -> Unit,
    private val newUserInfo: UserInfo
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onConfirmClicked(p1)
    }

    fun onConfirmClicked(v: View) {
        callback.invoke(newUserInfo)
    }
}
