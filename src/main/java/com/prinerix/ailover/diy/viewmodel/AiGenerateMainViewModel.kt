/*
 * Opens DiyAiPicGenerateActivity from whichever activity AiApp reports as current, and does
 * nothing when there is none.
 */
package com.prinerix.ailover.diy.viewmodel

import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.diy.ui.DiyAiPicGenerateActivity

class AiGenerateMainViewModel:BaseViewModel() {
    fun openPicGenerate() {
        (AiApp.currentActivity)?.let {
            DiyAiPicGenerateActivity.actionStart(it)
        }
    }
}
