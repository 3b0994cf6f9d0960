/*
 * Keeps the Application passed to init, replacing any earlier one.
 */
package com.zenlenix.lib.util

import android.app.Application

/**
 * 类描述：保存 Application 实例，供不依赖 BaseApp 的模块使用
 */
object AppHolder {

    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }
}
