/*
 * Keeps one ViewModelStore for the whole process and publishes itself through the companion when
 * it is created, so every provider built from it shares ViewModels.
 */
package com.zenlenix.lib.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 类描述：Application 基类。
 * 持有全局的 Application 实例，并作为 ViewModelStoreOwner 提供应用级的 ViewModel（如 AppViewModel），
 * 这些 ViewModel 与进程同生命周期，在所有页面之间共享。
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        // Until these run, reading instance or context throws
        // UninitializedPropertyAccessException, so nothing may use them before onCreate.
        instance = this
        context = this
    }

    /**
     * 获取应用级的 ViewModelProvider，AndroidViewModel 也可以通过它创建
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        // A fresh provider on each call is fine: instances live in appViewModelStore, so asking
        // for the same class returns the cached ViewModel.
        return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }

    /**
     * 日志标签，默认为类名
     */
    open fun getTag(): String = javaClass.simpleName

    companion object {
        /** 当前 Application 实例，在 onCreate 中赋值 */
        lateinit var instance: BaseApp

        /** Application Context，与 instance 同时赋值 */
        lateinit var context: Context
    }
}
