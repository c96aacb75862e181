/*
 * Judges whether incoming GPS fixes look real by comparing them with recent fixes and with recent
 * motion-type samples. addMotionSample keeps up to nine samples from the last 20 seconds and sets
 * motionState to driving only when the newest sample and at least eight of them are driving.
 * addLocation queues a fix, then isLocationValid trims the fix queue and rejects a fix repeated
 * too often with a small accuracy value. isSpeedValid then rejects the fix when fresh samples say
 * driving and the queued fixes show speed above 5. Both queues and the speeds array are shared
 * instance state.
 */
package c.t.m.location;

import android.location.Location;

import java.util.LinkedList;

public class MotionDetector3 {
    public static MotionDetector3 instance = new MotionDetector3();

    public static MotionDetector3 getInstance() {
        return instance;
    }

    /**
     * Fix history, kept to at most nine entries no older than 60 s before the newest fix; fixes
     * are added before they are judged, so rejected ones stay in.
     */
    public LinkedList<ProviderLocation> gpsQueue = new LinkedList<>();

    /**
     * Up to nine motion samples from the last 20 s, newest last.
     */
    public LinkedList<MotionSample> motionQueue = new LinkedList<>();

    public class MotionSample {
        public MotionSample(int t, double v, long timeStamp) {
            type = t;
            value = v;
            timestamp = timeStamp;
        }

        public int type;
        public long timestamp;
        public double value;
    }

    public static final int MOTION_UNKNOWN = -1;

    /**
     * Either MOTION_UNKNOWN or MOTION_DRIVING; recomputed by each addMotionSample call.
     */
    public int motionState = MOTION_UNKNOWN;

    /**
     * False when the older fix has a zero latitude or longitude, so such fixes count as
     * "unchanged". Otherwise true once either coordinate moves by at least 1e-7 degrees.
     */
    public final boolean isLocationChanged(Location lastLoc, Location newLoc) {
        return lastLoc.getLatitude() != 0 && lastLoc.getLongitude() != 0
                && (Math.abs(lastLoc.getLatitude() - newLoc.getLatitude()) >= 1.0E-07D || Math.abs(lastLoc.getLongitude() - newLoc.getLongitude()) >= 1.0E-07D);
    }

    /**
     * Reused result buffer: index 0 is the mean reported speed, index 1 is path distance over
     * elapsed time. Each call overwrites it, and callers hold this same array.
     */
    public double[] speeds = new double[]{0, 0};

    /**
     * Walks consecutive fix pairs, summing the distance between them and the time gaps. It adds
     * the reported speed of each fix except the last in the loop, and the last one after it. With
     * reported speeds 4, 6 and 8, the mean is 18 / 3 = 6. Times are in milliseconds, so
     * multiplying distance/time by 1000 gives a per-second rate. With fewer than two fixes, or no
     * elapsed time, both results stay 0.
     */
    public double[] computeAverageSpeed() {
        speeds[0] = 0;
        speeds[1] = 0;

        if (gpsQueue.size() < 2) {
            return speeds;
        }

        double totalDistance = 0;
        double totalSpeed = 0;
        long totalTime = 0;

        int size = gpsQueue.size();
        for (int i = 1; i < size; i++) {
            ProviderLocation curLocation = gpsQueue.get(i);
            ProviderLocation lastLocation = gpsQueue.get(i - 1);

            totalDistance += GeoDistance.distanceMeters(lastLocation.location.getLatitude(), lastLocation.location.getLongitude(),
                    curLocation.location.getLatitude(), curLocation.location.getLongitude());

            totalTime += curLocation.time - lastLocation.time;

            totalSpeed += lastLocation.location.getSpeed();
        }

        totalSpeed += gpsQueue.getLast().location.getSpeed();

        if (totalTime > 0) {
            speeds[0] = totalSpeed / size;
            speeds[1] = totalDistance / totalTime * 1000d;
        }
        if (Logger2.isEnabled()) {
            Logger2.debug("MotionStat", "ave speed:" + speeds[0] + " dist/time :" + speeds[1]);
        }
        return speeds;
    }

