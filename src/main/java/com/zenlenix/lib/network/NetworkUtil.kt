/*
 * Checks for a connection through ConnectivityManager. From Android 6.0 (M) on it uses network
 * capabilities, and before that the deprecated NetworkInfo.
 */
package com.zenlenix.lib.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * 网络状态工具
 */
object NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network gives null capabilities, and so false. NET_CAPABILITY_INTERNET
            // means only that the network claims internet access, not that access was validated.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        return manager.activeNetworkInfo?.isConnected == true
    }
}
