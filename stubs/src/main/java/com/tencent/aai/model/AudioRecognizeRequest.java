package com.tencent.aai.model;

/**
 * Stand-in for the maker's speech-recognition SDK: AudioRecognizeRequest, with the members the app calls.
 */
public class AudioRecognizeRequest {
    public void setVoice_format(int arg0) {
    }

    public String getExtraUserAgent() {
        return null;
    }
}