    /**
     * Returns false only if the newest motion sample is under 5 s old, the state is driving, and
     * either speed measure exceeds 5. An empty motion queue always passes.
     */
    public final boolean isSpeedValid() {
        if (motionQueue.isEmpty()) {
            Logger2.debug("MotionStat", "motionQueue is empty");
        } else {
            double[] speedArray = computeAverageSpeed();
            if (System.currentTimeMillis() - motionQueue.getLast().timestamp < 5000 &&
                    motionState == MotionDetector3.MOTION_DRIVING &&
                    (speedArray[0] > 5 || speedArray[1] > 5)) {
                Logger2.debug("MotionStat", "speedArray[0]>5 || speedArray[1]>5");
                return false;
            }
        }

        return true;
    }

    /**
     *
     * @param location 新的 GPS location
     * @return 队列中的 GPS 数；位置无效返回 -1，速度无效返回 -2
     */
    public synchronized int addLocation(ProviderLocation location) {
        ProviderLocation curLocation;

        if (location != null) {
            curLocation = new ProviderLocation(location);
            // Queued before validation, so even a fix rejected below counts against later fixes.
            gpsQueue.add(curLocation);

            if (!isLocationValid(curLocation)) {
                return -1;
            }
            if (!isSpeedValid()) {
                return -2;
            }
        }

        // A null fix just reports the current queue size.
        return gpsQueue.size();
    }

    /**
     * Trims the queue first, so the caller's fix, the newest entry, is compared only with the up
     * to eight older fixes left. With at least four entries, it counts older fixes that
     * isLocationChanged calls unchanged. Four or more such matches with accuracy under 20 mark the
     * fix as invalid. For example, five queued fixes whose four older ones match the new one
     * within 1e-7 degrees, at accuracy 10, give -1 from addLocation.
     */
    public final boolean isLocationValid(ProviderLocation curLocation) {
        while (gpsQueue.size() > 9) {
            gpsQueue.remove(0);
        }

        while (gpsQueue.size() > 0) {
            ProviderLocation tmpLocation = gpsQueue.getFirst();
            // Ages are measured against the new fix's own time, not the clock.
            if (curLocation.time - tmpLocation.time <= 60000) { // 1分钟内的GPS似乎才有意义
                break;
            } else {
                gpsQueue.remove(0);
            }
        }

        int count;
        int sameCount = 0;
        count = gpsQueue.size();

        if (count >= 4) {
            for (int i = count - 2; i >= 0; i--) {
                ProviderLocation tmpLocation = gpsQueue.get(i);

                if (!isLocationChanged(curLocation.location, tmpLocation.location)) {
                    sameCount += 1;
                }
            }

            if (sameCount >= 4) {
                if (curLocation.location.getAccuracy() < 20) {
                    Logger2.info("TxGpsMotionStat", "ten times same! fake");
                    return false;
                }
            }
        }

        return true;
    }

    public static final int MOTION_DRIVING = 1;

    public synchronized void addMotionSample(int type, double value) {
        MotionSample motionSample = new MotionSample(type, value, System.currentTimeMillis());
        motionQueue.add(motionSample);

        while (motionQueue.size() > 9) {
            motionQueue.remove(0);
        }

        // The sample just added is stamped now, so it survives this trim and getLast below has an
        // entry.
        while (motionQueue.size() > 0) {
            MotionSample tmpLocation = motionQueue.getFirst();
            if (System.currentTimeMillis() - tmpLocation.timestamp <= 20000) { // 只保留20秒内识别到的结果
                break;
            } else {
                motionQueue.remove(0);
            }
        }
        int drivingCount = 0;
        for (MotionSample sample : motionQueue) {
            if (sample.type == MotionDetector3.MOTION_DRIVING) {
                drivingCount++;
            }
        }

        // With at most nine samples kept, driving needs at least eight driving samples and a
        // driving newest sample. One non-driving sample at the end resets the state to unknown.
        if (motionQueue.getLast().type == MotionDetector3.MOTION_DRIVING && drivingCount > 7) {
            motionState = MotionDetector3.MOTION_DRIVING;
        } else {
            motionState = MOTION_UNKNOWN;
        }

    }
}
