/*
 * Turns raw PCM frames into encoded packets with a MediaCodec used synchronously. init builds the
 * codec from the format's mime string, start configures and starts it with that same format, and
 * each getEncodedData call queues one frame and polls once for output. The poll returns an
 * EncodedData, the codec's new MediaFormat, or null when nothing is ready.
 */
package com.nio.audiorecorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

public class AudioEncoder {
    private static final String TAG = AudioEncoder.class.getName();

    /**
     * Kept from init and handed to configure by every start.
     */
    public MediaFormat audioFormat = null;
    private MediaCodec encoder = null;
    private boolean started = false;
    /**
     * One BufferInfo reused for every output dequeue; its fields are overwritten on each call.
     */
    private MediaCodec.BufferInfo bufferInfo = null;

    public AudioEncoder() {
    }

    private Object dequeueOutputBuffer(int ms) {
        Object object = null;
        ByteBuffer[] outputBuffers = this.encoder.getOutputBuffers();
        int result = this.encoder.dequeueOutputBuffer(this.bufferInfo, (long) ms);
        // A result of -2 returns the codec's output format so the caller can learn the encoded
        // format; -1, -3 and any other negative result give null, meaning no packet this time.
        if (result == -3) {
            return object;
        }
        if (result == -2) {
            return this.encoder.getOutputFormat();
        }
        if (result == -1) {
            return object;
        }
        if (result < 0) {
            return null;
        }
        DataStructure.EncodedData data = new DataStructure.EncodedData();
        ByteBuffer buffer = outputBuffers[result];
        // The copy takes bufferInfo.size bytes from the buffer's current position, so the returned
        // array stays valid after releaseOutputBuffer below.
        data.data = new byte[this.bufferInfo.size];
        buffer.get(data.data);
        buffer.clear();
        // This is the shared bufferInfo field, not a copy, so the next dequeue changes the values
        // a caller holds; read them before calling getEncodedData again.
        data.bufferInfo = this.bufferInfo;
        this.encoder.releaseOutputBuffer(result, false);
        return data;
    }

    private int queueInputBuffer(byte[] buffer, long timestampUs) throws InterruptedException {
        int result;
        int index = -1;
        ByteBuffer[] inputBuffers = this.encoder.getInputBuffers();
        // Tries up to three times, each waiting 10 microseconds, to get a free input buffer.
        for (int rc = 0; rc < 3; rc++) {
            index = this.encoder.dequeueInputBuffer(10);
            if (index >= 0) {
                break;
            }
        }
        if (index >= 0) {
            ByteBuffer inputBuffer = inputBuffers[index];
            inputBuffer.clear();
            // put throws if the frame is larger than the codec's input buffer capacity.
            inputBuffer.put(buffer, 0, buffer.length);
            this.encoder.queueInputBuffer(index, 0, buffer.length, timestampUs, 0);
            result = 0;
        } else {
            result = -1;
        }
        return result;
    }

    public Object getEncodedData(byte[] buffer, long timestampUs) {
        try {
            // The result is not checked: when no input buffer was free the frame is not queued and
            // output is still polled.
            queueInputBuffer(buffer, timestampUs);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return dequeueOutputBuffer(10);
    }

    public int init(MediaFormat mediaFormat) {
        this.audioFormat = mediaFormat;
        String codecType = this.audioFormat.getString("mime");
        if (codecType == null) {
            Log.e(TAG, "Cannot init audio encoder without codec type");
            return -1;
        }
        try {
            this.encoder = MediaCodec.createEncoderByType(codecType);
            this.bufferInfo = new MediaCodec.BufferInfo();
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "create " + codecType + " failed.");
            e.printStackTrace();
            return -1;
        }
    }

    public void pause() {
    }

    public void release() {
        if (this.encoder != null) {
            if (true == this.started) {
                this.encoder.stop();
                this.started = false;
            }
            this.encoder.release();
            this.encoder = null;
        }
    }

    public void start() {
        if (!this.started) {
            Log.d(TAG, "node start aac encoder");
            // Configuring whenever started is false lets start follow an earlier stop, which
            // leaves the codec needing configure again.
            this.encoder.configure(this.audioFormat, null, null, 1);
            this.encoder.start();
            this.started = true;
        }
    }

    public void stop() {
        if (this.encoder != null && true == this.started) {
            this.encoder.stop();
            this.started = false;
        }
    }
}
