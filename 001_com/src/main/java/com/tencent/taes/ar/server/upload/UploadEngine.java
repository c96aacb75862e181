/*
 * Upload engine kept as one shared instance in a nested holder class. The static accessors return
 * null, start and stop return true under the engine's lock, and the static data entry points do
 * nothing.
 */
package com.tencent.taes.ar.server.upload;

import android.content.Context;

import java.nio.ByteBuffer;

public class UploadEngine {

    /**
     * Returns the holder's instance, which is created on first call.
     */
    public static UploadEngine getInstance() {
        return Singleton.sInstance;
    }

    /**
     * The lock block is empty and the method returns null, so callers need getInstance to reach
     * the engine.
     */
    public static UploadEngine init(Context context, UploadConfig config) {
        synchronized (UploadEngine.class) {
        }
        return null;
    }

    public static class Singleton {
        private static final UploadEngine sInstance = new UploadEngine();

        private Singleton() {
        }
    }

    /**
     * Returns null, as getConfig does, so callers must check both results for null.
     */
    public static DataUploader getUploader() {
        return null;
    }

    public static UploadConfig getConfig() {
        return null;
    }

    /**
     * Shares the instance lock with stop and returns true every time.
     */
    public synchronized boolean start() {
        return true;
    }

    public synchronized boolean stop() {
        return true;
    }

    public static void updateStrData(double currentTimestamp, int dataType, String data) {
    }

    public static void cacheImageFrame(double timeStamp) {
    }

    public static void updateImageFrame(double timestamp, int textureId, ByteBuffer[] types) {
    }

    public static void cacheImageFrameWithData(double timestamp, int width, ByteBuffer[] types) {
    }

    public static void staticStart() {
    }

    public static void staticStop() {
    }
}
