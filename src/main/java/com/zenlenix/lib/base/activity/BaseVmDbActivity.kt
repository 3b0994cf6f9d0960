/*
 * Makes the activity the data binding's lifecycle owner right after inflation, so LiveData in
 * layout expressions updates only while the activity is active.
 */
package com.zenlenix.lib.base.activity

import androidx.databinding.ViewDataBinding
import com.zenlenix.lib.base.viewmodel.BaseViewModel

/**
 * 类描述：使用 DataBinding 的 Activity 基类，绑定的生命周期所有者为本页面
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM, DB>() {

    override fun createViewBinding(): DB {
        return super.createViewBinding().also { it.lifecycleOwner = this }
    }
}
