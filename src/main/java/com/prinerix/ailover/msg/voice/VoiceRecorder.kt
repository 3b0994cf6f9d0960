/*
 * Records voice clips to a file through IdealRecorder and reports each saved clip's duration and
 * file through onResult. The constructor applies the recording configuration. init attaches the
 * status listener and release detaches it, so results arrive only between those two calls. start
 * sets the output path and begins recording. stop ends a recording and keeps its file, while
 * cancel ends it and deletes the file.
 */
package com.prinerix.ailover.msg.voice

import android.content.Context
import android.util.Log
import tech.oom.idealrecorder.IdealRecorder
import tech.oom.idealrecorder.StatusListener
import com.prinerix.ailover.ext.getVideoDuration
import com.prinerix.ailover.msg.voice.RecordState
import java.io.File

class VoiceRecorder(context: Context, val onResult: ((RecordState) -> Unit)?) {

    /**
     * The object returned by getInstance, configured again by every VoiceRecorder constructed.
     */
    private val recorder = IdealRecorder.getInstance()
    /**
     * The file passed to the last start; cancel deletes it.
     */
    private var currentFile: File? = null

    private val callback = object : StatusListener() {
        override fun onFileSaveFailed(error: String?) {
            Log.d(TAG, "onFileSaveFailed() called with: error = $error")
            super.onFileSaveFailed(error)
        }

        // A null uri, or a path that is not an existing regular file, produces no onResult call,
        // so the caller gets no result for that recording. The duration is the value from
        // getVideoDuration divided by 1000.
        override fun onFileSaveSuccess(fileUri: String?) {
            Log.d(TAG, "onFileSaveSuccess() called with: fileUri = $fileUri")
            fileUri?.let {
                val file = File(it)
                if (file.exists() && file.isFile) {
                    val duration = file.getVideoDuration() / 1000
                    Log.d(TAG, "onFileSaveSuccess() called $duration")
                    onResult?.invoke(RecordState(duration, file))
                } else {
                    Log.e(TAG, "onFileSaveSuccess() file does not exist")
                }
            }
            super.onFileSaveSuccess(fileUri)
        }

        override fun onRecordedAllData(arr: ByteArray?) {
            Log.d(TAG, "onRecordedAllData() called with: arr = $arr")
            super.onRecordedAllData(arr)
        }

        override fun onStartRecording() {
            Log.d(TAG, "onStartRecording() called")
            super.onStartRecording()
        }

        override fun onStopRecording() {
            Log.d(TAG, "onStopRecording() called")
            super.onStopRecording()
        }

        override fun onRecordError(code: Int, errorMsg: String?) {
            Log.d(TAG, "onRecordError() called with: code = $code, errorMsg = $errorMsg")
            super.onRecordError(code, errorMsg)
        }
    }

    /**
     * The configuration is set once here, before init attaches the listener. The channel and
     * format values are passed as raw ints.
     */
    init {
        recorder.init(context)
        recorder.setRecordConfig(
            IdealRecorder.RecordConfig()
                .setChannelConfig(16)
                .setSampleRate(8000)
                .setAudioFormat(2)
        )
        recorder.setMaxRecordTime(30000)
    }

    /**
     * The callback is registered separately from construction. release passes null to detach
     * it.
     */
    fun init() {
        recorder.setStatusListener(callback)
    }

    fun release() {
        recorder.setStatusListener(null)
    }

    /**
     * Missing parent directories are created first, and the mkdirs result is not checked.
     * Replacing currentFile means cancel can no longer delete an earlier file.
     */
    fun start(file: File) {
        Log.d(TAG, "start() called with: file = $file")
        if (file.parentFile?.exists() == false) {
            file.parentFile?.mkdirs()
        }
        currentFile = file
        recorder.setRecordFilePath(file.absolutePath)
        recorder.start()
    }

    /**
     * Without a prior start, currentFile is null and only the recorder stop runs.
     */
    fun cancel() {
        Log.d(TAG, "cancel() called")
        recorder.stop()
        // Only cancel deletes the file. stop keeps currentFile set, so a later cancel would
        // still delete that recording.
        currentFile?.delete()
        currentFile = null
    }

    /**
     * Ends the recording and keeps the file. The result comes later through onFileSaveSuccess, and
     * only if the listener is attached.
     */
    fun stop() {
        Log.d(TAG, "complete() called")
        recorder.stop()
    }

    companion object {
        const val TAG = "VoiceRecorder"
    }
}
