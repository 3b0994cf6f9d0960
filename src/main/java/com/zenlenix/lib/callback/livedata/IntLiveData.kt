/*
 * Reads 0 before any value is set and after null is set; only getValue is changed.
 */
package com.zenlenix.lib.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 类描述：自定义的 Int 类型 LiveData，未赋值时返回 0（未赋值前不通知观察者）
 */
class IntLiveData : MutableLiveData<Int>() {

    override fun getValue(): Int {
        return super.getValue() ?: 0
    }
}
