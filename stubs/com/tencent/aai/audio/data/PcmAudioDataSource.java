// Stand-in for Tencent Cloud real-time ASR (com.tencent.aai), not served here: where the recognizer reads 16-bit PCM
// from (the app gives its own microphone source).
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {
    /** 开始采集，失败时抛出 ClientException */
    void start() throws ClientException;

    /**
     * 读取最多 length 个采样到 audioPcmData
     *
     * @return 读到的采样数，没有数据时为 0，出错时小于 0
     */
    int read(short[] audioPcmData, int length);

    /** 停止采集 */
    void stop();

    /** 一次最多读取的采样数 */
    int maxLengthOnceRead();
}
