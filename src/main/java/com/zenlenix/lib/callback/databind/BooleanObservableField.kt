/*
 * Makes the Boolean data-binding field read false whenever it holds null, including after
 * set(null).
 */
package com.zenlenix.lib.callback.databind

import androidx.databinding.ObservableField

/**
 * 类描述：自定义的 Boolean 类型 ObservableField，get() 不返回 null，默认值为 false
 */
class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {

    override fun get(): Boolean {
        return super.get() ?: false
    }
}
