/**
 * Stand-in for the maker's speech-recognition SDK: AudioRecognizeConfiguration, the session
 * settings (silence detection, volume callback period, compression).
 */
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
    public boolean silentDetectTimeOut;
    public boolean silentDetectTimeOutAutoStop;
    public int audioFlowSilenceTimeOut = 5000;
    public int minVolumeCallbackTime = 80;
    public boolean compress;
    public long stopFinalTimeoutMs = 5000L;

    public long getStopFinalTimeoutMs() {
        return stopFinalTimeoutMs;
    }

    public boolean isCompress() {
        return compress;
    }

    public boolean isSilentDetectTimeOut() {
        return silentDetectTimeOut;
    }

    public boolean isSilentDetectTimeOutAutoStop() {
        return silentDetectTimeOutAutoStop;
    }

    public int getAudioFlowSilenceTimeOut() {
        return audioFlowSilenceTimeOut;
    }

    public int getMinVolumeCallbackTime() {
        return minVolumeCallbackTime;
    }

    public static class Builder {
        private final AudioRecognizeConfiguration configuration = new AudioRecognizeConfiguration();

        public Builder setSilentDetectTimeOut(boolean enabled) {
            configuration.silentDetectTimeOut = enabled;
            return this;
        }

        public Builder setSilentDetectTimeOutAutoStop(boolean autoStop) {
            configuration.silentDetectTimeOutAutoStop = autoStop;
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int timeoutMs) {
            configuration.audioFlowSilenceTimeOut = timeoutMs;
            return this;
        }

        public Builder minVolumeCallbackTime(int periodMs) {
            configuration.minVolumeCallbackTime = periodMs;
            return this;
        }

        public Builder isCompress(boolean compress) {
            configuration.compress = compress;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return configuration;
        }
    }
}
