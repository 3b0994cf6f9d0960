/*
 * Decides, from annotated constants, which request paths are encrypted, and does the per-request
 * crypto for them. setApiClassName names the class, and getRules reads it by reflection on first
 * use into a cached map that needEncrypt and isSlowPath consult. A caller makes a nonce with
 * createNonce and turns it into a key with getKey. It passes that key to encrypt or encryptParams,
 * and the same key later to decrypt.
 */
package com.zenlenix.lib.network.encrypt

import android.util.Base64
import com.google.gson.Gson
import java.lang.reflect.Modifier
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 接口加密
 *
 * Which paths are encrypted is declared on the API path class (set with setApiClassName): every
 * static String constant carrying @EncryptRule names one path. Each request gets a fresh nonce;
 * the key is derived from it (getKey), the parameters or the body are encrypted with AES/CBC
 * under that key, and the reply is decrypted with the same key.
 *
 * Key: the MD5 of the nonce as 32 lower-case hex characters; its UTF-8 bytes are the 256-bit AES
 * key and its first 16 bytes the IV. Cipher text travels as Base64 without line breaks.
 */
object NetEncryptUtil {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val NONCE_RANDOM_LENGTH = 8
    private const val NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    private val random = SecureRandom()
    private val gson = Gson()

    /**
     * Both fields are volatile, so a class name set on one thread and a map built on another are
     * seen by every thread without locking.
     */
    @Volatile
    private var apiClassName: String? = null

    /** path -> 是否慢速；读取 apiClassName 后建立 */
    @Volatile
    private var rules: Map<String, Boolean>? = null

    /**
     * 设置声明接口路径的类（全类名）
     */
    fun setApiClassName(className: String?) {
        apiClassName = className
        // Dropping the cached map makes the next lookup read the new class.
        rules = null
    }

    /**
     * 该路径是否需要加密
     */
    fun needEncrypt(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return getRules().containsKey(path)
    }

    /**
     * 该路径是否走慢速通道
     */
    fun isSlowPath(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        // A path missing from the map gives null, which is not true, so unlisted paths read as not
        // slow.
        return getRules()[path] == true
    }

    /**
     * 随机串：当前毫秒时间加 8 位随机字母数字
     */
    fun createNonce(): String {
        // The nonce is the millisecond count in decimal followed by 8 characters from NONCE_CHARS.
        // A 13-digit time therefore gives 21 characters.
        val builder = StringBuilder().append(System.currentTimeMillis())
        repeat(NONCE_RANDOM_LENGTH) {
            builder.append(NONCE_CHARS[random.nextInt(NONCE_CHARS.length)])
        }
        return builder.toString()
    }

    /**
     * 根据 nonce 得到密钥
     */
    fun getKey(nonce: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(nonce.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(digest.size * 2)
        for (b in digest) {
            // Masking with 0xff turns a negative byte such as -1 into 255, printed "ff". The 16
            // digest bytes give 32 characters.
            hex.append(String.format("%02x", b.toInt() and 0xff))
        }
        return hex.toString()
    }

    /**
     * 加密文本，返回 Base64
     */
    fun encrypt(key: String, content: String): String {
        val cipher = createCipher(Cipher.ENCRYPT_MODE, key)
        val bytes = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * 把参数转成 JSON 后加密；值为 null 的参数不发送
     */
    fun encryptParams(key: String, params: Map<String, String?>): String {
        val json = gson.toJson(params.filterValues { it != null })
        return encrypt(key, json)
    }

    /**
     * 解密 Base64 密文；没有密钥或解不开时返回 null，由调用方保留原文
     */
    fun decrypt(key: String?, content: String): String? {
        // Bad Base64, a wrong key or bad padding throw inside the try below and also give null.
        if (key.isNullOrEmpty() || content.isEmpty()) return null
        return try {
            val cipher = createCipher(Cipher.DECRYPT_MODE, key)
            val bytes = cipher.doFinal(Base64.decode(content.trim(), Base64.NO_WRAP))
            String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    private fun createCipher(mode: Int, key: String): Cipher {
        // A getKey result gives 32 key bytes and so AES-256, and copyOf(16) takes its first 16
        // bytes as the IV. A key length that AES does not accept makes init throw; encrypt passes
        // that on and decrypt turns it into null.
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            mode,
            SecretKeySpec(keyBytes, "AES"),
            IvParameterSpec(keyBytes.copyOf(16))
        )
        return cipher
    }

    /**
     * Reads the @EncryptRule constants of the API class once. Kotlin puts a companion's const val
     * on the outer class as a static field, so the class itself and its nested classes are read.
     * An unknown or missing class gives no rules, so nothing is encrypted.
     */
    private fun getRules(): Map<String, Boolean> {
        // The built map is reused until setApiClassName clears it. Two threads racing here both
        // build the same map.
        rules?.let { return it }
        val result = HashMap<String, Boolean>()
        val className = apiClassName
        if (!className.isNullOrEmpty()) {
            try {
                val apiClass = Class.forName(className)
                // Searches apiClass itself plus its directly nested classes, such as a Companion,
                // but not classes nested any deeper.
                for (clazz in listOf(apiClass) + apiClass.declaredClasses) {
                    for (field in clazz.declaredFields) {
                        val rule = field.getAnnotation(EncryptRule::class.java) ?: continue
                        // Only static String fields can be read with get(null) and yield a path.
                        if (!Modifier.isStatic(field.modifiers) || field.type != String::class.java) {
                            continue
                        }
                        field.isAccessible = true
                        (field.get(null) as? String)?.let { result[it] = rule.slow }
                    }
                }
            } catch (e: ClassNotFoundException) {
                // The empty result below is still cached, so a wrong class name keeps encryption
                // off until setApiClassName is called again.
                e.printStackTrace()
            }
        }
        rules = result
        return result
    }
}
