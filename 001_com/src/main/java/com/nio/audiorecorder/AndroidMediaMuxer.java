/*
 * Writes encoded audio and video samples into one container file through MediaMuxer. Calls must
 * follow the order construct, addTrack for each track, start, writeData, stop, release; most calls
 * made out of that order return without effect.
 */
package com.nio.audiorecorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Wraps android.media.MediaMuxer with one audio and one video track; tracks are added before start.
 */
public class AndroidMediaMuxer {
    private static final String TAG = AndroidMediaMuxer.class.getName();

    /**
     * Set to null by release, after which every other method returns without touching it.
     */
    private MediaMuxer muxer = null;
    /**
     * Track indexes returned by MediaMuxer.addTrack; -1 means that track was never added, and
     * writeData drops its samples.
     */
    private int audioTrack = -1;
    private int videoTrack = -1;
    private boolean started = false;

    public AndroidMediaMuxer(String file, int mediaType) {
        try {
            muxer = new MediaMuxer(file, mediaType);
        } catch (IOException e) {
            // Creation failure surfaces as an unchecked IllegalStateException carrying the file
            // path.
            throw new IllegalStateException("create muxer failed: " + file, e);
        }
    }

    public void addTrack(boolean isAudio, MediaFormat outputFormat) {
        if (muxer == null || started) {
            return;
        }
        int track = muxer.addTrack(outputFormat);
        if (isAudio) {
            audioTrack = track;
        } else {
            videoTrack = track;
        }
    }

    public void release() {
        if (muxer != null) {
            muxer.release();
            muxer = null;
        }
    }

    public void start() {
        if (muxer != null && !started) {
            muxer.start();
            started = true;
        }
    }

    public void stop() {
        if (muxer != null && started) {
            muxer.stop();
            started = false;
        }
    }

    public void writeData(boolean isAudio, byte[] data, MediaCodec.BufferInfo bufferInfo) {
        int track = isAudio ? audioTrack : videoTrack;
        if (muxer == null || !started || track < 0) {
            return;
        }
        // data is a copy of the encoder output, so it starts at offset 0
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Example: a 512-byte copy is written as offset 0, size 512, keeping the encoder's
        // timestamp and flags.
        info.set(0, data.length, bufferInfo.presentationTimeUs, bufferInfo.flags);
        muxer.writeSampleData(track, ByteBuffer.wrap(data), info);
    }
}
