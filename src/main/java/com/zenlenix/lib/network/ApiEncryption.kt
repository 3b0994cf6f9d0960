/*
 * Holds a process-wide on/off flag. It is volatile so a change made on one thread is seen by
 * others, and it starts off on every launch.
 */
package com.zenlenix.lib.network

/**
 * 接口加密开关，由开发者设置页切换；只在进程内有效，默认关闭。
 */
object ApiEncryption {

    @Volatile
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
