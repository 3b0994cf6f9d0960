// Stand-in for AppUpdate (com.azhon.appupdate), not served here: download progress callbacks (main thread).
package com.azhon.appupdate.listener

import java.io.File

interface OnDownloadListener {
    fun start()

    /**
     * @param max 文件总大小，未知时为 -1
     */
    fun downloading(max: Int, progress: Int)

    fun done(apk: File)

    fun cancel()

    fun error(e: Throwable)
}
