/*
 * Its only constructor always throws a RuntimeException, so no instance can be created.
 */
package android.hardware.bydauto;

public class BYDAutoEvent {
    public BYDAutoEvent(int eventType, int deviceType, int value, Object data) {
        throw new RuntimeException("Stub!");
    }
}
