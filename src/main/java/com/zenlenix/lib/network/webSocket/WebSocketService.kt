/*
 * An Android Service that owns one WebSocketEngine and exposes it to bound clients through
 * ServiceBinder. Its public methods forward straight to the engine. onDestroy calls release, which
 * shuts the engine down, while the other lifecycle callbacks only log before deferring to Service.
 * Each onBind returns a new ServiceBinder that holds this service weakly.
 */
package com.zenlenix.lib.network.webSocket

import android.app.Service
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.zenlenix.lib.ext.util.LogUtil
import okhttp3.WebSocketListener

class WebSocketService : Service() {
    private val logTag = "WebSocketService"
    /**
     * One engine per service instance; after release, connect still works, but any listeners must
     * be registered again.
     */
    private val engine = WebSocketEngine()

    override fun onBind(intent: Intent?): IBinder {
        LogUtil.info("onBind: ", logTag)
        val serviceBinder = ServiceBinder(this)
        return serviceBinder
    }

    override fun onCreate() {
        LogUtil.info("onCreate: ", logTag)
        super.onCreate()
    }

    override fun onDestroy() {
        release()
        LogUtil.info("onDestroy: ", logTag)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.info("onStartCommand: ", logTag)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtil.info("onUnbind: ", logTag)
        return super.onUnbind(intent)
    }

    override fun unbindService(conn: ServiceConnection) {
        LogUtil.info("unbindService: ", logTag)
        super.unbindService(conn)
    }

    fun addListener(listener: WebSocketListener) {
        engine.addListener(listener)
    }

    fun release() {
        engine.shutdown()
    }

    fun connect(vararg urls: String) {
        engine.connect(*urls)
    }

    fun isConnected(): Boolean {
        return engine.isConnected()
    }

    fun removeListener(listener: WebSocketListener) {
        engine.removeListener(listener)
    }

    fun send(string: String, toast: String = "") {
        engine.sendMessage(string, toast)
    }

    /**
     * Replaces the engine's single listener, which is served before those added with addListener.
     */
    fun setListener(listener: WebSocketListener) {
        engine.listener = listener
    }
}
