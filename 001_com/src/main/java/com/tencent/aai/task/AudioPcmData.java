package com.tencent.aai.task;

/**
 * One slice of recorded 16-bit PCM samples.
 */
public class AudioPcmData {
    public final short[] data;
    public final int length;

    public AudioPcmData(short[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
