/*
 * Reads false before any value is set and after null is set; only getValue is changed.
 */
package com.zenlenix.lib.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 类描述：自定义的 Boolean 类型 LiveData，未赋值时返回 false（未赋值前不通知观察者）
 */
class BooleanLiveData : MutableLiveData<Boolean>() {

    override fun getValue(): Boolean {
        return super.getValue() ?: false
    }
}
