package c.t.m.location;

import android.location.Location;

/**
 * Runs the mock checks of a fix; 0 is a real fix.
 */
public class MockGpsChecker {
    private final MockBaseline checks;

    public MockGpsChecker(MockBaseline checks) {
        this.checks = checks;
    }

    public int check(LocationContext context, Location location) {
        return location == null ? 0 : checks.check(context, location);
    }
}
