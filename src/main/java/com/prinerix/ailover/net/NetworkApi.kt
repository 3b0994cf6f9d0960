/*
 * Exposes one process-wide ApiService, built once by NetworkManager and shared by every caller,
 * ApiBiz included.
 */
package com.prinerix.ailover.net

import app.session.ServerConfig
import com.zenlenix.lib.base.BaseApp
import com.zenlenix.lib.network.NetworkManager

/**
 * Built on first use against the domain held by ServerConfig (settable through the
 * "current_domain" key), so the first request already goes to the configured server.
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // SYNCHRONIZED lets only one thread run this block; the base URL is read once here, so later
    // domain changes do not rebuild the service.
    NetworkManager
        .getInstance()
        .init(BaseApp.instance, ServerConfig.instance.getBaseUrl())
        .create(ApiService::class.java)
}
