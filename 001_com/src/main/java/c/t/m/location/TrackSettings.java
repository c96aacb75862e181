package c.t.m.location;

/**
 * The track parameters the reflow records are keyed with, once set.
 */
public class TrackSettings {
    private static final TrackSettings INSTANCE = new TrackSettings();

    private volatile TrackParams params;

    public static TrackSettings getInstance() {
        return INSTANCE;
    }

    public TrackParams getParams() {
        return params;
    }
}
