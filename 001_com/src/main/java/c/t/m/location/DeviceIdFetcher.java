package c.t.m.location;

/**
 * Fetches a device id from a vendor service.
 */
public interface DeviceIdFetcher {

    /** Receives the device id and whether the service supports it. */
    interface Callback {
        void onResult(String deviceId, boolean available);
    }
}
