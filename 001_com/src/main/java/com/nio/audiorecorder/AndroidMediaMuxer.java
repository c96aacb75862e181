package com.nio.audiorecorder;

import android.media.MediaFormat;

public class AndroidMediaMuxer {
    public void addTrack(boolean arg0, MediaFormat outputFormat) {
    }

    public void release() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void writeData(boolean arg0, byte[] data, BufferInfo bufferInfo) {
    }

    public static class BufferInfo {
    }
}
