/*
 * Handles a tap on one share option. The last entry in list copies a fixed promotional message
 * with hashMap's link to the clipboard and shows a toast; any other index shares through
 * ShareHelper with a type code. The dialog is dismissed either way.
 */
package com.prinerix.ailover.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.ClipboardUtils
import java.util.HashMap


/**
 * 分享项点击处理
 */
internal class ShareItemClick(
    private val index: Int,
    private val list: Array<Pair<String, Int>>,
    private val hashMap: HashMap<String, String>,
    private val context: Activity,
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (index == list.size - 1) {
            ClipboardUtils.copyText("这个AI恋人太会撩人啦，点击开始聊天！${hashMap["link"]}")
            ResourceUtils.showToast("链接已复制")
        } else {
            // Position to type code: 0 gives "1", 1 gives "2", 2 gives "4", 3 gives "3", and later
            // ones index + 1, e.g. 4 gives "5".
            val type = when (index) {
                2 -> "4"
                3 -> "3"
                else -> "${index + 1}"
            }
            // also writes type into the caller's own map before sharing, so the map keeps it
            // afterwards.
            ShareHelper.share(context, hashMap.also { it["type"] = type })
        }
        dialog.dismiss()
    }
}
