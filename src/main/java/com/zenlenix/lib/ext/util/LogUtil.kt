/*
 * Logs to Logcat at a chosen priority, splitting long text into chunks, and can also append each
 * message to a file for the day. Every public method goes through print. File writes go to one
 * background thread, so lines land in call order and the calling thread does no disk I/O.
 */
package com.zenlenix.lib.ext.util

import android.util.Log
import com.zenlenix.lib.base.BaseApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * 类描述：日志工具。
 * 每个方法都可以指定 tag，isWriteFile 为 true 时同时把日志追加写入
 * 外部存储 files/log/ 目录下当天的日志文件，方便排查线上问题
 */
object LogUtil {

    const val DEFAULT_TAG = "LogUtil"

    /** Logcat 单条日志的长度上限，超出部分分段输出 */
    private const val MAX_LENGTH = 3000

    /** 写文件在单独的线程里按顺序执行 */
    private val fileExecutor by lazy { Executors.newSingleThreadExecutor() }

    fun debug(msg: String?, tag: String = DEFAULT_TAG, isWriteFile: Boolean = false) {
        print(Log.DEBUG, tag, msg, isWriteFile)
    }

    fun info(msg: String?, tag: String = DEFAULT_TAG, isWriteFile: Boolean = false) {
        print(Log.INFO, tag, msg, isWriteFile)
    }

    fun logWarn(msg: String?, tag: String = DEFAULT_TAG, isWriteFile: Boolean = false) {
        print(Log.WARN, tag, msg, isWriteFile)
    }

    fun error(msg: String?, tag: String = DEFAULT_TAG, isWriteFile: Boolean = false) {
        print(Log.ERROR, tag, msg, isWriteFile)
    }

    private fun print(priority: Int, tag: String, msg: String?, isWriteFile: Boolean) {
        val text = msg ?: "null"
        var start = 0
        // The start == 0 test makes an empty message still print one empty line. For example, 7000
        // characters print as chunks of 3000, 3000 and 1000.
        while (start < text.length || start == 0) {
            val end = minOf(start + MAX_LENGTH, text.length)
            Log.println(priority, tag, text.substring(start, end))
            start = end
            if (end >= text.length) break
        }
        if (isWriteFile) writeFile(priority, tag, text)
    }

    private fun writeFile(priority: Int, tag: String, msg: String) {
        // The time is taken on the caller's thread. The stamp and the day file therefore reflect
        // when the message was logged, not when the queued write runs.
        val time = Date()
        fileExecutor.execute {
            try {
                // getExternalFilesDir returns null when external storage is unavailable, and the
                // line is then dropped.
                val dir = BaseApp.context.getExternalFilesDir("log") ?: return@execute
                if (!dir.exists()) dir.mkdirs()
                val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time)
                val stamp = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(time)
                val level = when (priority) {
                    Log.ERROR -> "E"
                    Log.WARN -> "W"
                    Log.INFO -> "I"
                    else -> "D"
                }
                File(dir, "$day.log").appendText("$stamp $level/$tag: $msg\n")
            } catch (e: Exception) {
                // A failed write is reported to Logcat only and never reaches the caller.
                Log.e(DEFAULT_TAG, "写日志文件失败", e)
            }
        }
    }
}
