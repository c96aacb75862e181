/*
 * Wraps a native audio processor held by a long handle: write hands input to native code, which
 * fills a 256-byte direct buffer and returns a byte count, and read copies that many bytes out.
 * release zeroes the handle, so later reset, release and write return -1 and read returns null.
 */
package com.nio.audiorecorder;

import android.util.Log;

import java.nio.ByteBuffer;

/*
* @Name     MABAudioProcessor
* @Desc     MAB音频处理，封装native库NIOMABAudioProcess
*/

public class MABAudioProcessor {
    static {
        System.loadLibrary("NIOMABAudioProcess");
    }
    private static final String TAG = MABAudioProcessor.class.getName();
    private long nativeHandle = 0;
    private ByteBuffer processedBuffer = null;
    private int processedBufferSize = 0;

    public static final int MAB_DATA_SIZE = 256;

    public MABAudioProcessor(int mode) {
        nativeHandle = nativeCreate(mode);
        // The buffer is direct so native code can write into it, and its 256 bytes cap each read.
        processedBuffer = ByteBuffer.allocateDirect(MAB_DATA_SIZE);
    }

    private native long nativeCreate(int mode);

    private native int nativeRelease(long nativeHandle);

    private native int nativeReset(long nativeHandle);

    private native int nativeProcess(long nativeHandle, byte[] inData, ByteBuffer processedBuffer);

    public byte[] read() {
        if (nativeHandle <= 0 && null != processedBuffer) {
            Log.e(TAG, "read error nativeHandle " + nativeHandle + " processedBuffer " +
                        processedBuffer);
            return null;
        }

        // 处理后的数据
        int remianingSize = Math.min(Math.max(processedBufferSize, 0), processedBuffer.remaining());
        // The length is the native count clamped to 0..remaining: a count of -3 gives an empty
        // array, and a count of 300 gives 256 bytes.
        byte[] arr = new byte[remianingSize];
        // The slice is a separate view, so this method leaves processedBuffer's position alone and
        // repeated reads return the same bytes.
        ByteBuffer out = processedBuffer.slice();
        out.get(arr, 0, arr.length);
        return arr;
    }

    public int release() {
        if (nativeHandle <= 0) {
            // A handle of 0 or below means there is no live instance (never created or already
            // released); -1 is returned instead of calling native code.
            return -1;
        }
        int ret = nativeRelease(nativeHandle);
        nativeHandle = 0;
        return ret;
    }

    public int reset() {
        if (nativeHandle <= 0) {
            return -1;
        }
        return nativeReset(nativeHandle);
    }

    // 音频数据处理
    public int write(byte[] inData) {
        if (nativeHandle <= 0 && null != processedBuffer) {
            Log.e(TAG, "write error nativeHandle " + nativeHandle + " processedBuffer " +
                        processedBuffer);
            return -1;
        }

        // The count is kept for the next read, and negative counts are returned as they are.
        processedBufferSize = nativeProcess(nativeHandle, inData, processedBuffer);
        return processedBufferSize;
    }
}
