package com.tencent.aai.task;

import com.tencent.aai.task.listener.AudioRecognizeBufferListener;
import com.tencent.aai.task.listener.AudioRecognizerListener;

public class AudioRecorder {
    public boolean isSilentDetectEnabled() {
        return false;
    }

    public void setAudioRecognizerListener(AudioRecognizerListener recorderListener) {
    }

    public void setBufferListener(AudioRecognizeBufferListener bufferListener) {
    }

    public void start() {
    }

    public void stop() {
    }

    public String getSilentTimeoutMs() {
        return null;
    }

    public boolean isSilentAutoStop() {
        return false;
    }
}
