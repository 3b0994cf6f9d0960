/*
 * Click handler that empties the name field of the edit-info dialog; invoke forwards to
 * onClearClicked.
 */
package com.prinerix.ailover.util

import android.view.View
import com.torletor.chatbot.databinding.DialogEditinfoBinding

/**
 * 清空按钮点击监听器，清空输入框内容
 */
class ClearClickListener(
    private val binding: DialogEditinfoBinding
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onClearClicked(p1)
    }

    fun onClearClicked(v: View) {
        binding.etName.setText("")
    }
}
