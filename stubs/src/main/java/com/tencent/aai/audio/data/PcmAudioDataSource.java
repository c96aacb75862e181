/**
 * Stand-in for the maker's speech-recognition SDK: PcmAudioDataSource, the source the recorder
 * reads 16-bit PCM from (the app gives its own).
 */
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {
    void start() throws ClientException;

    /** Fills buffer with up to length samples; returns the count read, or -1 at the end. */
    int read(short[] buffer, int length);

    void stop();
}
