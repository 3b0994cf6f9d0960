/*
 * On API 28 and above, gives every non-main process its own WebView data directory by using the
 * process name as the suffix. This must run before that process creates any WebView.
 */
package com.prinerix.ailover.util

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.util.AppInfo

/**
 * 每个进程启动时执行（主进程和推送、IM 等子进程）。
 */
object StartupInitializer {

    fun init() {
        // Android 9 起多个进程不能共用 WebView 数据目录，子进程使用各自的目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !AppInfo.isMainProcess(BaseApp.instance)) {
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
    }
}
