/*
 * Click handler that only dismisses the given dialog; invoke forwards to onDismissClicked.
 */
package com.prinerix.ailover.util

import android.app.Dialog
import android.view.View

class SweetDismissClickListener(private val dialog: Dialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onDismissClicked(p1)
    }

    fun onDismissClicked(v: View) {
        dialog.dismiss()
    }
}
