/*
 * Decides from a stream of GNSS fixes whether the GPS should be restarted, using a process-wide
 * singleton whose state is guarded by the inherited lock. onFix records each fix. A moving fix of
 * coordinate type 1 resets the window and is timestamped in rebootTimes. Other fixes with accuracy
 * of at most 100 are projected against lastPosition, appended to fixHistory and summed into
 * pathLength. checkReboot reads that window and stationaryCount, while getRebootCode reads
 * rebootTimes and lastFix to return an escalating code. clearHistory and trimHistory take no lock;
 * this class calls them only while holding it.
 */
package c.t.m.location;

import java.util.ArrayList;
import java.util.Arrays;

public class GpsErrorChecker extends CheckerBase {
    public boolean rebootDisabled = false;
    public boolean checkEnabled = true;

    public int mode;
    public int subMode;
    /**
     * Origin state written by KalmanUtil.setOrigin; a zero first element means no origin yet,
     * which makes onFix skip projection.
     */
    public double[] lastPosition = new double[4];
    /**
     * Most recent moving fix of coordinate type 1; a time of 0 means none has arrived since the
     * last reset.
     */
    public GpsState lastFix = new GpsState();
    /**
     * Latitude, longitude and speed of the last stored non-zero fix, which isMovingOutlier
     * compares against.
     */
    public LatLng2 fixStats = new LatLng2();

    public ArrayList<GpsState> fixHistory = new ArrayList<GpsState>();
    public double pathLength = 0.0;    // 累计运动距离
    /**
     * Counts fixes flagged by isMovingOutlier: coordinate type 2, accuracy worse than 100, and a
     * position changed from fixStats.
     */
    public int stationaryCount = 0;
    public long lastRebootTime = 0L;
    /**
     * Times of the last 10 moving type-1 fixes at most, oldest first; getRebootCode reads their
     * spacing.
     */
    public ArrayList<Long> rebootTimes = new ArrayList<Long>();
    public ArrayList<GpsState> staleFixes = new ArrayList<GpsState>();
    /**
     * Level that getRebootCode returns from its elapsed-time branch; it climbs from 1, stops at 3,
     * and drops back only in resetState.
     */
    public int rebootCount = 1;
    public long lastRebootCheck = 0L;

    public static GpsErrorChecker INSTANCE = new GpsErrorChecker();

