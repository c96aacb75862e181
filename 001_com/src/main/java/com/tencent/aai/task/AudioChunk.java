package com.tencent.aai.task;

import com.tencent.aai.task.pool.BufferPool;

/**
 * One audio slice as the bytes sent to the server: little-endian 16-bit PCM in a pooled buffer.
 */
public class AudioChunk {
    public final int seq;
    public final byte[] buffer;

    public AudioChunk(int seq, AudioPcmData pcmData) {
        this.seq = seq;
        this.buffer = BufferPool.obtain(pcmData.length * 2);
        for (int i = 0; i < pcmData.length; i++) {
            buffer[2 * i] = (byte) pcmData.data[i];
            buffer[2 * i + 1] = (byte) (pcmData.data[i] >> 8);
        }
    }

    public byte[] getRawData() {
        return buffer;
    }

    /**
     * There is no speech codec in this build, so the compressed form carries the raw PCM bytes.
     */
    public byte[] getCompressedData() {
        return buffer;
    }
}
