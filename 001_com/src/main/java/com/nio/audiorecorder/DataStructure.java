/*
 * Holder types passed between the recorder, manager and encoder; the nested classes are implicitly
 * public and static because they sit in an interface.
 */
package com.nio.audiorecorder;

import android.media.MediaCodec;
import android.media.MediaFormat;

public interface DataStructure {
    /**
     * AudioRecorder builds its Data with type 0, not with either of these codes.
     */
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;

    public class AudioData {
        public byte[] buf;
        public int channels;
        public int sampleFormat;
        public int sampleRate;
        public long timestamp;

        public AudioData(byte[] buf, long timestamp, int sampleRate, int sampleFormat, int channels) {
            this.buf = buf;
            this.timestamp = timestamp;
            this.sampleRate = sampleRate;
            this.sampleFormat = sampleFormat;
            this.channels = channels;
        }
    }

    public class Data {
        public byte[] buf;
        public MediaCodec.BufferInfo format;
        /**
         * For AudioRecorder frames this carries the read status: a negative value marks an error,
         * which makes AudioRecorderManager stop its read loop.
         */
        public int flags;
        public long idx;
        public long timestamp;
        public int type;

        public Data(int type, long idx, byte[] buf, long timestamp, int flags) {
            this.type = type;
            this.idx = idx;
            this.buf = buf;
            this.timestamp = timestamp;
            this.flags = flags;
        }

        public Data(int type, long idx, byte[] buf, long timestamp, int flags, MediaCodec.BufferInfo format) {
            this.type = type;
            this.idx = idx;
            this.buf = buf;
            this.timestamp = timestamp;
            this.flags = flags;
            this.format = format;
        }
    }

    public class EncodedData {
        /**
         * AudioEncoder sets this to its shared BufferInfo, whose fields change on its next
         * dequeue.
         */
        public MediaCodec.BufferInfo bufferInfo = null;
        public byte[] data = null;
        /**
         * AudioEncoder leaves this null; it returns a format change as a bare MediaFormat instead.
         */
        public MediaFormat format = null;
    }
}
