/*
 * Implements TrackSink by ignoring every full-track and per-sample feed, so end always returns 0.0
 * with no state kept.
 */
package c.t.m.location;

public class NullResultSink implements TrackSink {
    @Override
    public void feedFull(int userState, int trackId, int locIndex, int sensorIndex, int index, int lastIndexInAlign) {
        // no-op
    }

    @Override
    public void feedSample(int k, int idx, double value) {
        // no-op
    }

    @Override
    public double end() {
        return 0.0;
    }
}
