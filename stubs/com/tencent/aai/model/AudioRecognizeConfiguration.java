// Stand-in for Tencent Cloud real-time ASR (com.tencent.aai), not served here: timing of the recognition.
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
    private final int sliceTime;
    private final boolean silentDetectTimeOut;
    private final int audioFlowSilenceTimeOut;
    private final int minVolumeCallbackTime;

    private AudioRecognizeConfiguration(Builder builder) {
        this.sliceTime = builder.sliceTime;
        this.silentDetectTimeOut = builder.silentDetectTimeOut;
        this.audioFlowSilenceTimeOut = builder.audioFlowSilenceTimeOut;
        this.minVolumeCallbackTime = builder.minVolumeCallbackTime;
    }

    public int getSliceTime() {
        return sliceTime;
    }

    public boolean isSilentDetectTimeOut() {
        return silentDetectTimeOut;
    }

    public int getAudioFlowSilenceTimeOut() {
        return audioFlowSilenceTimeOut;
    }

    public int getMinVolumeCallbackTime() {
        return minVolumeCallbackTime;
    }

    public static class Builder {
        private int sliceTime = 40;
        private boolean silentDetectTimeOut = true;
        private int audioFlowSilenceTimeOut = 5000;
        private int minVolumeCallbackTime = 80;

        public Builder sliceTime(int sliceTime) {
            this.sliceTime = sliceTime;
            return this;
        }

        public Builder setSilentDetectTimeOut(boolean silentDetectTimeOut) {
            this.silentDetectTimeOut = silentDetectTimeOut;
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int audioFlowSilenceTimeOut) {
            this.audioFlowSilenceTimeOut = audioFlowSilenceTimeOut;
            return this;
        }

        public Builder minVolumeCallbackTime(int minVolumeCallbackTime) {
            this.minVolumeCallbackTime = minVolumeCallbackTime;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(this);
        }
    }
}
