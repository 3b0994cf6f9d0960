/*
 * Immutable holder of one connectivity flag, read through isConnected and printed by toString.
 */
package com.zenlenix.lib.network.manager

/**
 * 网络状态，在网络变化时传给页面的 onNetStateChanged
 *
 * @param connected 是否有可用的网络
 */
class NetworkState(private val connected: Boolean) {

    fun isConnected(): Boolean = connected

    override fun toString(): String = "NetworkState(connected=$connected)"
}
