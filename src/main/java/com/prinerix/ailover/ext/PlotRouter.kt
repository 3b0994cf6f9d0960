/*
 * Handles routing back into MainActivity: navigate brings it to the front on a chosen tab with
 * string extras. showDiyCountDialog shows a dialog that cannot be cancelled and closes the given
 * activity once it is confirmed.
 */
package com.prinerix.ailover.ext

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.torletor.chatbot.R
import com.zenlenix.lib.base.BaseApp
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.activity.MainActivity

/**
 * 跳转到主页的某个 Tab
 */
object PlotRouter {

    /**
     * 打开主页并切到 tab（TabIds 中的位置）；params 作为字符串 extra 一并带上
     */
    fun navigate(tab: Int, params: HashMap<String, String?>) {
        // The foreground activity is used when there is one; otherwise the application instance
        // starts the activity.
        val context = AiApp.currentActivity ?: BaseApp.instance
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes the activities
            // above it instead of stacking a new copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Starting an activity from a non-activity context requires NEW_TASK.
            if (context === BaseApp.instance) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            params.forEach { (key, value) -> putExtra(key, value) }
            // 放在参数之后，避免同名的 tab 参数覆盖
            putExtra("tab", tab)
        }
        context.startActivity(intent)
    }

    /**
     * 删除自己创建的 DIY 角色成功后提示：创建次数已返还；确定后关闭该角色的主页（角色已不存在）
     */
    fun showDiyCountDialog(activity: Activity) {
        // Nothing is shown on an activity that is finishing or destroyed, because a dialog cannot
        // attach to it.
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.diy_count_returned_tips)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                activity.finish()
            }
            .show()
    }
}
