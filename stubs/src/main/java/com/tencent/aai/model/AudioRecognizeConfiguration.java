package com.tencent.aai.model;

/**
 * Stand-in for the maker's speech-recognition SDK: AudioRecognizeConfiguration, with the members the app calls.
 */
public class AudioRecognizeConfiguration {
    public long getStopFinalTimeoutMs() {
        return 0L;
    }

    public boolean isCompress() {
        return false;
    }
}
