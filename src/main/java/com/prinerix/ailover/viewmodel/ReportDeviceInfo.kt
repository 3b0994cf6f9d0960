/*
 * Records the device identifier in the analytics properties and ServerConfig, then registers push.
 */
package com.prinerix.ailover.viewmodel

import app.routing.AppInitializer
import com.zenlenix.lib.util.Analytics
import app.session.ServerConfig

fun reportDeviceInfo(tempOAID: String) {

    Analytics.put("device_id", tempOAID)

    ServerConfig.deviceId = tempOAID

    AppInitializer.registerPush()
}
