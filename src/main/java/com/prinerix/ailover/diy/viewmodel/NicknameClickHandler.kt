/*
 * Builds the click handler for the nickname row: it opens a bottom dialog prefilled with the
 * current nickname and sends the new value through modifyDiy.
 */
package com.prinerix.ailover.diy.viewmodel

import android.view.View
import com.torletor.chatbot.R
import com.prinerix.ailover.dialog.EditViewBottomDialog
import com.prinerix.ailover.diy.beans.AiInfoBean
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.diy.beans.DiyInfoItem

/** 点击昵称：编辑昵称 */
internal fun EditDiyInfoViewModel.nicknameClickHandler(
    aiInfo: AiInfoBean,
    mid: String
): (View, DiyInfoItem) -> Unit = { it, item ->
    EditViewBottomDialog(
        it.context,
        getString(R.string.diy_edit_name),
        aiInfo.nickname,
        block = { dlg, v ->
            modifyDiy(nickname = v) {
                // Local state and the dialog change only in modifyDiy's callback; coverStatus gets
                // -1 if item is missing from tags.
                aiInfo.nicknameAudit = true
                aiInfo.nickname = v
                item.text = v
                item.isEdited = true
                coverStatus.value = tags.indexOf(item)
                appViewModel.refreshDiy(mid)
                dlg.dismiss()
            }
        })
        .show()
}
