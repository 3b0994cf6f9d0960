package com.zenlenix.lib.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 类描述：自定义的 String 类型 LiveData，未赋值时返回空字符串
 */
class StringLiveData(value: String = "") : MutableLiveData<String>(value) {

    override fun getValue(): String {
        return super.getValue() ?: ""
    }
}
