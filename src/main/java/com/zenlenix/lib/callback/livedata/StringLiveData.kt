/*
 * Reads an empty string before any value is set and after null is set; only getValue is changed.
 */
package com.zenlenix.lib.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 类描述：自定义的 String 类型 LiveData，未赋值时返回空字符串（未赋值前不通知观察者）
 */
class StringLiveData : MutableLiveData<String>() {

    override fun getValue(): String {
        return super.getValue() ?: ""
    }
}
