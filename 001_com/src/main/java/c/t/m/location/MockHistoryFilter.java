package c.t.m.location;

import android.location.Location;

/**
 * Compares a fix with the last RMC position of the receiver: outdoors, a fix more than 500 m from
 * an RMC position younger than 5 s is a mock (2).
 */
public class MockHistoryFilter extends MockBaseline {
    private static final double MAX_DISTANCE_M = 500.0;
    private static final long MAX_RMC_AGE_MS = 5000L;

    public final boolean outdoor;
    public final long lastOutdoorTime;
    public final Location rmcLocation;

    public MockHistoryFilter(MockBaseline baseline, boolean outdoor, long lastOutdoorTime, Location rmcLocation) {
        super(baseline);
        this.outdoor = outdoor;
        this.lastOutdoorTime = lastOutdoorTime;
        this.rmcLocation = rmcLocation;
    }

    @Override
    public int check(LocationContext context, Location location) {
        int code = next == null ? 0 : next.check(context, location);
        if (code != 0 || !outdoor || rmcLocation == null) {
            return code;
        }
        if (Math.abs(System.currentTimeMillis() - rmcLocation.getTime()) > MAX_RMC_AGE_MS) {
            return code;
        }
        double distance = GeoDistance.distanceMeters(location.getLatitude(), location.getLongitude(),
                rmcLocation.getLatitude(), rmcLocation.getLongitude());
        return distance > MAX_DISTANCE_M ? 2 : 0;
    }
}
