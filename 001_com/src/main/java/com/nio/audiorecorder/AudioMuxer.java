/*
 * Forwards init, start, stop, write and release to an AndroidMediaMuxer built for the given file
 * and mediaType, passing true as the first argument to its addTrack and writeData. Every method
 * returns 0.
 */
package com.nio.audiorecorder;

import android.media.MediaCodec;
import android.media.MediaFormat;

public class AudioMuxer {
    private static final String TAG = AudioMuxer.class.getName();

    private AndroidMediaMuxer androidMediaMuxer = null;

    public AudioMuxer(String file, int mediaType) {
        this.androidMediaMuxer = new AndroidMediaMuxer(file, mediaType);
    }

    public int init(MediaFormat outputFormat) {
        this.androidMediaMuxer.addTrack(true, outputFormat);
        return 0;
    }

    public int pause() {
        return 0;
    }

    /**
     * After release the wrapper is null, so start, stop and write do nothing; init has no such
     * check and must run before release.
     */
    public int release() {
        if (this.androidMediaMuxer != null) {
            this.androidMediaMuxer.release();
            this.androidMediaMuxer = null;
        }
        return 0;
    }

    public int start() {
        if (this.androidMediaMuxer != null) {
            this.androidMediaMuxer.start();
        }
        return 0;
    }

    public int stop() {
        if (this.androidMediaMuxer != null) {
            this.androidMediaMuxer.stop();
        }
        return 0;
    }

    public int write(byte[] data, MediaCodec.BufferInfo bufferInfo) {
        if (this.androidMediaMuxer != null) {
            this.androidMediaMuxer.writeData(true, data, bufferInfo);
        }
        return 0;
    }
}
