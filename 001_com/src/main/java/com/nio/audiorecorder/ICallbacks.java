/*
 * Integer constants and callback interfaces shared across the package; OnAudioRecorderListener is
 * how AudioRecorderManager delivers each PCM frame.
 */
package com.nio.audiorecorder;

import android.media.MediaCodec;

public interface ICallbacks {
    public static final int BUFFERING_END = 6;
    public static final int BUFFERING_START = 5;
    public static final int PHONE_CALL_END = 11;
    public static final int PHONE_CALL_START = 10;
    public static final int PLAYER_CACHED_PERCENTAGE = 8;
    public static final int PLAYER_INFO_UPDATE = 7;
    public static final int PLAYER_PREPARED = 1;
    public static final int PLAY_COMPLETED = 3;
    public static final int PLAY_ERROR = 4;
    public static final int PLAY_SEEK_COMPLETE = 9;
    public static final int VIDEO_SIZE_CHANGE = 2;

    public interface OnAudioRecorderListener {
        /**
         * Called on the manager's handler thread; data is the recorder's reused frame buffer, and
         * the return value is not read there.
         */
        boolean onRecordPCMArrived(byte[] data, MediaCodec.BufferInfo bufferInfo);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, Object obj, long arg1, long arg2, String message, long arg3);
    }
}
