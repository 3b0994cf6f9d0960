package com.prinerix.ailover.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.databinding.DialogBottomBinding
import com.prinerix.ailover.diy.beans.DiyConfigItem
import com.prinerix.ailover.diy.ui.DiyConfigTagAdapter
import com.prinerix.ailover.ext.setOnSafeClickListener
import com.prinerix.ailover.view.flowlayout.FlowLayout

/**
 * 底部标签选择弹窗（单选）：selectedIds 为初始选中的标签 id；确定后关闭弹窗并回调选中的标签
 */
class TagBottomDialog(
    context: Context,
    val selectedIds: List<Int>,
    val title: CharSequence? = null,
    val tagList: List<DiyConfigItem>,
    val block: (selectList: List<DiyConfigItem>) -> Unit,
) : BaseButtomDialog(context) {

    override fun inflateContent(dialogBottomBinding: DialogBottomBinding): ViewBinding {
        val flowLayout = FlowLayout(context).apply {
            setPadding(15.dp2px(), 10.dp2px(), 15.dp2px(), 20.dp2px())
            setTagMargins(5.dp2px(), 5.dp2px(), 5.dp2px(), 5.dp2px())
            setMaxSelectCount(1)
        }
        val tagAdapter = DiyConfigTagAdapter(context, tagList)
        flowLayout.adapter = tagAdapter
        tagList.forEachIndexed { index, item ->
            if (item.id in selectedIds) tagAdapter.setSelectedIndex(index)
        }
        dialogBottomBinding.tvTitle.text = title
        // 选中的和初始的相同时不可确定
        dialogBottomBinding.tvConfirm.isEnabled = false
        flowLayout.setOnSelectListener { selected ->
            dialogBottomBinding.tvConfirm.isEnabled =
                selected.isNotEmpty() && selected.any { tagList[it].id !in selectedIds }
        }
        dialogBottomBinding.tvConfirm.setOnSafeClickListener {
            dismiss()
            block(flowLayout.selectedList.map { tagList[it] })
        }
        return ViewBinding { flowLayout }
    }
}
