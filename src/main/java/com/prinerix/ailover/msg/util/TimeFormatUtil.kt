/*
 * Formats message timestamps for the chat screen and decides whether two messages are far enough
 * apart, in milliseconds, to show the time again.
 */
package com.prinerix.ailover.msg.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 聊天消息的时间显示
 */
object TimeFormatUtil {

    /**
     * 两条消息的时间间隔（毫秒）是否超过 interval
     */
    fun isOverInterval(timeMillis: Long, prevTimeMillis: Long, interval: Int): Boolean {
        // The comparison is strict: with an interval of 300000, a gap of exactly 300000 ms returns
        // false.
        return timeMillis - prevTimeMillis > interval
    }

    /**
     * 聊天时间：今天显示 时:分，昨天显示 昨天 时:分，今年显示 月-日 时:分，更早显示 年-月-日 时:分
     */
    fun formatChatTime(timeMillis: Long, context: Context): String {
        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        val now = Calendar.getInstance()
        val time = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val sameYear = now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
        // The day difference only counts when the years match, so a message from December 31
        // viewed on January 1 gets the full year pattern.
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR)
        val pattern = when {
            sameYear && dayDiff == 0 -> "HH:mm"
            sameYear && dayDiff == 1 -> "昨天 HH:mm"
            sameYear -> "MM-dd HH:mm"
            else -> "yyyy-MM-dd HH:mm"
        }
        return SimpleDateFormat(pattern, locale).format(time.time)
    }
}
