package com.zenlenix.lib.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 类描述：自定义的 Boolean 类型 LiveData，未赋值时返回 false
 */
class BooleanLiveData(value: Boolean = false) : MutableLiveData<Boolean>(value) {

    override fun getValue(): Boolean {
        return super.getValue() ?: false
    }
}
