/*
 * Returns a click listener that edits aiInfo.prompt in an EditAndNumBottomDialog, passing it 500
 * and 240.dp2px().
 */
package com.prinerix.ailover.diy.viewmodel

import android.view.View
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R
import com.prinerix.ailover.dialog.EditAndNumBottomDialog
import com.prinerix.ailover.diy.beans.AiInfoBean
import com.prinerix.ailover.diy.beans.DiyInfoItem

/** 点击“人物背景” */
internal fun EditDiyInfoViewModel.promptClickHandler(
    aiInfo: AiInfoBean
): (View, DiyInfoItem) -> Unit = { it, item ->
    EditAndNumBottomDialog(
        it.context,
        getString(R.string.diy_edit_profile_background),
        aiInfo.prompt,
        500,
        240.dp2px(),
        block = { dlg, v ->
            modifyDiy(prompt = v) {
                // Unlike the nickname handler, this callback neither sets an audit flag nor calls
                // appViewModel.refreshDiy; it only updates local state and the cover index.
                aiInfo.prompt = v
                item.text = v
                item.isEdited = true
                coverStatus.value = tags.indexOf(item)
                dlg.dismiss()
            }
        })
        .show()
}
