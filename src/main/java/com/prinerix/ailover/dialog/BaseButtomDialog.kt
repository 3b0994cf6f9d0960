/*
 * Base for bottom dialogs: it anchors a full-width, wrap-content window to the screen bottom with
 * a transparent background, and inflates a shared frame whose cancel button dismisses. Subclasses
 * supply their body through inflateContent, which receives the frame's binding; the returned root
 * is placed under the frame's tvTitle inside clContent before the frame becomes the content view.
 */
package com.prinerix.ailover.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogBottomBinding
import com.prinerix.ailover.ext.setOnSafeClickListener

abstract class BaseButtomDialog(context: Context) : Dialog(context, R.style.base_bottom_dialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.width = ScreenUtils.getScreenWidth()
            attributes.gravity = Gravity.BOTTOM
            setBackgroundDrawable(ColorDrawable(0))
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // Inflated with a null parent, so the frame root's own layout params are dropped and the
        // window attributes above decide the size.
        val dialogBottomBinding = DialogBottomBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_bottom,null))
        dialogBottomBinding.tvCancel.setOnSafeClickListener {
            dismiss()
        }

        val inflateContent = inflateContent(dialogBottomBinding)
        // Overwrites any params the subclass set with full width, wrap height and a constraint
        // placing it under the title.
        inflateContent.root.layoutParams = ConstraintLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToBottom = R.id.tvTitle
                }
        dialogBottomBinding.clContent.addView(inflateContent.root)
        setContentView(dialogBottomBinding.root)
    }
    /**
     * Called once from onCreate; the returned root must not already have a parent, or addView
     * throws.
     */
    abstract fun inflateContent(binding: DialogBottomBinding): ViewBinding

}
