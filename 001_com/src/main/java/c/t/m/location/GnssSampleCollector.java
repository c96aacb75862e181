/*
 * Gathers recent GNSS raw measurements and satellite status under one lock and uses them to tag a
 * Location with a gnss_subtype extra. onMeasurements fills a 100-slot ring buffer with valid
 * measurements. onSatelliteStatus keeps the latest satellite snapshot and latches whether a fresh
 * snapshot had any satellite used in a fix. classifySubType combines a brand-dependent type read
 * from the location with counts of recent measurements and fixed satellites. reset restores the
 * initial empty state.
 */
package c.t.m.location;

import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.RequiresApi;

public class GnssSampleCollector {
    /**
     * Ring buffer of 100 preallocated records. Slots are refilled in place and only replaced as a
     * whole by reset.
     */
    public GnssMeasurementMessage[] records = new GnssMeasurementMessage[100];
    /**
     * Next slot to overwrite; it wraps from 99 back to 0.
     */
    public int writeIndex = 0;
    public GnssSatelliteData satelliteData;
    /**
     * Latches true on the first stored measurement and returns to false only on reset.
     */
    public boolean hasMeasurements = false;
    public boolean hasFixedSatellite = false;
    /**
     * Guards the buffer, index, snapshot and both flags across the callbacks, reset and
     * classifySubType.
     */
    public final byte[] lock = new byte[0];
	
	public GnssSampleCollector() {
        for (int i = 0; i < 100; i++) {
            records[i] = new GnssMeasurementMessage();
        }
    }
	

    /**
     * Restores constructor state under the lock, also dropping the satellite snapshot and both
     * latches.
     */
    public void reset() {
        synchronized (lock) {
            records = new GnssMeasurementMessage[100];
            for (int i = 0; i < 100; i++) {
                records[i] = new GnssMeasurementMessage();
            }
            writeIndex = 0;
            satelliteData = null;
            hasMeasurements = false;
            hasFixedSatellite = false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onMeasurements(GnssMeasurementsEvent event) {
        if (event == null) {
            return;
        }
        // Whole GPS weeks derived from the clock bias, e.g. a FullBiasNanos of -1.3e18 gives 1.3e9
        // s / 604800 s, about 2149. A week of zero or below drops the whole event.
        int week = (int) Math.floor(-event.getClock().getFullBiasNanos() * 1e-9 / 604800.0);
        if (week <= 0) {
            Logger2.debug("LocSubTypeClassifier", "mea week time err. " + week);
            return;
        }
        synchronized (lock) {
            for (GnssMeasurement measurement : event.getMeasurements()) {
                // A null entry ends processing of the rest of this event.
                if (measurement == null) {
                    return;
                }
                // Only measurements with positive received satellite time, C/N0 and state are
                // stored.
                if (measurement.getReceivedSvTimeNanos() > 0
                        && measurement.getCn0DbHz() > 0.0
                        && measurement.getState() > 0) {
                    if (writeIndex >= 0 && writeIndex < 100) {
                        GnssMeasurementMessage record = records[writeIndex];
                        record.setClock(event.getClock());
                        record.setMeasurement(measurement);
                        record.utcTime = System.currentTimeMillis();
                        record.tickTime = SystemClock.elapsedRealtime();
                        // Advancing modulo 100 overwrites the oldest slot once the buffer is full.
                        writeIndex = (writeIndex + 1) % 100;
                        hasMeasurements = true;
                    }
                }
            }
        }
    }

    public void onSatelliteStatus(GnssStatus status) {
        synchronized (lock) {
            // Each status replaces the previous snapshot, even when the fix latch is already set.
            satelliteData = new GnssSatelliteData(status);
            long currentTime = System.currentTimeMillis();

            // getTickTime returns the wall-clock utcTime, so this difference is an age in ms. A
            // snapshot built from null status or below API 26 has utcTime 0 and never passes, so
            // the latch is set at most once between resets.
            if ((!hasFixedSatellite) && (currentTime - satelliteData.getTickTime() < 3000)) {
                int[] fixes = satelliteData.getUsedInFixs();
                if (fixes == null) return;

                for (int fixed : fixes) {
                    if (fixed == 1) {
                        hasFixedSatellite = true;
                        return;
                    }
                }
            }
        }
    }

    public void classifySubType(Location location) {
        // A brand-specific system type sets subType 30 here; -1 means none applied.
        boolean isHuawei = DeviceParams.isBrand("HUAWEI");
        int subType = -1;
        int fixedCount = 0;
        if (isHuawei) {
            if (location.getExtras() != null) {
                int huaweiType = location.getExtras().getInt("SourceType", 0);
                if (huaweiType == 18
                        || huaweiType == 34
                        || huaweiType == 42) {
                    subType = 30;
                    Logger2.debug("LocSubTypeClassifier", "system dr huawei, type=" + huaweiType);
                }
            }
        } else if (DeviceParams.isBrand("OPPO")) {
            int type = LocationExtras.getLocType(location, -1);
            // These listed types count only when the boolean config flag below is on.
            if (type == 1 || type == 4 || type == 5 || type == 7 || type == 8 || type == 9 || type == 21 || type == 22) {
                boolean useOppo = ConfigManager2.getInstance().getBoolean("use_oppo_loc_type");
                if (useOppo) {
                    subType = 30;
                    Logger2.debug("LocSubTypeClassifier", "system dr oppo, type=" + type);
                }
            }
        }
        synchronized (lock) {
            long currentTime = System.currentTimeMillis();
            int totalMeasurements = 0;
            for (GnssMeasurementMessage record : records) {
                // Counts buffer records stamped within the last 1500 ms, at most 100.
                if (currentTime - record.utcTime < 1500) {
                    totalMeasurements++;
                }
            }

            // Fixed satellites are counted only from a snapshot under 3 s old; otherwise
            // fixedCount stays 0.
            if (satelliteData != null && currentTime - satelliteData.getTickTime() < 3000) {
                int[] fixes = satelliteData.getUsedInFixs();
                int fixedCountTemp = 0;
                for (int fixed : fixes) {
                    if (fixed == 1) fixedCountTemp++;
                }
                fixedCount = fixedCountTemp;
            }

            subType = adjustSubType(subType, fixedCount, totalMeasurements);

            if (Logger2.isDebugEnabled()) {
                Logger2.debug("LocSubTypeClassifier",
                        "fix:" + fixedCount + ", Mea:" + totalMeasurements
                                + ", hasMea:" + NumberUtils.toInt(hasMeasurements)
                                + ", hasGSV:" + NumberUtils.toInt(hasFixedSatellite));
            }
            Logger2.coreLog("Mea", "v:" + totalMeasurements + ","
                    + fixedCount + "," + NumberUtils.toInt(hasMeasurements) + ","
                    + NumberUtils.toInt(hasFixedSatellite));
        }
        // The subtype is written only when the location carries extras; otherwise the result is
        // discarded.
        Bundle extras = location.getExtras();
        if (extras != null) {
            BundleUtil.putValue(extras, "gnss_subtype", subType, Integer.class);
            Logger2.debug("LocSubTypeClassifier", "[type] system dr");
        }
    }

    // Sparse fixes or sparse measurements (while such data has been seen) yield 30; otherwise the brand-based type stays.
    private int adjustSubType(int subType, int fixedCount, int measurements) {
        // For example, with both latches set, 3 fixed satellites and 10 recent measurements give
        // 30, while 6 and 10 keep the brand type (-1 if none).
        if ((fixedCount > 4 || !hasFixedSatellite) && (measurements > 4 || !hasMeasurements)) {
            return subType;
        }
        return 30;
    }
}
