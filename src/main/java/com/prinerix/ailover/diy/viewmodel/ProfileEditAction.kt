/*
 * Click handler for a diy item that opens a bottom dialog to edit the AI's self-introduction,
 * prefilled with the current profile. The confirmed text is sent through modifyDiy with only the
 * profile argument set. Its success callback updates the bean and the item, marks the item edited
 * and closes the dialog.
 */
package com.prinerix.ailover.diy.viewmodel

import android.view.View
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R
import com.prinerix.ailover.dialog.EditAndNumBottomDialog
import com.prinerix.ailover.diy.beans.AiInfoBean
import com.prinerix.ailover.diy.beans.DiyInfoItem

// 点击 diy item 时打开自我介绍编辑弹窗，确认后提交并更新 item
internal class ProfileEditAction(
    private val viewModel: EditDiyInfoViewModel,
    private val info: AiInfoBean,
) : Function2<View, DiyInfoItem, Unit> {
    override fun invoke(view: View, it: DiyInfoItem) {
        val context = view.context
        val string = viewModel.getString(R.string.edit) + viewModel.getString(R.string.self_introduction)
        val profile = info.profile
        EditAndNumBottomDialog(context, string, profile, 200, 150.dp2px(), true,
            block = { dialog, string ->
                viewModel.modifyDiy(null, null, null, string, null, null, null, null, null
                ) {
                    info.profile = string
                    it.text = string
                    it.isEdited = true
                    // coverStatus gets the item's position in tags, or -1 if the item is not in
                    // that list.
                    viewModel.coverStatus.value = viewModel.tags.indexOf(it)
                    dialog.dismiss()
                }
            }).show()
    }
}
