/*
 * When invoked, sets vid as the current aiInfo's voice and publishes it to voiceStatus, then
 * dismisses the dialog, even when aiInfo holds null.
 */
package com.prinerix.ailover.diy.viewmodel

import android.app.Dialog

private class ToSetVoiceCallback(
    private val model: EditDiyInfoViewModel,
    private val dialog: Dialog,
    private val vid: Int
) : () -> Unit {
    override fun invoke() {
        val aiInfo = model.aiInfo.get()
        if (aiInfo != null) {
            aiInfo.voiceId = vid
            model.aiInfo.set(aiInfo)
            model.voiceStatus.value = vid
        }
        dialog.dismiss()
    }

}
