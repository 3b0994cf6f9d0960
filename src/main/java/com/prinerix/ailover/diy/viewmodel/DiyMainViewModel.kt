/*
 * Opens the DIY lover screen with its gender dialog from the current activity, unless the app-wide
 * DIY limit flag is set, in which case only a toast appears.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.util.ResourceUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.diy.ui.DiyAiLoverActivity
import com.prinerix.ailover.appViewModel

class DiyMainViewModel : BaseViewModel() {

    fun openDiyPage() {
        if (appViewModel.diyLimitReached) {
            ResourceUtils.showToast(R.string.limit_diy_tips)
            return
        }
        // When no activity is current, nothing opens and no message is shown.
        AiApp.currentActivity
            ?.let { DiyAiLoverActivity.startWithGenderDialog(context = it, showGenderDialog = true) }
    }

}
