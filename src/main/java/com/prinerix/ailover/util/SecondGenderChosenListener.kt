/*
 * Selects the second option in the AI gender selector. It shows that option's check image and
 * highlight colour, clears the first option's check and colour, enables the create button and
 * stores 2 in the gender IntRef.
 */
package com.prinerix.ailover.util

import android.view.View
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogAiGenderSelectorBinding
import kotlin.jvm.internal.Ref

/**
 * 第二个性别选项点击监听器，选中时更新 UI 和性别值
 */
class SecondGenderChosenListener(
    private val binding: DialogAiGenderSelectorBinding,
    private val gender: Ref.IntRef
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onSecondGenderChosen(p1)
    }

    fun onSecondGenderChosen(v: View) {
        binding.ivFirstCheck.setImageDrawable(null)
        binding.ivSecondCheck.setImageResource(R.drawable.btn_xb_select)
        binding.tvFirst.setTextColor(ResourceUtils.getColor(R.color.color2))
        binding.tvSecond.setTextColor(ResourceUtils.getColor(R.color.sex_select))
        // Enabled here, and also by the first-option listener, so the create button becomes usable
        // once either option is chosen.
        binding.tvCreate.isEnabled = true
        gender.element = 2
    }
}