    public static GpsErrorChecker getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return "TxGpsErrorChecker";
    }

    public boolean checkReboot(long now) {
        synchronized (lock) {
            // Trimming first means the size and path checks below see only the recent window.
            trimHistory(now);
            // 相邻两次罚时间间隔大于10分钟, 现在是0就会大于10分钟
            if (rebootDisabled || !checkEnabled || now - this.lastRebootTime < 600000L) {
                return false;
            } else if (!(fixHistory.size() > 5 && pathLength >= 1000.0
                    || lastFix.getTime() == 0L && stationaryCount >= 15)) {
                return false;
            } else {
                Logger2.error("GPS", "need reboot," + this.fixHistory.size()
                        + "," + NumberFormatter.format(this.pathLength, 2) + "," + this.lastFix.getTime()
                        + "," + this.stationaryCount);
                this.lastRebootTime = now;
                // Clearing the window after a positive answer stops the same evidence from
                // triggering again once the interval has passed.
                this.clearHistory();
                return true;
            }
        }
    }

    @Override
    public void reset() {
        resetState();
    }

    @Override
    public int resetAndReturn() {
        resetState();
        return 0;
    }

    public final void resetState() {
        synchronized (lock) {
            rebootTimes.clear();
            lastRebootCheck = 0L;
            lastFix.reset();
            fixStats.setAll(0.0, 0.0, 0.0);
            lastRebootTime = 0L;
            this.clearHistory();
            rebootCount = 1;
            Arrays.fill(this.lastPosition, 0.0);
            mode = 0;
            subMode = 0;
        }
    }

    public final void clearHistory() {
        fixHistory.clear();
        pathLength = 0.0;
        stationaryCount = 0;
    }

    public void setFlags(boolean rebootDisabled, boolean checkEnabled) {
        synchronized (lock) {
            this.rebootDisabled = rebootDisabled;
            this.checkEnabled = checkEnabled;
        }
    }


    public boolean onFix(int coordinate, long time, double lat, double lng,double speed, double accuracy, double altitude, double bearing) {
        synchronized (this.lock) {
            // Fixes for which NumberUtils.hasZero reports a zero latitude or longitude are ignored
            // and change no state.
            if (NumberUtils.hasZero(new double[]{lat, lng})) {
                return false;
            }
            boolean stationary = isStaticFix(coordinate, this.subMode, speed, altitude, bearing);
            // Only this case returns true: the fix becomes lastFix and the new projection origin,
            // and the history window starts over.
            if (coordinate == 1 && !stationary) {
                rebootTimes.add(time);
                if (rebootTimes.size() > 10) {
                    rebootTimes.remove(0);
                }
                lastFix.set(time, coordinate, lat, lng, speed, accuracy, bearing, altitude);
                KalmanUtil.setOrigin(this.lastPosition, lat, lng, 0.0, 0.0);
                clearHistory();
                fixStats.setAll(lat, lng, speed);
                return true;
            }
            if (accuracy <= 100.0) {
                double smoothLat = 0.0;
                double smoothLng = 0.0;
                // Until an origin exists, the smoothed point stays at 0,0; after that the fix is
                // projected relative to lastPosition through the shared KalmanUtil.sharedPoint.
                if (!NumberFormatter.isZero(this.lastPosition[0])) {
                    LatLng2 projected = KalmanUtil.sharedPoint;
                    KalmanUtil.project(projected, lat, lng, this.lastPosition, 0.0);
                    smoothLat = projected.getLat();
                    smoothLng = projected.getLng();
                }

                // The origin moves to every accepted fix, so each projection is relative to the
                // fix before it.
                KalmanUtil.setOrigin(this.lastPosition, lat, lng, smoothLat, smoothLng);
                GpsState state = new GpsState(time, 2, smoothLat, smoothLng, speed, accuracy, bearing, altitude);
                if (this.fixHistory.size() > 0) {
                    ArrayList<GpsState> history = this.fixHistory;
                    GpsState lastState = history.get(history.size() - 1);

                    // A point equal to the previous stored one returns at once, which also skips
                    // the outlier count and the fixStats update.
                    if (DoubleUtils.nearlyEqual(smoothLat, lastState.getLatitude()) && DoubleUtils.nearlyEqual(smoothLng, lastState.getLongitude())) {
                        return false;
                    }

                    // pathLength is the sum of distances between consecutive stored points, and
                    // trimHistory subtracts those segments as it drops entries.
                    this.pathLength = this.pathLength
                            + GeoDistance.distanceMeters(state.getLatitude(), state.getLongitude(), lastState.getLatitude(), lastState.getLongitude());
                }

                this.fixHistory.add(state);
                this.trimHistory(time);
            }
            if (this.isMovingOutlier(coordinate, lat, lng, accuracy)) {
                this.stationaryCount = this.stationaryCount + 1;
            }
            fixStats.setAll(lat, lng, speed);
            return false;
        }
    }

    public final boolean isMovingOutlier(int coordinate, double lat, double lng, double accuracy) {
        // Each coordinate is compared with a tolerance of 1e-8, so a larger change in either one
        // counts as moved.
        return coordinate == 2 && accuracy > 100.0
                && (!DoubleUtils.equalWithTolerance(fixStats.getLat(), lat, 1.0E-8d)
                || !DoubleUtils.equalWithTolerance(fixStats.getLng(), lng, 1.0E-8d));
    }


    public final boolean isStaticFix(int coordinate, int mode, double speed, double altitude, double bearing) {
        // onFix passes subMode in as mode, and speed, bearing and altitude must all be zero.
        return coordinate == 1 && mode == 0
                && NumberFormatter.isAllZero(new double[]{speed, bearing, altitude});
    }

    /**
     * Drops entries more than 180000 older than time and subtracts each dropped entry's segment to
     * the next entry. Points at 0, 100000 and 250000, trimmed at 250000, lose only the first point
     * and the first-to-second distance.
     */
    public final void trimHistory(long time) {
        staleFixes.clear();

        for (int idx = 0; idx < fixHistory.size(); ++idx) {
            if (time - fixHistory.get(idx).getTime() > 180000L) {
                GpsState cur = fixHistory.get(idx);
                if (idx != fixHistory.size() - 1) {
                    GpsState next = fixHistory.get(idx + 1);
                    pathLength -= GeoDistance.distanceMeters(cur.getLatitude(), cur.getLongitude(), next.getLatitude(), next.getLongitude());
                }
                staleFixes.add(cur);
            }
        }
        fixHistory.removeAll(staleFixes);
        staleFixes.clear();
        // With one point or none left there is no segment, so the sum is zeroed outright.
        if (fixHistory.size() <= 1) {
            pathLength = 0.0d;
        }

    }


    public void setMode(int mode, int subMode) {
        synchronized (lock) {
            this.mode = mode;
            this.subMode = subMode;
        }
    }


    public boolean isDistantFromLast(LocationData locationData) {
        synchronized (lock) {
            GpsState state = lastFix;
            if (locationData != null && state != null) {
                // True only when both fixes are coordinate type 1, both have accuracy of at most
                // 30, and they lie at least 1000 apart; a null argument gives false.
                if (locationData.getCoordinateType() == state.getCoordinateType() && locationData.getCoordinateType() == 1) {
                    return locationData.getAccuracy() <= 30.0F && state.getAccuracy() <= 30.0d
                            && GeoDistance.distanceMeters(locationData.getLatitude(), locationData.getLongitude(),
                                    state.getLatitude(), state.getLongitude()) >= 1000.0;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Returns 0 for no action, 4 for the evenly spaced late-fix case, or the current level 1 to 3
     * once enough time has passed; dstState stands in for the fix time when no fix is recorded.
     */
    public int getRebootCode(long now, long dstState, long lastTimeShutdown) {
        synchronized (lock) {
            if (!rebootDisabled && checkEnabled) {
                int rebootTime_count = rebootTimes.size();
                long timeOffset = rebootTime_count == 0 ? 0 : now - rebootTimes.get(rebootTime_count - 1);

                int gapCount = 0;
                // Code 4 needs more than 3 stored times, the latest of them 3000 to 5000 before
                // now, and no code 4 in the past 180000. Trailing gaps are then counted while each
                // exceeds 2000. Times 0, 2500, 5000 and 7600 with now at 11000 give an offset of
                // 3400 and gaps of 2600, 2500 and 2500, so 4 is returned.
                if (rebootTime_count > 3 && timeOffset >= 3000 && timeOffset < 5000
                        && now - lastRebootCheck > 180000L) {

                    for (int i = rebootTime_count - 1; i >= 1 &&
                            rebootTimes.get(i) - rebootTimes.get(i - 1) > 2000L; --i) {
                        ++gapCount;
                    }
                    if (gapCount >= 3) {
                        lastRebootCheck = now;
                        return 4;
                    }
                }

                // Elapsed time counts from the later of the last shutdown and the last fix.
                long sinceLastFix = now - Math.max(lastTimeShutdown, lastFix.getTime() == 0 ? dstState : lastFix.getTime());
                // Level 1 needs 60000 of elapsed time, level 2 needs 120000 and level 3 needs
                // 180000; the level then stays at 3.
                if (sinceLastFix >= 30000L && sinceLastFix >= rebootCount * 60000L) {
                    int current = rebootCount;
                    rebootCount = Math.min(rebootCount + 1, 3);
                    return current;
                }
                return 0;

            } else {
                return 0;
            }
        }
    }
}
