package com.tencent.aai.task.listener;


public interface AudioRecognizeBufferListener {
    boolean onSliceComplete(AudioPcmData audioPcmData);

    public class AudioPcmData {
    }
}
