/*
 * Captures microphone audio as 16 kHz mono 16-bit PCM for the speech recognizer, which calls
 * start, then read repeatedly, then stop. The AudioRecord opened in start is the shared state:
 * read returns -1 until it exists, and stop releases it and sets it back to null. When saving is
 * on, every chunk read is also appended as little-endian bytes to a timestamped .pcm file under
 * the cache directory, and stop closes that file.
 */
package com.prinerix.ailover.msg.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.tencent.aai.audio.data.PcmAudioDataSource
import com.tencent.aai.exception.ClientException
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 语音识别的音频来源：用麦克风按 16k、单声道、16 位采集 PCM，交给识别客户端读取
 * @param isSaveAudio 为 true 时把采到的 PCM 另存到 cache/asr 目录，便于排查识别问题
 */
class AudioDataSource(private val isSaveAudio: Boolean, private val context: Context) : PcmAudioDataSource {

    private var audioRecord: AudioRecord? = null
    private var bufferSize = 0
    private var saveStream: FileOutputStream? = null

    @SuppressLint("MissingPermission")
    override fun start() {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // Fallback when the platform reports an error: 16000 / 5 * 2 = 6400 bytes, which is 200 ms
        // of 16-bit mono audio.
        if (bufferSize <= 0) bufferSize = SAMPLE_RATE / 5 * 2
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize
        )
        // A recorder that failed to initialize is released before throwing, so its native
        // resources are not held.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            throw ClientException(ERROR_AUDIO_RECORD, "AudioRecord init failed")
        }
        record.startRecording()
        audioRecord = record
        if (isSaveAudio) {
            val dir = File(context.cacheDir, "asr").apply { mkdirs() }
            saveStream = FileOutputStream(File(dir, "${System.currentTimeMillis()}.pcm"))
        }
    }

    override fun read(audioPcmData: ShortArray, length: Int): Int {
        val record = audioRecord ?: return -1
        val read = record.read(audioPcmData, 0, length)
        if (read > 0) {
            saveStream?.let {
                // Each 16-bit sample takes two bytes, so 160 samples read become a 320-byte
                // little-endian buffer.
                val bytes = ByteBuffer.allocate(read * 2).order(ByteOrder.LITTLE_ENDIAN)
                for (i in 0 until read) bytes.putShort(audioPcmData[i])
                it.write(bytes.array())
            }
        }
        return read
    }

    override fun stop() {
        audioRecord?.apply {
            // AudioRecord.stop throws IllegalStateException when the recorder cannot be stopped,
            // so it is wrapped and release still runs.
            runCatching { stop() }
            release()
        }
        audioRecord = null
        saveStream?.close()
        saveStream = null
    }

    /** 一次读取的采样数：最小缓冲的一半（缓冲按字节计，每个采样 2 字节） */
    override fun maxLengthOnceRead(): Int = if (bufferSize > 0) bufferSize / 2 else SAMPLE_RATE / 10

    companion object {
        const val SAMPLE_RATE = 16000
        const val ERROR_AUDIO_RECORD = -1
    }
}
