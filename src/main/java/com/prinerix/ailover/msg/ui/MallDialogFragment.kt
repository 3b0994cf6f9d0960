/*
 * Shows a bottom-anchored dialog, inflated from dialog_chat_mall, over a transparent window with
 * no dimming. It fills the screen width and is 300 dp high. Callers pass a title and an optional
 * callback through setTitleAndCallback before showing it. That callback then runs each time the
 * dialog is dismissed.
 */
package com.prinerix.ailover.msg.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R

class MallDialogFragment : DialogFragment() {

    var title: String = ""
    private var dismissCallback: (() -> Unit)? = null

    /**
     * A null title is stored as an empty string. A null callback makes dismissal do nothing extra.
     */
    fun setTitleAndCallback(s: String?, callback: (() -> Unit)?) {
        title = s ?: ""
        dismissCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.chat_bottom_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window changes only apply if the dialog already exists here; if it is null, the
        // default window layout is kept.
        dialog?.window?.let {
            it.setDimAmount(0F)
            it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The 300 is converted from dp to pixels, because window attributes take pixels.
            it.attributes?.height = 300.dp2px()
            it.attributes.gravity = Gravity.BOTTOM
        }
        return inflater.inflate(R.layout.dialog_chat_mall, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base dismissal handling, for any dismissal, including cancel.
        dismissCallback?.invoke()
    }

}
