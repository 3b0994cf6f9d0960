/*
 * Handles the four-character teen-mode password, both setting it and checking it, and branches on
 * the "type" argument. Type 0 passes the entered code on to a verify screen, and any other value
 * compares it with the stored code. A correct code, or a tap on the forget link, wipes the login
 * and teen-mode keys and restarts at the login screen.
 */
package com.prinerix.ailover.set.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentTeenModePasswordBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.login.ui.LoginActivity
import com.prinerix.ailover.set.viewmodel.TeenModePasswordViewMode

class TeenModePasswordFragment :
    BaseFragment<TeenModePasswordViewMode, FragmentTeenModePasswordBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        // Missing arguments fall back to 0, the setting flow.
        val type = arguments?.getInt("type") ?: 0
        mViewModel.applyMode(type)
        mDatabind.viewModel = mViewModel
        mDatabind.etPassWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim() ?: ""
                // Checked after every edit on the trimmed text, so it fires each time the content
                // reaches four characters; deleting one character and retyping it fires again.
                if (text.length == 4) {
                    if (type == 0) {
                        nav().navigateAction(R.id.teenModeVerifyPassFrament, Bundle().apply {
                            putString("pass", text)
                        })
                    } else {
                        // The stored code is read on every attempt; a wrong four-character entry
                        // only shows a toast and leaves the text in place.
                        if (text == Analytics.getString("teem_mode_pass")) {
                            //退出登录
                            clearSessionAndLogin()
                        } else {
                            ResourceUtils.showToast(R.string.wrong_password)
                        }
                    }
                }
            }
        })
        mDatabind.tvForget.setOnSafeClickListener {
            //退出登录
            clearSessionAndLogin()
        }

    }

    /**
     * Runs on every resume, so returning to this screen reopens the keyboard.
     */
    override fun onResume() {
        super.onResume()
        //输入框获取焦点
        KeyboardUtils.showSoftInput(mDatabind.etPassWord)
    }

    private fun clearSessionAndLogin() {
        KeyboardUtils.hideSoftInput(hostActivity)
        // The login flag, the saved teen-mode code and the privacy-consent key are removed
        // together before the login screen starts.
        Analytics.remove(
            "is_login",
            "teem_mode_pass", "has_agreed_privacy"
        )
        //跳转到登录界面
        val intent = Intent(
            activity, LoginActivity::class.java
        )
        // Clearing the task drops every screen behind the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
