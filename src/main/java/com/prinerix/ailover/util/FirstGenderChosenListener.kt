/*
 * Selects the first option in the AI gender selector. It shows that option's check image and
 * highlight colour, clears the second option's check and colour, enables the create button and
 * stores 1 in the gender IntRef.
 */
package com.prinerix.ailover.util

import android.view.View
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogAiGenderSelectorBinding
import kotlin.jvm.internal.Ref

/**
 * 第一个性别选项点击监听器，选中时更新 UI 和性别值
 */
class FirstGenderChosenListener(
    private val binding: DialogAiGenderSelectorBinding,
    private val gender: Ref.IntRef
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onFirstGenderChosen(p1)
    }

    fun onFirstGenderChosen(v: View) {
        binding.ivFirstCheck.setImageResource(R.drawable.btn_xb_select)
        binding.ivSecondCheck.setImageDrawable(null)
        binding.tvFirst.setTextColor(ResourceUtils.getColor(R.color.sex_select))
        binding.tvSecond.setTextColor(ResourceUtils.getColor(R.color.color2))
        // Enabled here, and also by the second-option listener, so the create button becomes
        // usable once either option is chosen.
        binding.tvCreate.isEnabled = true
        gender.element = 1
    }
}
