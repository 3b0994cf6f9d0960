/*
 * Gives binding clients the service through a weak reference, so once it is collected, connect
 * does nothing and service returns null.
 */
package com.zenlenix.lib.network.webSocket

import android.os.Binder
import java.lang.ref.WeakReference

class ServiceBinder(service: WebSocketService) : Binder() {
    private val serviceRef = WeakReference(service)

    fun connect(vararg urls: String) {
        serviceRef.get()?.connect(*urls)
    }

    val service
        get() = serviceRef.get()
}
