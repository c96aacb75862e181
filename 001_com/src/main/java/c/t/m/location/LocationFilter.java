/*
 * Decides whether a Wi-Fi hint position may be published, and pushes either that position or null
 * to a LocationCallback. onHint parses the hint into referenceLocation. onApScan checks that the
 * hint's access point is still heard. onLocation checks that recent fixes cluster within 100 m of
 * the hint. onStatus, onArEvent and onModelState set the remaining gate flags. onTick advances a
 * shared counter, resets everything when an input goes quiet too long, and otherwise delivers
 * referenceLocation while all four flags hold. setCallback must come before any event, because
 * most paths call the callback without a null check.
 */
package c.t.m.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationFilter {

    /**
     * One scan entry. Its name is compared with the hint name once colons are removed, and
     * onApScan rejects entries whose age is above 30.
     */
    public static class ApInfo {
        public String name;
        public int level;
        public int ageSeconds;

        public ApInfo(String name, int level, int age_seconds) {
            this.name = name;
            this.level = level;
            this.ageSeconds = age_seconds;
        }
        public String getName() { return name; }
        public int getLevel() { return level; }
        public int getAge() { return ageSeconds; }

        @Override
        public String toString(){
            return name + "," + level + "," + ageSeconds;
        }
    }

    public static class LocationHint {
        public String name;
        public double latitude;
        public double longitude;
        public int floor;

        /**
         * Expects "name,lat,lon,floor". For example, "AB:CD,22.5,113.9,3" gives name ABCD,
         * latitude 22.5, longitude 113.9 and floor 3. Fewer than four fields throws
         * ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
         */
        public LocationHint(String infoString) {
            String infoToken[] = infoString.split(",");
            this.name = infoToken[0].replace(":", "");
            this.latitude = Double.valueOf(infoToken[1]);
            this.longitude = Double.valueOf(infoToken[2]);
            this.floor = Integer.valueOf(infoToken[3]);
        }

        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
        public String getName() { return name; }
        public int getFloor() { return floor; }

        @Override
        public String toString() {
            return name + "," + latitude + "," + longitude + "," + floor;
        }
    }

    public interface LocationCallback {
        void deliver(Location location);
    }

    public final LocationHost host;
    public LocationCallback callback;
    /**
     * Holds at most the 10 latest non-null fixes, with the oldest at index 0.
     */
    public final ArrayList<Location> recentFixes = new ArrayList<Location>();
    /**
     * Records the tick at which each input last arrived; onTick subtracts these from tick to
     * measure silence.
     */
    public long lastWifiTick = 0L;
    public long lastHintTick = 0L;
    public long lastLocationTick = 0L;
    /**
     * Position copied from the current hint. onTick delivers it as it stands, so when this is
     * null, null is delivered even while every flag holds.
     */
    public Location referenceLocation = null;
    public boolean statusOk = false;
    public boolean modelOk = false;
    public boolean arActive = false;
    public boolean inRange = true;
    public long tick = 0L;
    /**
     * Makes host.start run once per reset cycle; reset clears it again.
     */
    public boolean floorReported = false;
    public LocationHint currentHint = null;

    public LocationFilter(LocationHost host) {
        this.host = host;
    }

    /**
     * Converts degrees to radians using 0.017453 for π/180, so 90 gives 1.570770.
     */
    public final double toRad(double incline) {
        return incline * 0.017453;
    }

    /**
     * Delivers null and stops the host first. It then clears everything except statusOk,
     * currentHint and the callback. tick and the last-seen ticks all return to 0, so silence is
     * measured afresh.
     */
    public final void reset() {
        callback.deliver(null);
        host.stop();
        floorReported = false;

        recentFixes.clear();
        lastWifiTick = 0;
        lastHintTick = 0;
        lastLocationTick = 0;
        referenceLocation = null;
        modelOk = false;
        arActive = false;
        inRange = true;
        tick = 0;
    }

    public void onStatus(int status) {
        if (status == 1 || status == 2) {
            statusOk = false;
            reset();
        } else {
            statusOk = true;
        }
    }

    public void onApScan(List<ApInfo> apInfos) {
        boolean foundBssid = false;
        lastWifiTick = tick;

        // With no hint there is nothing to confirm, so the filter resets.
        if (currentHint == null) {
            referenceLocation = null;
            callback.deliver(null);
            reset();
            return;
        }

        for (ApInfo apInfo : apInfos) {
            if (apInfo.getName().replace(":","").equalsIgnoreCase(currentHint.getName())) {
                foundBssid = true;
                // The hint's floor value acts as the minimum level. A weak sighting, or one older
                // than 30, clears referenceLocation but still counts as found, so the host is
                // still started.
                if(apInfo.getLevel() < currentHint.getFloor() || apInfo.getAge() > 30) {
                    referenceLocation = null;
                }
                break;
            }
        }

        if (!foundBssid) {
            referenceLocation = null;
            return;
        }
        if (!floorReported) {
            host.start();
            floorReported = true;
        }
    }

    public void onHint(String locationHintStr) {
        lastHintTick = tick;
        // A non-empty string replaces the hint and moves the existing or a new Location onto it. A
        // null or empty string drops the hint and resets.
        if (locationHintStr != null && locationHintStr.length() != 0) {
            currentHint = new LocationHint(locationHintStr);
            if (referenceLocation == null) {
                referenceLocation = new Location("wifi");
            }
            referenceLocation.setLatitude(currentHint.getLatitude());
            referenceLocation.setLongitude(currentHint.getLongitude());

            if (!floorReported) {
                host.start();
                floorReported = true;
            }
            return;
        }

        currentHint = null;
        referenceLocation = null;
        callback.deliver(null);
        reset();
    }

    public void onArEvent(ActivityEvent activityEvent) {
        if (activityEvent.getSubType() == 1) {
            arActive = true;
        } else {
            callback.deliver(null);
            arActive = false;
        }
    }

    public void onModelState(ModelEvent modelEvent) {
        if (modelEvent == null) {
            return;
        }

        int status = modelEvent.inOutState;
        String type = modelEvent.source;
        double value = modelEvent.confidence;

        boolean ok;
        // Passes only when inOutState is 0 and, for source "model", confidence is below 0.4. For
        // example, 0 with "model" and 0.5 fails and delivers null. 0 with any other source passes
        // whatever the confidence.
        if (status == 0 && ("model".equals(type) && value < 0.4 || !"model".equals(type))) {
            ok = true;
        } else {
            ok = false;
        }

        if (!ok) {
            callback.deliver(null);
        }
        modelOk = ok;
    }

    public void onLocation(Location location) {
        lastLocationTick = tick;
        // With no reference, the history is discarded and restarts with the next hint.
        if (referenceLocation == null) {
            recentFixes.clear();
            callback.deliver(null);
            return;
        }

        if (location != null) {
            recentFixes.add(location);
            if (recentFixes.size() > 10) {
                recentFixes.remove(0);
            }
        }

        // The recent-fix list cannot be empty here only if a non-null location was added earlier;
        // otherwise pinDrop is null and the range check is skipped.
        Location pinDrop = nearestToCentroid(recentFixes);
        if (pinDrop == null) {
            return;
        }
        // The fix chosen from the last ten must lie within 100 m of the reference. For example, a
        // 0.001° latitude gap is about 111 m, which clears inRange.
        if (distanceMeters(
                pinDrop.getLatitude(), pinDrop.getLongitude(),
                referenceLocation.getLatitude(), referenceLocation.getLongitude()) > 100) {
            callback.deliver(null);
            inRange = false;
        } else {
            inRange = true;
        }
    }

    public void setCallback(LocationCallback locationCallback) {
        callback = locationCallback;
    }

    public void onTick() {
        // Example: with lastWifiTick at 10, the tick that reaches 71 gives 61, which exceeds 60
        // and resets. Wi-Fi and hint may each stay silent 60 ticks; locations may stay silent 120.
        ++tick;
        long consecutiveWifiTicks = tick - lastWifiTick;
        long consecutiveHintTicks = tick - lastHintTick;
        long consecutiveLocationTicks = tick - lastLocationTick;

        if (consecutiveWifiTicks > 60
                || consecutiveHintTicks > 60
                || consecutiveLocationTicks > 120) {
            reset();
        } else {
            // inRange starts true, so the first delivery needs no location fix, only a non-null
            // reference to be useful.
            if (statusOk && arActive && modelOk && inRange) {
                callback.deliver(referenceLocation);
            }
        }

        // keep the tick counters from growing without bound
        if (tick > 1000000) {
            // Subtracting the same amount from all four values keeps every difference, so the
            // silence checks are unaffected.
            tick -= 500000;
            lastWifiTick -= 500000;
            lastHintTick -= 500000;
            lastLocationTick -= 500000;
        }
    }

    public int resetState() {
        reset();
        return 0;
    }

    /**
     * Averages latitude and longitude in float, then returns the fix at the smallest whole-metre
     * distance from that mean. On a tie the earlier fix wins; a null or empty list gives null.
     */
    public final Location nearestToCentroid(List<Location> measurements) {
        if (measurements == null || measurements.isEmpty()) {
            return null;
        }

        float meanLatitude = 0;
        float meanLongitude = 0;
        for (Location measure : measurements) {
            meanLatitude += measure.getLatitude();
            meanLongitude += measure.getLongitude();
        }
        meanLatitude /= measurements.size();
        meanLongitude /= measurements.size();

        Location nearest = null;
        long min_distance = (long) 1E11;

        for (Location pos : measurements) {
            if (distanceMeters(meanLatitude, meanLongitude, pos.getLatitude(), pos.getLongitude()) < min_distance) {
                min_distance = distanceMeters(meanLatitude, meanLongitude, pos.getLatitude(), pos.getLongitude());
                nearest = pos;
            }
        }
        return nearest;
    }

    /**
     * Haversine distance on a sphere of radius 6378137 m, truncated toward zero to whole metres.
     */
    public final int distanceMeters(double latitude1, double longitude1, double latitude2, double longitude2) {
        int EARTH_RADIUS = 6378137;
        double rx1 = toRad(latitude1);
        double rx2 = toRad(latitude2);
        double x = rx1 - rx2;
        double y = toRad(longitude1) - toRad(longitude2);
        double s = 2d * Math.asin(Math.sqrt(
                Math.pow(Math.sin(x / 2), 2)
                        + Math.cos(rx1) * Math.cos(rx2) * Math.pow(Math.sin(y / 2), 2)
        ));
        s *= EARTH_RADIUS;
        return (int)s;
    }

    public void onEvent(int major, int minor) {}

    public void stop() {
        reset();
        floorReported = false;
    }
}
