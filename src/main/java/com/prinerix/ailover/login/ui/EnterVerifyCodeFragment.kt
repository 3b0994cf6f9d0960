/*
 * Runs code verification with the phone number and scene received from the phone entry page. The
 * view model is started once with the phone number. updateInfo then chooses the exit: in the
 * binding scene it posts the masked number on the bus and pops back. On login, true opens
 * MainActivity on a fresh task and false opens EditInfoActivity.
 */
package com.prinerix.ailover.login.ui

import android.content.Intent
import android.os.Bundle
import com.zenlenix.lib.ext.nav
import com.blankj.utilcode.util.BusUtils
import com.torletor.chatbot.databinding.FragmentEnterVerifycodeBinding
import com.prinerix.ailover.activity.MainActivity
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.login.viewmodel.EnterVerifyViewModel
import com.prinerix.ailover.util.PrefKeys

/**
 * 输入验证码页。进入时验证码已由输入手机号页发出；登录成功后按资料是否完善进入首页或完善资料页，
 * 绑定手机号成功后把号码发给账号保护页并回到它
 */
class EnterVerifyCodeFragment : BaseFragment<EnterVerifyViewModel, FragmentEnterVerifycodeBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        mViewModel.loginType = arguments?.getString(PrefKeys.TYPE)
        // 界面重建（如旋转屏幕）时 ViewModel 还在，不重新开始倒计时
        if (mViewModel.phone.isEmpty()) {
            // The phone argument may be null and is passed on as it is.
            mViewModel.onPhoneEntered(arguments?.getString("phone"))
        }
        mDatabind.vm = mViewModel
        mDatabind.ivBack.setOnSafeClickListener { nav().navigateUp() }
        mDatabind.etCode.requestFocus()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.updateInfo.observe(this) {
            hideKeyboard(hostActivity)
            // The binding scene is checked first, so in that flow the emitted value is not used.
            if (mViewModel.loginType == PrefKeys.TYPE_BINDPHONE_ENTERPHONE) {
                // 绑定成功：账号保护页收到新号码（中间四位打码，与它从服务器取到的一样），验证码页和手机号页一起出栈
                BusUtils.post("bindPhone", mViewModel.phone.replaceRange(3, 7, "****"))
                val controller = nav()
                controller.previousBackStackEntry?.destination?.id?.let { controller.popBackStack(it, true) }
            } else if (it) {
                val intent = Intent(hostActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } else {
                // A login whose profile is incomplete goes to profile completion, and the host is
                // finished so Back does not return to the login pages.
                startActivity(Intent(hostActivity, EditInfoActivity::class.java))
                hostActivity.finish()
            }
        }
    }
}
