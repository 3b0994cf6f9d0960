package com.zenlenix.lib.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.util.ResourceUtils

/**
 * 类描述：ViewModel 基类。
 * loadingChange 用于通知页面显示/隐藏加载框，页面基类（BaseVmDbActivity、BaseVmDbFragment 等）会观察它
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * 内置的加载框状态
     */
    inner class UiLoadingChange {
        /** 显示加载框，值为加载框上的文字 */
        val showDialog by lazy { EventLiveData<String>() }

        /** 隐藏加载框 */
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }

    /**
     * 读取字符串资源，可带格式化参数
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String {
        return ResourceUtils.getString(resId, *formatArgs)
    }
}
