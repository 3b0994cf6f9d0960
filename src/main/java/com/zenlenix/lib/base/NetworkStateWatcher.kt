/*
 * Tracks whether the default network offers internet and reports only real changes. System
 * callbacks post to the main thread, where the state is read again and compared with
 * lastAvailable. The owner's onCreate and onDestroy register and unregister the callback.
 */
package com.zenlenix.lib.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenlenix.lib.network.manager.NetworkState

/**
 * 类描述：页面基类用它监听网络变化。在 owner 的生命周期内注册系统的网络回调，
 * 只有连通状态真正改变时才在主线程回调 onChanged，页面销毁时自动注销
 */
internal class NetworkStateWatcher(
    context: Context,
    private val onChanged: (NetworkState) -> Unit
) : DefaultLifecycleObserver {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastAvailable = isNetworkAvailable()
    private var registered = false

    /**
     * The callback ignores which network changed and only triggers a fresh check of the active
     * one.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = dispatch()
        override fun onLost(network: Network) = dispatch()
    }

    private fun isNetworkAvailable(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // With no active network the capabilities are null, which counts as unavailable.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private fun dispatch() {
        mainHandler.post {
            val available = isNetworkAvailable()
            // A switch from Wi-Fi to mobile sends onLost and onAvailable, but if both rechecks
            // find internet, nothing is reported; registered drops posts that were queued before
            // onDestroy.
            if (registered && available != lastAvailable) {
                lastAvailable = available
                onChanged(NetworkState(available))
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        lastAvailable = isNetworkAvailable()
        connectivityManager.registerDefaultNetworkCallback(callback)
        registered = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (registered) {
            registered = false
            connectivityManager.unregisterNetworkCallback(callback)
        }
        // Clears dispatch posts still pending on this watcher's own handler.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
