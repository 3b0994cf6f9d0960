/*
 * Exposes the AppViewModel as a top-level property that reads AiApp's companion field once and
 * caches it.
 */
package com.prinerix.ailover

import com.prinerix.ailover.viewmodel.AppViewModel

/** 延迟获取，AppViewModel 在 onCreate 后可用 */
val appViewModel: AppViewModel get() = appViewModelLazy.value

private val appViewModelLazy = lazy { AiApp.appViewModelInstance }
