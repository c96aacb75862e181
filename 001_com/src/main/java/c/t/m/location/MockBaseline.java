package c.t.m.location;

import android.location.Location;

/**
 * First check of a fix against location mocking: Android's own mock flag. 1 for a mock fix, else
 * what the next check says (0 without one).
 */
public class MockBaseline {
    public final MockBaseline next;

    public MockBaseline(MockBaseline next) {
        this.next = next;
    }

    public int check(LocationContext context, Location location) {
        if (location.isFromMockProvider()) {
            return 1;
        }
        return next == null ? 0 : next.check(context, location);
    }
}
