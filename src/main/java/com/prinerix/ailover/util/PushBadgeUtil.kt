/*
 * Sets the launcher icon badge count. On Huawei or Honor devices it calls the Huawei launcher's
 * content provider; on other devices it sends a broadcast that other launchers listen for.
 * Failures are only logged.
 */
package com.prinerix.ailover.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

/**
 * 桌面图标角标（未读消息数）。
 */
object PushBadgeUtil {

    private const val TAG = "PushBadgeUtil"

    /**
     * 负数按 0 处理；0 清除角标。不支持角标的桌面忽略这些调用。
     */
    fun setBadgeCount(count: Int, context: Context) {
        // Negative counts are clamped, so -3 becomes 0.
        val badge = count.coerceAtLeast(0)
        // Both paths need the launcher activity class. If the app has no launch intent, the method
        // returns without doing anything.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className
            ?: return
        try {
            // The manufacturer match ignores case, so "HUAWEI" and "Honor" both take this path.
            if (Build.MANUFACTURER.equals("huawei", true) || Build.MANUFACTURER.equals("honor", true)) {
                val extra = Bundle().apply {
                    putString("package", context.packageName)
                    putString("class", launcher)
                    putInt("badgenumber", badge)
                }
                context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra
                )
            } else {
                // Samsung、LG、Sony 等桌面监听的通用广播
                context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                    putExtra("badge_count", badge)
                    putExtra("badge_count_package_name", context.packageName)
                    putExtra("badge_count_class_name", launcher)
                })
            }
        } catch (e: Exception) {
            // Errors during the update, such as a missing provider or a security error, are logged
            // as a warning and not rethrown.
            Log.w(TAG, "setBadgeCount failed: ${e.message}")
        }
    }
}
