/*
 * Static methods shaped as an engine interface in which every method does nothing. The lifecycle
 * and frame methods have empty bodies, callback registration and removal return false, and
 * convertResult returns null, so callers must handle a null result.
 */
package vps;

import com.tencent.vps.callback.VpsResultCallback;
import com.tencent.vps.type.VpsResult;

import java.nio.ByteBuffer;

import app.location3.EmptyVisionSignal;

public class VpsStub {
    public static void release() {

    }

    public static void reset() {

    }

    public static void startEngine() {

    }

    public static void stopEngine() {

    }

    public static void updateFrame(long timeStampMs, final long rotationFloatyIndex, final int imgWidth, final int imgHeight,
                                   int colorScape, ByteBuffer pData) {

    }

    public static boolean registerCallback(final VpsResultCallback cb) {
        // Returning false tells the caller that the callback was not registered.
        return false;
    }

    public static boolean unregisterCallback(final VpsResultCallback cb) {
        return false;
    }

    public static EmptyVisionSignal convertResult(VpsResult result) {
        return null;
    }
}
