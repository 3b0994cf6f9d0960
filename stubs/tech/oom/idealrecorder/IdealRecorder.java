// Stand-in for IdealRecorder (tech.oom.idealrecorder), not served here: records PCM from the
// microphone with the platform AudioRecord on a worker thread, as much as the time passed holds,
// up to the maximum time, and saves it as a WAV file at the set path when stopped. Status goes to
// the StatusListener on the main thread.
package tech.oom.idealrecorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IdealRecorder {
    public static final int RECORD_ERROR_NO_PERMISSION = 1;
    public static final int RECORD_ERROR_INIT = 2;
    public static final int RECORD_ERROR_READ = 3;

    private static final IdealRecorder INSTANCE = new IdealRecorder();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private RecordConfig config = new RecordConfig();
    private long maxRecordTime = 6000L;
    private volatile StatusListener statusListener;
    private String recordFilePath;
    private volatile boolean recording;

    public static class RecordConfig {
        private int audioSource = MediaRecorder.AudioSource.MIC;
        private int sampleRate = 16000;
        private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        public RecordConfig setChannelConfig(int channelConfig) {
            this.channelConfig = channelConfig;
            return this;
        }

        public RecordConfig setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public RecordConfig setAudioFormat(int audioFormat) {
            this.audioFormat = audioFormat;
            return this;
        }
    }

    private IdealRecorder() {
    }

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        if (config != null) {
            this.config = config;
        }
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public IdealRecorder setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
        return this;
    }

    /**
     * @return 是否开始录音（已在录音或没有录音权限时为 false）
     */
    public boolean start() {
        if (recording) {
            return false;
        }
        if (context == null || context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            post(l -> l.onRecordError(RECORD_ERROR_NO_PERMISSION, "no record audio permission"));
            return false;
        }
        recording = true;
        final RecordConfig recordConfig = config;
        final String path = recordFilePath;
        final long maxTime = maxRecordTime;
        new Thread(() -> record(recordConfig, path, maxTime), "IdealRecorder").start();
        return true;
    }

    public void stop() {
        recording = false;
    }

    private void record(RecordConfig recordConfig, String path, long maxTime) {
        int minBuffer = AudioRecord.getMinBufferSize(recordConfig.sampleRate, recordConfig.channelConfig, recordConfig.audioFormat);
        int bufferSize = Math.max(minBuffer, 2048);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(recordConfig.audioSource, recordConfig.sampleRate,
                    recordConfig.channelConfig, recordConfig.audioFormat, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                throw new IllegalStateException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            recording = false;
            post(l -> l.onRecordError(RECORD_ERROR_INIT, String.valueOf(e.getMessage())));
            return;
        }
        post(StatusListener::onStartRecording);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        long bytesPerSecond = (long) recordConfig.sampleRate
                * (recordConfig.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1)
                * (recordConfig.audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
        long startTime = SystemClock.elapsedRealtime();
        while (recording) {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (maxTime > 0 && elapsed >= maxTime) {
                break;
            }
            // The microphone gives sound as time passes: a device's read waits for it, Robolectric's
            // returns a full buffer at once. Read no further than the time recorded so far.
            int read = pcm.size() + buffer.length <= elapsed * bytesPerSecond / 1000
                    ? audioRecord.read(buffer, 0, buffer.length) : 0;
            if (read > 0) {
                pcm.write(buffer, 0, read);
            } else if (read < 0) {
                final int code = read;
                post(l -> l.onRecordError(RECORD_ERROR_READ, "read error " + code));
                break;
            } else {
                // A wait in real time: under Robolectric SystemClock.sleep moves the app's clock on instead.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        recording = false;
        try {
            audioRecord.stop();
        } catch (Exception ignored) {
        }
        audioRecord.release();
        post(StatusListener::onStopRecording);
        final byte[] data = pcm.toByteArray();
        post(l -> l.onRecordedAllData(data));
        if (path == null) {
            return;
        }
        try {
            writeWav(new File(path), data, recordConfig);
            post(l -> l.onFileSaveSuccess(path));
        } catch (IOException e) {
            post(l -> l.onFileSaveFailed(String.valueOf(e.getMessage())));
        }
    }

    /** 写入带 44 字节 RIFF 头的 WAV 文件 */
    private static void writeWav(File file, byte[] pcm, RecordConfig recordConfig) throws IOException {
        int channels = recordConfig.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bitsPerSample = recordConfig.audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int byteRate = recordConfig.sampleRate * channels * bitsPerSample / 8;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt(36 + pcm.length);
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) channels);
        header.putInt(recordConfig.sampleRate);
        header.putInt(byteRate);
        header.putShort((short) (channels * bitsPerSample / 8));
        header.putShort((short) bitsPerSample);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt(pcm.length);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm);
        }
    }

    private interface Event {
        void deliver(StatusListener listener);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            StatusListener listener = statusListener;
            if (listener != null) {
                event.deliver(listener);
            }
        });
    }
}
