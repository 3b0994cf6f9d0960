/*
 * Reads a PEM public key from a raw resource on first use, strips its BEGIN and END marker text,
 * and keeps the result in memory so later calls return it without reading the resource again.
 */
package com.prinerix.ailover.util

import com.zenlenix.lib.base.BaseApp
import com.torletor.chatbot.R

object PublicKeyHolder {
    private var cachedPublicKey: String = ""
    
    fun getPublicKey(): String {
        if (cachedPublicKey.isNotEmpty()) {
            return cachedPublicKey
        }
        
        val context = BaseApp.instance
        context.resources.openRawResource(R.raw.public_key).use { inputStream ->
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            // trim with it <= ' ' removes spaces and control characters such as line breaks from
            // both ends only; line breaks inside the key body are kept.
            val publicKey = String(buffer)
            
            // 移除PEM格式的头尾标记
            cachedPublicKey = publicKey
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .trim { it <= ' ' }
                
            return cachedPublicKey
        }
    }
}
