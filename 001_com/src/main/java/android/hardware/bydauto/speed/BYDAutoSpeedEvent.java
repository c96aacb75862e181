/*
 * Declares a speed event extending BYDAutoEvent, with constructors for int, double and byte-array
 * payloads. Every constructor and method throws RuntimeException at once, so the class supplies
 * signatures only, and any call fails at run time.
 */
package android.hardware.bydauto.speed;

import android.hardware.bydauto.BYDAutoEvent;

public class BYDAutoSpeedEvent extends BYDAutoEvent {
    public BYDAutoSpeedEvent(int eventType, int deviceType, int value) {
        super(0, 0, 0, null);
        throw new RuntimeException("Stub!");
    }

    public BYDAutoSpeedEvent(int eventType, int deviceType, int value, Object data) {
        super(0, 0, 0, null);
        throw new RuntimeException("Stub!");
    }

    public BYDAutoSpeedEvent(int eventType, int deviceType, double value) {
        super(0, 0, 0, null);
        throw new RuntimeException("Stub!");
    }

    public BYDAutoSpeedEvent(int eventType, int deviceType, double value, Object data) {
        super(0, 0, 0, null);
        throw new RuntimeException("Stub!");
    }

    /**
     * The fourth argument is accepted but unused. Like the other constructors, the super call
     * passes zeros and null before throwing.
     */
    public BYDAutoSpeedEvent(int eventType, int deviceType, byte[] data, Object notUsed) {
        super(0, 0, 0, null);
        throw new RuntimeException("Stub!");
    }

    public byte[] getBufferData() {
        throw new RuntimeException("Stub!");
    }
}
