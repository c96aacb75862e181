package app.torralor;

/**
 * Receives each road-matched location: its time, the road class, and the ODD state (1 inside the
 * operational design domain, 2 outside).
 */
public interface RoadMatchListener {
    void onLocationUpdate(long timestamp, int roadClass, int oddState);
}
