/*
 * On click, runs callback first and then dismisses dialog, so the callback runs while the dialog
 * is still showing.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

class ConfirmNoticeClickListener(private val callback: () -> Unit, val dialog: Dialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onConfirmNoticeClicked(p1)
    }

    fun onConfirmNoticeClicked(v: View) {
        callback.invoke()
        dialog.dismiss()
    }
}
