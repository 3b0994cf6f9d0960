/*
 * Gives every ViewModel a lazily created pair of one-shot loading-dialog events that page base
 * classes observe, a helper for reading string resources, and a per-second countdown tied to
 * viewModelScope. The countdown callbacks run on viewModelScope's main dispatcher, so they can
 * update LiveData directly.
 */
package com.zenlenix.lib.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.util.ResourceUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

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
        // The spread operator passes each format argument separately. Without it, the whole array
        // would reach the formatter as one argument.
        return ResourceUtils.getString(resId, *formatArgs)
    }

    /**
     * 秒级倒计时：开始时回调 onStart，之后每过一秒回调 onTick(已过去的秒数)，共 totalSeconds 次，走完后回调 onFinish。
     * 运行在 viewModelScope 中，ViewModel 销毁或取消返回的 Job 时停止（取消时不回调 onFinish）
     */
    fun startCountdownFlow(
        totalSeconds: Int,
        onStart: () -> Unit = {},
        onFinish: () -> Unit = {},
        onTick: (Int) -> Unit = {}
    ): Job {
        // For totalSeconds = 3, onStart runs at once, then onTick(1), onTick(2) and onTick(3)
        // follow at about 1, 2 and 3 seconds, and onFinish runs right after the last tick. onTick
        // gets elapsed seconds, so the remaining time is totalSeconds minus it. With 0 or a
        // negative count the range is empty, so onStart and then onFinish run with no ticks.
        return flow {
            for (second in 1..totalSeconds) {
                delay(1000)
                emit(second)
            }
        }
            .onStart { onStart() }
            .onEach { onTick(it) }
            .onCompletion { cause -> if (cause == null) onFinish() }
            .launchIn(viewModelScope)
    }
}
