package com.prinerix.ailover.msg.voice

import android.content.Context
import android.util.Log
import bd.c
import bd.d
import com.prinerix.ailover.ext.getVideoDuration
import com.prinerix.ailover.msg.voice.RecordState
import java.io.File

class VoiceRecorder(context: Context, val onResult: ((RecordState) -> Unit)?) {

    private val recorder = c.k()
    private var currentFile: File? = null

    private val callback = object : d() {
        override fun a(error: String?) {
            Log.d(TAG, "onFileSaveFailed() called with: error = $error")
            super.a(error)
        }

        override fun b(fileUri: String?) {
            Log.d(TAG, "onFileSaveSuccess() called with: fileUri = $fileUri")
            fileUri?.let {
                val file = File(it)
                // onResult fires only for an existing regular file. Otherwise the failure is only
                // logged and the caller gets no result.
                if (file.exists() && file.isFile) {
                    // Integer division truncates, so 4500 becomes 4.
                    val duration = file.getVideoDuration() / 1000
                    Log.d(TAG, "onFileSaveSuccess() called $duration")
                    onResult?.invoke(RecordState(duration, file))
                } else {
                    Log.e(TAG, "onFileSaveSuccess() file does not exist")
                }
            }
            super.b(fileUri)
        }

        override fun f(arr: ByteArray?) {
            Log.d(TAG, "onRecordedAllData() called with: arr = $arr")
            super.f(arr)
        }

        override fun g() {
            Log.d(TAG, "onStartRecording() called")
            super.g()
        }

        override fun h() {
            Log.d(TAG, "onStopRecording() called")
            super.h()
        }

        override fun e(code: Int, errorMsg: String?) {
            Log.d(TAG, "onRecordError() called with: code = $code, errorMsg = $errorMsg")
            super.e(code, errorMsg)
        }
    }

    init {
        recorder.l(context)
        recorder.r(
            c.i()
                .g(16)
                .h(8000)
                .e(2)
        )
        recorder.q(30000)
    }

    /**
     * The callback is registered separately from construction. release passes null to detach
     * it.
     */
    fun init() {
        recorder.t(callback)
    }

    fun release() {
        recorder.t(null)
    }

    fun start(file: File) {
        Log.d(TAG, "start() called with: file = $file")
        // Parent directories are created before the path is handed to the recorder.
        if (file.parentFile?.exists() == false) {
            file.parentFile?.mkdirs()
        }
        currentFile = file
        recorder.s(file.absolutePath)
        recorder.w()
    }

    fun cancel() {
        Log.d(TAG, "cancel() called")
        recorder.x()
        // Only cancel deletes the file. stop keeps currentFile set, so a later cancel would
        // still delete that recording.
        currentFile?.delete()
        currentFile = null
    }

    fun stop() {
        Log.d(TAG, "complete() called")
        recorder.x()
    }

    companion object {
        const val TAG = "VoiceRecorder"
    }
}
