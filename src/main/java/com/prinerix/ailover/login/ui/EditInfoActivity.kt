/*
 * Hosts the profile completion form from its layout; handleLaunchIntent does nothing, so launch
 * extras are ignored.
 */
package com.prinerix.ailover.login.ui

import android.os.Bundle
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.torletor.chatbot.databinding.ActivityEditInfoBinding
import com.prinerix.ailover.base.BaseActivity

/**
 * 首次登录后完善资料（性别、昵称、生日），内容在布局中的 EditInfoFragment
 */
class EditInfoActivity : BaseActivity<BaseViewModel, ActivityEditInfoBinding>() {

    override fun handleLaunchIntent(savedInstanceState: Bundle?) {
    }
}
