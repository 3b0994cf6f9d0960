package com.prinerix.ailover.net

import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.network.NetworkConfig
import com.zenlenix.lib.network.NetworkManager

val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkManager
        .getInstance()
        .init(BaseApp.instance, NetworkConfig.getBaseUrl())
        .create(ApiService::class.java)
}
