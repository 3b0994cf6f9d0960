/*
 * Makes the String data-binding field read an empty string whenever it holds null, including after
 * set(null).
 */
package com.zenlenix.lib.callback.databind

import androidx.databinding.ObservableField

/**
 * 类描述：自定义的 String 类型 ObservableField，get() 不返回 null，默认值为 ""
 */
class StringObservableField(value: String = "") : ObservableField<String>(value) {

    override fun get(): String {
        return super.get() ?: ""
    }
}
