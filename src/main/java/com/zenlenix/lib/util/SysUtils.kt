/*
 * Checks four settings (notifications, overlay, mobile data, battery-optimization exemption) and
 * opens the matching system screens. Every screen goes through start, which adds
 * FLAG_ACTIVITY_NEW_TASK. When no activity handles the intent, start falls back to this app's
 * details page.
 */
package com.zenlenix.lib.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * 类描述：系统权限/设置相关工具（消息接收设置页使用）
 */
object SysUtils {

    /** 是否允许通知 */
    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** 是否允许在其他应用上层显示（悬浮窗） */
    fun isSuperstratumEnabled(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /** 移动数据（蜂窝网络）是否打开 */
    fun isCellEnabled(context: Context): Boolean {
        // Reads the global "mobile_data" setting, where 1 means on. A missing setting defaults to
        // 0 and reads as off.
        return Settings.Global.getInt(context.contentResolver, "mobile_data", 0) == 1
    }

    /** 是否已加入电池优化白名单 */
    fun isWhiteListed(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** 打开本应用的通知设置 */
    fun openNotificationSettings(context: Context) {
        // EXTRA_APP_PACKAGE tells the settings screen which app's notifications to show.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        start(context, intent)
    }

    /** 打开本应用的上层显示（悬浮窗）设置 */
    fun openSuperstratumSettings(context: Context) {
        start(context, Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName)))
    }

    /** 打开移动数据设置 */
    fun openCellSettings(context: Context) {
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Settings.ACTION_DATA_USAGE_SETTINGS
        } else {
            Settings.ACTION_WIRELESS_SETTINGS
        }
        start(context, Intent(action))
    }

    /** 打开本应用的详情设置（后台运行、耗电管理） */
    fun openBackgroundSettings(context: Context) {
        start(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
    }

    /**
     * 启动设置页，系统没有对应页面时退回到本应用的详情页
     */
    private fun start(context: Context, intent: Intent) {
        // NEW_TASK lets a non-Activity context, such as the application context, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // This fallback start is outside the try, so if the details page is missing too, the
            // exception reaches the caller.
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
