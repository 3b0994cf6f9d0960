/*
 * Wraps every observer so that it gets only values set after it subscribed, each one at most once.
 * A version counter, raised by a private always-on observer, is compared with the last version
 * each wrapper saw. A wrapper created on re-subscribing starts at the current version, so the
 * value already held is not replayed.
 */
package com.zenlenix.lib.callback.livedata.event

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 类描述：事件 LiveData（非粘性）。
 * 每个值只分发一次：观察者只会收到它订阅之后设置的值，已经收到的值不会因为重新订阅
 * （如页面重建、Fragment 的 View 重新创建）而再次收到
 */
class EventLiveData<T> : MutableLiveData<T>() {

    /** 每设置一次新值加一，用来区分新值与旧值 */
    private var version = 0

    /** 内部的常驻观察者，每次设置新值都会最先收到通知，由它给版本号加一 */
    private val versionCounter = Observer<T> { version++ }

    init {
        // observeForever 只能在主线程调用
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.observeForever(versionCounter)
        } else {
            // Off the main thread, registration is posted, so counting starts only when the main
            // looper runs that task.
            Handler(Looper.getMainLooper()).post { super.observeForever(versionCounter) }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, EventObserver(observer, version))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(EventObserver(observer, version))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // 外部传入的是原始观察者，需要找到包装它的 EventObserver
        if (observer is EventObserver) {
            super.removeObserver(observer)
        } else {
            // EventObserver equality compares only the wrapped observer, so this throwaway wrapper
            // matches the registered one.
            super.removeObserver(EventObserver(observer, version))
        }
    }

    /**
     * 在 Activity 中观察，跟随 Activity 的生命周期
     */
    fun observeInActivity(activity: AppCompatActivity, observer: (T) -> Unit) {
        observe(activity) { observer(it) }
    }

    /**
     * 在 Fragment 中观察，跟随 Fragment 的 View 的生命周期
     */
    fun observeInFragment(fragment: Fragment, observer: (T) -> Unit) {
        // Must be called while viewLifecycleOwner is available, between onCreateView and
        // onDestroyView. The observer is removed when the View is destroyed.
        observe(fragment.viewLifecycleOwner) { observer(it) }
    }

    /**
     * 包装观察者，只分发订阅之后、且本观察者尚未收到的值
     */
    private inner class EventObserver(
        private val observer: Observer<in T>,
        private var lastVersion: Int
    ) : Observer<T> {

        override fun onChanged(value: T) {
            // Example: a wrapper subscribed at version 3 has lastVersion 3. A new value raises the
            // counter to 4, 3 < 4 delivers it, and lastVersion becomes 4. A later re-delivery of
            // that same value sees 4 >= 4 and is dropped.
            if (lastVersion >= version) return
            lastVersion = version
            observer.onChanged(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is EventLiveData<*>.EventObserver && observer == other.observer
        }

        override fun hashCode(): Int = observer.hashCode()
    }
}
