/*
 * Declares two feed methods indexed by k and idx and an end() that returns a double.
 */
package c.t.m.location;

public interface TrackSink {
    void feedSample( int k, int idx, double value );
    void feedFull( int k, int idx, int k1, int k2, int k3, int k4 );
    double end();
}
