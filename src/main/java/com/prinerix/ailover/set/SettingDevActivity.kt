/*
 * Developer settings screen with a switch that turns API encryption on or off, and a button that
 * throws an exception on tap for crash testing.
 */
package com.prinerix.ailover.set

import android.os.Bundle
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.network.ApiEncryption
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.databinding.ActivitySettingDevBinding
import com.prinerix.ailover.base.BaseActivity
import app.routing.AppInitializer

class SettingDevActivity : BaseActivity<BaseViewModel, ActivitySettingDevBinding>() {

    /**
     * devEnabled lives in the companion, so one value is shared by every instance; nothing in this
     * class reads or writes it.
     */
    companion object {

        /**
         * 可以用来做开关
         */
        var devEnabled: Boolean = false
    }


    override fun handleLaunchIntent(bundle: Bundle?) {
        // The switch is set before bindListeners runs, so this initial state does not trigger the
        // listener, its release call or its toast.
        mDatabind.switchEncrypt.isChecked = ApiEncryption.isEnabled()
        bindListeners()
    }

    fun bindListeners() {
        // 加密开关
        mDatabind.switchEncrypt.setOnCheckedChangeListener { _, isChecked ->
            ApiEncryption.setEnabled(isChecked)
            AppInitializer.releaseResources()

            // 显示切换消息
            val message = if (isChecked) "接口加密已开启" else "接口加密已关闭"
            ResourceUtils.showToast(message)
        }
        // 崩溃测试
        mDatabind.btnCrash.setOnClickListener {
            throw NullPointerException("This is a test exception")
        }
    }

}
