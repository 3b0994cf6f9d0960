/*
 * Copies an input stream into a file, creating missing parent directories, and reports success as
 * a boolean.
 */
package com.prinerix.ailover.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 文件读写工具
 */
object FileUtils {

    /**
     * 把输入流写入文件（父目录不存在时创建），写完关闭输入流
     * @param append true 时接在文件末尾写入，否则覆盖
     * @return 写入成功返回 true
     */
    @JvmStatic
    fun writeFile(inputStream: InputStream, filePath: String, append: Boolean): Boolean {
        val file = File(filePath)
        return try {
            file.parentFile?.let { if (!it.exists()) it.mkdirs() }
            // use closes the input stream even when the copy fails, so the caller must not reuse
            // the stream afterwards.
            inputStream.use { input ->
                FileOutputStream(file, append).use { output -> input.copyTo(output) }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
