/*
 * Reports the package name and tells whether the running process is the main one by comparing its
 * process name with that package name.
 */
package com.zenlenix.lib.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.zenlenix.lib.base.BaseApp

/**
 * 类描述：应用信息
 */
object AppInfo {

    /**
     * 应用的包标识（包名），随请求头和长连接地址上报
     */
    fun getPackageId(): String = BaseApp.context.packageName

    /**
     * 当前进程是否为主进程（进程名等于包名）
     */
    fun isMainProcess(context: Context): Boolean {
        return context.packageName == getProcessName(context)
    }

    private fun getProcessName(context: Context): String? {
        // Before Android P the name is found by matching this pid in the running-process list. A
        // null list or no match gives null, which never equals the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val pid = Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
