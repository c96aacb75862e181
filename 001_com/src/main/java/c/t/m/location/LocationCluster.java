/*
 * Groups scored segments and summarizes them by the plain arithmetic mean of their latitudes and
 * longitudes, then measures distance from that mean point.
 */
package c.t.m.location;

import java.util.ArrayList;
import java.util.List;

public class LocationCluster {
    public List<ScoredSegment> samples = new ArrayList<ScoredSegment>();
    public LatLng2 center = new LatLng2();

    public void addSample(ScoredSegment point) {
        samples.add(point);
    }

    /**
     * With no samples both sums are divided by zero, which gives NaN coordinates.
     */
    public void computeCenter() {
        double latMean = 0.0;
        double lngMean = 0.0;

        for (ScoredSegment meta : samples) {
            latMean += meta.getPoint().getLat();
            lngMean += meta.getPoint().getLng();
        }
        latMean /= samples.size();
        lngMean /= samples.size();

        center = new LatLng2(latMean, lngMean);
    }

    public double distanceTo(LatLng2 point) {
        return GeoDistance.distanceMeters(center.getLat(), center.getLng(), point.getLat(), point.getLng());
    }
}
