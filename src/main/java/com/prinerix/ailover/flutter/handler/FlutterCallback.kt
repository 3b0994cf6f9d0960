/*
 * Callback contract for HTTP requests and navigation URLs.
 */
package com.prinerix.ailover.flutter.handler

import okhttp3.HttpUrl

interface FlutterCallback {
    fun onRequest(request:HttpUrl)
    fun onNavigate(url:String)
}
