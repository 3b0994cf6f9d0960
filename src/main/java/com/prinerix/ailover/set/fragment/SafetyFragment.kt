/*
 * Settings screen with two rows. Each row navigates through a navigation-graph action, one to the
 * account protection page and one to the account deletion page. The screen holds no state of its
 * own and uses the base view model.
 */
package com.prinerix.ailover.set.fragment

import android.os.Bundle
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.ext.nav
import com.zenlenix.lib.ext.navigateAction
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentSafetyBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener

/**
 * 账号与安全：账号保护（绑定手机号）和注销账号两个入口。
 */
class SafetyFragment : BaseFragment<BaseViewModel, FragmentSafetyBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.tvAccountProtection.setOnSafeClickListener {
            nav().navigateAction(R.id.action_safetyFragment_to_accountProtectionFragment)
        }
        mDatabind.tvDestroyAccount.setOnSafeClickListener {
            nav().navigateAction(R.id.action_safetyFragment_to_destroyAccountFragment)
        }
    }
}
