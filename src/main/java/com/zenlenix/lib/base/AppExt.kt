/*
 * Top-level shortcuts into BaseApp's companion and its app-scoped ViewModelProvider; both need
 * BaseApp.onCreate to have run first.
 */
package com.zenlenix.lib.base

import android.content.Context
import com.zenlenix.lib.base.viewmodel.EventViewModel

/**
 * 全局的 Application Context
 */
val appContext: Context
    get() = BaseApp.context

/**
 * 应用级的事件 ViewModel，所有页面共用一个实例
 */
fun getEventViewModel(): EventViewModel {
    return BaseApp.instance.getAppViewModelProvider()[EventViewModel::class.java]
}
