/*
 * Watches the name input of the edit-info dialog. After each change it copies the text into
 * newUserInfo.nickname and shows the clear icon only for non-empty text. It then has DialogFactory
 * recompute the button state against the original userInfo.
 */
package com.prinerix.ailover.util

import android.text.Editable
import android.text.TextWatcher
import com.torletor.chatbot.databinding.DialogEditinfoBinding

/**
 * EditText 文本变化监听器，实时更新用户名字，处理清除按钮显示/隐藏
 */
class EditInfoTextWatcher(
    private val newUserInfo: UserInfo,
    private val binding: DialogEditinfoBinding,
    private val userInfo: UserInfo
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        end: Int,
        count: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty text, which gives an empty nickname and a hidden clear
        // icon.
        val text = s?.toString() ?: ""
        // 更新新的用户名字
        newUserInfo.nickname = text
        // 显示或隐藏清除按钮
        ViewUtils.setVisible(binding.ivClear, s?.toString()?.length ?: 0 > 0)
        // 刷新编辑状态
        DialogFactory.updateEditInfoButtonState(binding, newUserInfo, userInfo)
    }
}
