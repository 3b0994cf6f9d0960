/*
 * Returns a click listener that edits aiInfo.speakingStyle in an EditAndNumBottomDialog titled by
 * joining the edit and speak-style strings, passing it 200 and 150.dp2px().
 */
package com.prinerix.ailover.diy.viewmodel

import android.view.View
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R
import com.prinerix.ailover.dialog.EditAndNumBottomDialog
import com.prinerix.ailover.diy.beans.AiInfoBean
import com.prinerix.ailover.diy.beans.DiyInfoItem

/** 点击“说话风格” */
internal fun EditDiyInfoViewModel.speakingStyleClickHandler(
    aiInfo: AiInfoBean
): (View, DiyInfoItem) -> Unit = { it, item ->
    EditAndNumBottomDialog(
        it.context,
        "${getString(R.string.edit)}${getString(R.string.speak_style)}",
        aiInfo.speakingStyle,
        200,
        150.dp2px(),
        block = { dlg, v ->
            modifyDiy(speakingStyle = v) {
                // Runs only when modifyDiy invokes it; unlike the nickname handler it skips
                // refreshDiy, so only local fields, the cover index and the dialog change.
                aiInfo.speakingStyle = v
                item.text = v
                // Like the nickname and prompt handlers, this sets isEdited to true after an
                // edit.
                item.isEdited = true
                coverStatus.value = tags.indexOf(item)
                dlg.dismiss()
            }
        })
        .show()
}
