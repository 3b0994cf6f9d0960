// Stand-in for Tencent Cloud real-time ASR (com.tencent.aai), not served here: the recognition
// cloud is not reachable. startAudioRecognize runs the request's PCM source on a worker thread
// (start, onStartRecord, audio and volume callbacks, and the silence timeout when it is on) until
// stopAudioRecognize, reading no more sound than the time passed holds. It cannot recognize words,
// but it tells voice from silence by the volume: while voice comes in it reports a slice every slice
// time, and when a spoken stretch ends (a second of silence after voice, or stop) it reports one
// segment whose text is that stretch's length, e.g. "（一段2秒的话）". Then onStopRecord and onSuccess
// with the segments' texts.
package com.tencent.aai;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

public class AAIClient {
    /** 已在识别中 */
    public static final int CODE_ALREADY_RUNNING = 1001;
    /** 音频源启动失败 */
    public static final int CODE_AUDIO_SOURCE = 1002;
    /** 静音超时 */
    public static final int CODE_SILENCE_TIMEOUT = 1003;
    /** 静音判断阈值（0-100） */
    private static final int SILENCE_VOLUME = 10;
    /** 16k 引擎每秒的采样数 */
    private static final int SAMPLE_RATE = 16000;
    /** 说话后静音多久算一句结束（毫秒） */
    private static final int SENTENCE_PAUSE = 1000;

    private final Context context;
    private volatile Thread worker;
    private volatile boolean running;

    /**
     * appId, projectId, secretId, secretKey and token are ignored. Tencent Cloud's ASR SDK uses
     * them to authenticate its requests to the recognition service.
     */
    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey, String token) {
        this.context = context.getApplicationContext();
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        synchronized (this) {
            if (running) {
                if (resultListener != null) {
                    resultListener.onFailure(request, new ClientException(CODE_ALREADY_RUNNING, "recognition already running"), null, null);
                }
                return;
            }
            running = true;
        }
        worker = new Thread(() -> run(request, resultListener, stateListener, configuration), "AAIClient");
        worker.start();
    }

    private void run(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                     AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        PcmAudioDataSource source = request.getPcmAudioDataSource();
        if (source == null) {
            running = false;
            if (resultListener != null) {
                resultListener.onFailure(request, new ClientException(CODE_AUDIO_SOURCE, "no audio source"), null, null);
            }
            return;
        }
        try {
            source.start();
        } catch (ClientException e) {
            running = false;
            if (resultListener != null) {
                resultListener.onFailure(request, e, null, null);
            }
            return;
        }
        if (stateListener != null) {
            stateListener.onStartRecord(request);
        }
        short[] buffer = new short[Math.max(1, source.maxLengthOnceRead())];
        long startTime = SystemClock.elapsedRealtime();
        long samplesRead = 0;
        long lastVolumeTime = 0;
        long lastVoiceTime = startTime;
        boolean silenceTimeout = false;
        // The spoken stretch so far: its samples up to its last voice, the silence after that.
        long stretch = 0;
        long pause = 0;
        long lastSliceTime = 0;
        int order = 0;
        StringBuilder all = new StringBuilder();
        while (running) {
            long now = SystemClock.elapsedRealtime();
            // The microphone gives sound as time passes: a device's read waits for it, Robolectric's
            // returns a full buffer at once. Read no further than the time passed holds.
            int read = (samplesRead + buffer.length) * 1000 <= (now - startTime) * SAMPLE_RATE
                    ? source.read(buffer, buffer.length) : 0;
            if (read < 0) {
                break;
            }
            if (read == 0) {
                // A wait in real time: under Robolectric SystemClock.sleep moves the app's clock on instead.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }
            samplesRead += read;
            int volume = volumeOf(buffer, read);
            if (volume > SILENCE_VOLUME) {
                lastVoiceTime = now;
                if (stretch == 0) {
                    lastSliceTime = 0;
                }
                stretch += pause + read;
                pause = 0;
                if (resultListener != null && (lastSliceTime == 0 || now - lastSliceTime >= configuration.getSliceTime())) {
                    lastSliceTime = now;
                    resultListener.onSliceSuccess(request, new AudioRecognizeResult(textOf(stretch)), order);
                }
            } else if (stretch > 0) {
                pause += read;
                if (pause * 1000 >= (long) SENTENCE_PAUSE * SAMPLE_RATE) {
                    segment(request, resultListener, textOf(stretch), order++, all);
                    stretch = 0;
                    pause = 0;
                }
            }
            if (stateListener != null) {
                stateListener.onNextAudioData(buffer, read);
                if (now - lastVolumeTime >= configuration.getMinVolumeCallbackTime()) {
                    lastVolumeTime = now;
                    stateListener.onVoiceVolume(request, volume);
                }
            }
            if (configuration.isSilentDetectTimeOut() && configuration.getAudioFlowSilenceTimeOut() > 0
                    && now - lastVoiceTime >= configuration.getAudioFlowSilenceTimeOut()) {
                silenceTimeout = true;
                break;
            }
        }
        running = false;
        source.stop();
        if (stretch > 0) {
            segment(request, resultListener, textOf(stretch), order, all);
        }
        if (stateListener != null) {
            stateListener.onStopRecord(request);
        }
        if (resultListener == null) {
            return;
        }
        if (silenceTimeout) {
            if (stateListener != null) {
                stateListener.onSilentDetectTimeOut();
            }
            resultListener.onFailure(request, new ClientException(CODE_SILENCE_TIMEOUT, "silence timeout"), null, null);
        } else {
            resultListener.onSuccess(request, all.toString());
        }
    }

    /** 一句说完：报告这一句的识别结果 */
    private static void segment(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                String text, int order, StringBuilder all) {
        all.append(text);
        if (resultListener != null) {
            resultListener.onSegmentSuccess(request, new AudioRecognizeResult(text), order);
        }
    }

    /** 听不出字，只说出这段话的长度，如“（一段2秒的话）” */
    private static String textOf(long samples) {
        return "（一段" + Math.max(1, Math.round((double) samples / SAMPLE_RATE)) + "秒的话）";
    }

    /** 按均方根估算音量，0-100 */
    private static int volumeOf(short[] samples, int length) {
        double sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double rms = Math.sqrt(sum / length);
        if (rms < 1) {
            return 0;
        }
        return (int) Math.min(100, Math.max(0, 20 * Math.log10(rms)));
    }

    public void stopAudioRecognize() {
        running = false;
    }

    public void release() {
        running = false;
        Thread thread = worker;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        worker = null;
    }
}
