package com.prinerix.ailover.flutter.handler

import okhttp3.t_2

/**
 * Callbacks for a request object and for a navigation URL string.
 */
interface FlutterCallback {
    fun onRequest(request:t_2)
    fun onNavigate(url:String)
}
