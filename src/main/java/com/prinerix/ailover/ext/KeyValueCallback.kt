/*
 * Adapts Luban's per-file compression events to PictureSelector's key-value callback: success
 * reports the source with the compressed file's absolute path, and an error reports the source
 * with null.
 */
package com.prinerix.ailover.ext

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * 文件压缩回调
 */
class KeyValueCallback(private val listener: OnKeyValueResultCallbackListener) : OnNewCompressListener {
    override fun onStart() {}
    override fun onSuccess(source: String?, compressFile: File?) {
        listener.onCallback(source, compressFile?.absolutePath)
    }

    override fun onError(source: String?, e: Throwable?) {
        listener.onCallback(source, null)
    }
}
