/*
 * Shows a bottom sheet listing the voices of the current DIY config for voiceType and returns the
 * picked index through block. inflateContent fills the base dialog's shared title and confirm
 * views, and the picker writes each tap into selectedIndex. Confirm passes only this dialog and
 * that index to block and does not dismiss, so the callback must close it.
 */
package com.prinerix.ailover.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.DialogBottomBinding
import com.torletor.chatbot.databinding.DialogSelectVoiceBinding
import com.prinerix.ailover.ext.setOnSafeClickListener
import app.session.DiyConfigStore

class SelectAIVoiceDialog(context: Context,
                          val title: CharSequence? = null,
                          val initialSelection: Int = 0,
                          val voiceType: Int = 1,
                          val block: (dialog: Dialog, selectedIndex: Int) -> Unit,
) :
    BaseButtomDialog(context) {

    /**
     * Starts at 0, not at initialSelection, and changes only when the picker reports a tap.
     */
    var selectedIndex = 0 // 默认选中第一个

    override fun inflateContent(dialogBottomBinding: DialogBottomBinding): ViewBinding {
        val binding = DialogSelectVoiceBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_select_voice, null)
        )
        dialogBottomBinding.tvTitle.text = title
        dialogBottomBinding.tvConfirm.setOnSafeClickListener {
            block(this, selectedIndex)
        }
        // With no current config, or no voice list for voiceType, the picker gets no items and the
        // confirm button keeps its layout state.
        DiyConfigStore.currentDiyConfig?.let {
            val list = it.getVoice(voiceType)
            if (list != null) {
                binding.voicePicker.setSelectedItem(initialSelection)
                // Nothing picked yet: confirming would send the default index 0 as the voice id.
                dialogBottomBinding.tvConfirm.isEnabled = false
                binding.voicePicker.setVoiceList(list) { index ->
                    selectedIndex = index
                    // Picking the initial item again disables confirm. For example, with
                    // initialSelection 2, tapping 4 and then 2 leaves it disabled.
                    dialogBottomBinding.tvConfirm.isEnabled = index != initialSelection
                }
            }
        }
        return binding
    }
}
