package c.t.m.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Places where the SDK started before (at most 50): a start within 200 m of one of them hits it
 * and gets its position; any other start is remembered.
 */
public class GeoIndex {

    public static volatile GeoIndex instance;

    public final List<LatLng2> places = new ArrayList<>();

    public static GeoIndex getInstance() {
        if (instance == null) {
            synchronized (GeoIndex.class) {
                if (instance == null) {
                    instance = new GeoIndex();
                }
            }
        }
        return instance;
    }

    public synchronized LatLng2 query(LatLng2 point) {
        for (LatLng2 place : places) {
            if (GeoDistance.distanceMeters(place.getLat(), place.getLng(), point.getLat(), point.getLng()) <= 200.0) {
                return place;
            }
        }
        if (places.size() >= 50) {
            places.remove(0);
        }
        places.add(point);
        return null;
    }
}
