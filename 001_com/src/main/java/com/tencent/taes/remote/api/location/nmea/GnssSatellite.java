/*
 * Immutable pair of a satellite prn and its snr. Both fields are final, so copy simply returns a
 * new instance with the same two values.
 */
package com.tencent.taes.remote.api.location.nmea;

public class GnssSatellite {
    private final int prn;
    private final float snr;

    public GnssSatellite(int prn, float snr) {
        this.prn = prn;
        this.snr = snr;
    }

    public int getPrn() {
        return prn;
    }

    public float getSnr() {
        return snr;
    }

    public GnssSatellite copy() {
        return new GnssSatellite(prn, snr);
    }
}
