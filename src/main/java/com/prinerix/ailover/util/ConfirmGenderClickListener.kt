/*
 * On click, passes the value held in the shared IntRef to callback, then dismisses the dialog. The
 * value is read at click time, not when the listener is built.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 确认按钮点击监听器，回调选中的性别并关闭对话框
 */
class ConfirmGenderClickListener(
    private val callback: (Int) -> Unit,
    private val gender: Ref.IntRef,
    private val dialog: Dialog
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onConfirmGenderClicked(p1)
    }

    fun onConfirmGenderClicked(v: View) {
        callback.invoke(gender.element)
        dialog.dismiss()
    }
}
