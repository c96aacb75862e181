package c.t.m.location;

/**
 * Satellite figures read from the NMEA analysis for one callback fix.
 */
public class SatelliteStatsMessage {
    public boolean available;
    public float hdop;
    public float vdop;
    public float pdop;
    public int visibleSatelliteNum;
}
