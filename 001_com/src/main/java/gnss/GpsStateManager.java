/*
 * Tracks whether GPS has a fix by reading the status field of NMEA RMC sentences fed in one at a
 * time; isGpsAvailable returns 1 for available and 0 otherwise. One shared instance is used.
 */
package gnss;

/**
 * GPS可用状态，取自NMEA RMC语句的状态字段（A 可用，V 不可用）。
 */
public class GpsStateManager {

    public static volatile GpsStateManager instance;

    public volatile int gpsAvailable = 0;

    /**
     * Double-checked lazy creation; the volatile instance field makes the second check see a fully
     * built object.
     */
    public static GpsStateManager getInstance() {
        if (instance == null) {
            synchronized (GpsStateManager.class) {
                if (instance == null) {
                    instance = new GpsStateManager();
                }
            }
        }
        return instance;
    }

    public void feedNmeaSentence(String sentence) {
        // Offset 3 skips the "$" and the two-letter talker id. For example, "$GPRMC,123519,A,..."
        // passes, fields[2] is "A" and the result is 1. Any other status gives 0. Sentences that
        // are not RMC leave the value unchanged.
        if (sentence == null || !sentence.startsWith("RMC", 3)) {
            return;
        }
        String[] fields = sentence.split(",");
        if (fields.length > 2) {
            gpsAvailable = "A".equals(fields[2]) ? 1 : 0;
        }
    }

    public int isGpsAvailable() {
        return gpsAvailable;
    }
}
