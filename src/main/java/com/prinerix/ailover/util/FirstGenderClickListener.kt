/*
 * Marks the boy option selected and the girl option unselected in the edit-info dialog. It then
 * sets newUserInfo.sex to 1 and refreshes the button state by comparing against userInfo.
 */
package com.prinerix.ailover.util

import android.view.View
import com.torletor.chatbot.databinding.DialogEditinfoBinding

/**
 * 男性性别选择点击监听器，更新用户性别并刷新编辑状态
 */
class FirstGenderClickListener(
    private val binding: DialogEditinfoBinding,
    private val newUserInfo: UserInfo,
    private val userInfo: UserInfo
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onFirstGenderSelected(p1)
    }

    fun onFirstGenderSelected(v: View) {
        binding.tvBoy.isSelected = true
        binding.tvGirl.isSelected = false
        newUserInfo.sex = 1
        DialogFactory.updateEditInfoButtonState(binding, newUserInfo, userInfo)
    }
}
