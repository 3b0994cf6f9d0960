/*
 * Reports whether the installed app is debuggable, read at run time from its application flags
 * rather than from a build constant.
 */
package com.zenlenix.lib.network

import android.content.pm.ApplicationInfo
import com.zenlenix.lib.base.BaseApp

/**
 * 运行环境
 */
object AppEnv {

    /**
     * 是否是调试包：读取应用自身的 debuggable 标记
     */
    fun isDebugBuild(): Boolean {
        return (BaseApp.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
