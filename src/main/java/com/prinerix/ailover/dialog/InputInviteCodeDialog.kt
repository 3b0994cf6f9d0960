package com.prinerix.ailover.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.zenlenix.lib.util.ResourceUtils

/**
 * 填写邀请码：输入为空时提示，不为空时回调 setOnCodeSubmitted 设置的监听并关闭。
 * 绑定是否成功由调用方（MeViewModel.bindInviteCode）处理。
 */
class InputInviteCodeDialog : DialogFragment() {

    private var onCodeSubmitted: ((String) -> Unit)? = null

    fun setOnCodeSubmitted(listener: (String) -> Unit) {
        onCodeSubmitted = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return inflater.inflate(R.layout.dialog_input_invite_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etCode = view.findViewById<EditText>(R.id.etInviteCode)
        view.findViewById<View>(R.id.tvCancel).setOnSafeClickListener { dismiss() }
        view.findViewById<View>(R.id.tvConfirm).setOnSafeClickListener {
            val code = etCode.text.toString().trim()
            if (code.isEmpty()) {
                ResourceUtils.showToast(R.string.input_invite_code_hint)
                return@setOnSafeClickListener
            }
            onCodeSubmitted?.invoke(code)
            dismiss()
        }
    }
}
