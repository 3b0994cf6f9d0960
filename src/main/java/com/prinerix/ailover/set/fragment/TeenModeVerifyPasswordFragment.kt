/*
 * Confirms the teen mode code. The code typed on the previous page arrives as the pass argument,
 * and a text watcher compares each completed 4-character entry against it. A match stores the
 * code, hides the keyboard and opens teen mode through SettingActivity. A mismatch shows a toast
 * and clears the field for another try. The keyboard is raised again each time the page resumes.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentTeenModeVerifyPasswordBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.set.SettingActivity
import com.prinerix.ailover.util.PrefKeys

/**
 * 开启青少年模式的第二步：再次输入密码（参数 pass 为上一步输入的 4 位密码）。
 * 两次一致时保存密码（teem_mode_pass），并以新任务打开青少年模式页，之后启动应用都会进入该页；
 * 不一致时清空输入重新填写。
 */
class TeenModeVerifyPasswordFragment :
    BaseFragment<BaseViewModel, FragmentTeenModeVerifyPasswordBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        // Without the argument, pass is empty, so no 4-character entry can ever match.
        val pass = arguments?.getString("pass") ?: ""
        mDatabind.etPassWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim() ?: ""
                // Nothing happens until exactly 4 characters remain after trimming: "12 3" is
                // ignored, while "1234" is checked.
                if (text.length != 4) return
                if (text == pass) {
                    Analytics.put(PrefKeys.TEEM_MODE_PASS, text)
                    KeyboardUtils.hideSoftInput(hostActivity)
                    SettingActivity.openTeenMode(hostActivity)
                } else {
                    ResourceUtils.showToast(R.string.teen_mode_password_mismatch)
                    // Clearing fires afterTextChanged again with empty text, which then stops at
                    // the length check.
                    s?.clear()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.showSoftInput(mDatabind.etPassWord)
    }
}
