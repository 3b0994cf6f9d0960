/*
 * Makes the Int data-binding field read 0 whenever it holds null, including after set(null).
 */
package com.zenlenix.lib.callback.databind

import androidx.databinding.ObservableField

/**
 * 类描述：自定义的 Int 类型 ObservableField，get() 不返回 null，默认值为 0
 */
class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {

    override fun get(): Int {
        return super.get() ?: 0
    }
}
