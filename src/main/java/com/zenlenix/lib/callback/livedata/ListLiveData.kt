/*
 * Keeps one ArrayList as the value and changes it in place. It then sets that same instance again
 * so observers hear of each change.
 */
package com.zenlenix.lib.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 类描述：列表 LiveData，始终持有同一个 ArrayList（可直接交给 Adapter 使用），
 * 每次修改后重新分发给观察者
 */
class ListLiveData<T> : MutableLiveData<ArrayList<T>>(ArrayList()) {

    override fun getValue(): ArrayList<T> {
        // Only a null set from outside reaches this branch. It swaps in a fresh empty list, and
        // that set itself notifies observers.
        return super.getValue() ?: ArrayList<T>().also { super.setValue(it) }
    }

    /**
     * 刷新（isRefresh 为 true）时用 list 替换原有数据，否则把 list 追加到末尾
     */
    fun updateList(list: List<T>?, isRefresh: Boolean) {
        val data = value
        if (isRefresh) data.clear()
        if (list != null) data.addAll(list)
        // Setting the same instance again is what dispatches the change. Like any setValue, it
        // must run on the main thread.
        value = data
    }

    /**
     * 加载失败：数据不变，重新通知观察者以结束刷新/加载更多
     */
    fun loadFailed(isRefresh: Boolean) {
        value = value
    }

    /**
     * 移除一个元素并通知观察者
     */
    fun remove(item: T) {
        val data = value
        if (data.remove(item)) value = data
    }
}
