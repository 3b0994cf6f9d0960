/*
 * Runs the phone entry step for both login and phone binding. The scene comes from the TYPE
 * argument, and it picks the title and is stored in the view model. A true value on updateInfo
 * means the code was sent, and the page then moves to the verification page with the phone number
 * and the same scene.
 */
package com.prinerix.ailover.login.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentEnterPhoneBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.login.viewmodel.EnterPhoneViewModel
import com.prinerix.ailover.util.PrefKeys

/**
 * 输入手机号页。参数 type 为 type_bindphone_enterphone 时发送绑定手机号的验证码，否则发送登录验证码；
 * 发送成功后带着手机号进入输入验证码页
 */
class EnterPhoneFragment : BaseFragment<EnterPhoneViewModel, FragmentEnterPhoneBinding>() {

    /**
     * 从验证码页返回时沿用原界面，不会因为 updateInfo 里已有的值再次跳转
     */
    override fun isNavigable(): Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        mViewModel.scene = arguments?.getString(PrefKeys.TYPE)
        mDatabind.vm = mViewModel
        mDatabind.tvTitle.setText(
            if (mViewModel.scene == PrefKeys.TYPE_BINDPHONE_ENTERPHONE) R.string.login_bind_phone_title
            else R.string.login_phone_title
        )
        mDatabind.ivBack.setOnSafeClickListener { nav().navigateUp() }
    }

    override fun createObserver() {
        super.createObserver()
        // 验证码发送成功
        mViewModel.updateInfo.observe(this) {
            if (it) {
                // The scene is passed on so that the verification page can tell binding from
                // login.
                nav().navigateAction(
                    R.id.action_enterPhoneFragment_to_enterVerifyCodeFragment,
                    bundleOf("phone" to mViewModel.phone.get(), PrefKeys.TYPE to mViewModel.scene)
                )
            }
        }
    }
}
