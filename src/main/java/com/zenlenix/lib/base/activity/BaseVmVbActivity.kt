package com.zenlenix.lib.base.activity

import androidx.viewbinding.ViewBinding
import com.zenlenix.lib.base.viewmodel.BaseViewModel

/**
 * 类描述：使用 ViewBinding 的 Activity 基类
 */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM, VB>()
