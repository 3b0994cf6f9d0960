// Stand-in for Tencent Cloud real-time ASR (com.tencent.aai), not served here: the recognition
// cloud is not reachable. startAudioRecognize still runs the request's PCM source on a worker
// thread (start, onStartRecord, audio and volume callbacks, and the silence timeout when it is
// on) until stopAudioRecognize, then reports onStopRecord and onSuccess with no text: nothing is
// ever recognized.
package com.tencent.aai;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

public class AAIClient {
    /** 已在识别中 */
    public static final int CODE_ALREADY_RUNNING = 1001;
    /** 音频源启动失败 */
    public static final int CODE_AUDIO_SOURCE = 1002;
    /** 静音超时 */
    public static final int CODE_SILENCE_TIMEOUT = 1003;
    /** 静音判断阈值（0-100） */
    private static final int SILENCE_VOLUME = 10;

    private final Context context;
    private volatile Thread worker;
    private volatile boolean running;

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
        long lastVolumeTime = 0;
        long lastVoiceTime = SystemClock.elapsedRealtime();
        boolean silenceTimeout = false;
        while (running) {
            int read = source.read(buffer, buffer.length);
            if (read < 0) {
                break;
            }
            if (read == 0) {
                SystemClock.sleep(10);
                continue;
            }
            long now = SystemClock.elapsedRealtime();
            int volume = volumeOf(buffer, read);
            if (volume > SILENCE_VOLUME) {
                lastVoiceTime = now;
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
            resultListener.onSuccess(request, "");
        }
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
