/*
 * Dropdown menu for one DIY row that passes the tapped entry to block as 1 for edit or 2 for
 * share, then dismisses itself.
 */
package com.prinerix.ailover.diy.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.setOnSafeClickListener

class DiyMorePopup(
    context: Context, isEdit: Boolean, block: (type: Int) -> Unit
) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.dialog_diy_more, null),
    -2, if (isEdit) 80.dp2px() else -2, true
) {
    init {
        contentView.findViewById<TextView>(R.id.tvEdit).setOnSafeClickListener {
            block(1)
            dismiss()
        }
        val tvShare = contentView.findViewById<TextView>(R.id.tvShare)
        if (isEdit) {
            //是否可以编辑，分享不显示
            tvShare.visibility = View.GONE
        } else {
            tvShare.setOnSafeClickListener {
                block(2)
                dismiss()
            }
        }
    }
}
