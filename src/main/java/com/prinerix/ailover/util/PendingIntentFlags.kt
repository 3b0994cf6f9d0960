/*
 * Adds FLAG_IMMUTABLE to PendingIntent flags on API 23 and above, so FLAG_UPDATE_CURRENT becomes
 * FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE; older versions keep the flags unchanged.
 */
package com.prinerix.ailover.util

import android.app.PendingIntent
import android.os.Build

/**
 * PendingIntent 的 flags：Android 6.0 起加上 FLAG_IMMUTABLE（Android 12 起必须指定可变性）
 */
object PendingIntentFlags {

    fun compat(flags: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags or PendingIntent.FLAG_IMMUTABLE
        } else {
            flags
        }
    }
}
