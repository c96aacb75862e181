package c.t.m.location;

/**
 * Caller side of an add-Wi-Fi-fences call.
 */
public interface WifiFenceCallback {
}
