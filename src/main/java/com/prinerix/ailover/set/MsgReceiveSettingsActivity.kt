/*
 * Hosts the message receive settings layout; its launch hook ignores the intent and does nothing.
 */
package com.prinerix.ailover.set

import android.os.Bundle
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.torletor.chatbot.databinding.ActivityMsgSettingBinding
import com.prinerix.ailover.base.BaseActivity

class MsgReceiveSettingsActivity : BaseActivity<BaseViewModel, ActivityMsgSettingBinding>(){

    override fun handleLaunchIntent(bundle: Bundle?) {

    }

}
