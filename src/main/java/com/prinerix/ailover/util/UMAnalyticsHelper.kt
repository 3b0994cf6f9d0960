/*
 * Configures Umeng analytics to leave uncaught exceptions alone and to keep a session alive for
 * 30,000 ms in the background.
 */
package com.prinerix.ailover.util

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * 友盟统计
 */
object UMAnalyticsHelper {

    /**
     * 崩溃交给 Bugly（CrashReportHelper）上报，友盟统计不再捕获未处理异常；
     * 统计会话在应用切到后台 30 秒后结束
     */
    fun init(context: Context) {
        MobclickAgent.setCatchUncaughtExceptions(false)
        MobclickAgent.setSessionContinueMillis(30_000L)
    }
}
