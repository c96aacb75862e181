/*
 * Records a verdict code for each checked fix and keeps the last valid NMEA RMC position as a
 * reference Location. checkMockLocation builds a fresh checker chain per call from the current
 * outdoor state and that reference, and stores the result in a code shared by all instances. The
 * reference holds only the gps provider name until parseRmcSentence is fed valid RMC text.
 */
package c.t.m.location;

import android.location.Location;

/**
 * 检测是否为假位置。
 */
public class MockLocationChecker {

    public LocationContext context;
    /**
     * Static, so every instance sees the latest result: -1 before any check or after resetState, 0
     * when the check throws.
     */
    public static int lastCode = -1;
    public volatile boolean outdoor = true;//是室内还是室外
    public volatile long lastOutdoorTime = 0L;//上次处于室外的时间
    /**
     * When true, checkMockLocation returns early and lastCode keeps its previous value.
     */
    public boolean closeMockCheck = false;
    public Location mockLocation;

    public MockLocationChecker(LocationContext context){
        this.context = context;
        mockLocation = new Location("gps");
    }

    /**
     * Disabling anti-mock forces the check off, while enabling it still defers to the
     * close_judge_loc_check config flag.
     */
    public void applyMockCheckConfig(boolean enableAntiMock) {
        if (enableAntiMock) {
            closeMockCheck = ConfigManager2.getInstance().getBoolean("close_judge_loc_check");
        } else {
            closeMockCheck = true;
        }
        Logger2.debug("FakeLocationProcess", "mIsCloseMockCheck: " + closeMockCheck + ", outConfig enableAntiMock: " + enableAntiMock);
    }

    /**
     * 生命周期重置
     */
    public void resetState(){
        outdoor = true;
        lastOutdoorTime = 0L;
        lastCode = -1;
    }

    /**
     * 检测位置是否为模拟位置，并记录检测结果码。
     */
    public void checkMockLocation(Location location) {
        try {
            if (closeMockCheck) {
                Logger2.debug("FakeLocationProcess", "checkMockLocation return");
                return;
            }
            // The chain is rebuilt on each call, so it sees the outdoor state and reference
            // position as they are at this moment.
            int i = new MockGpsChecker(new MockHistoryFilter(new MockBaseline(null), this.outdoor, this.lastOutdoorTime, mockLocation)).check(context, location);
            Logger2.debug("FakeLocationProcess", "checkMockLocation antiMockGpsCode: " + i);
            lastCode = i;
        } catch (Throwable th) {
            Logger2.error("FakeLocationProcess", "", th);
            lastCode = 0;
        }
    }

    public static int getLastCode() {
        return lastCode;
    }

    public static void setLastCode(int lastCode) {
        MockLocationChecker.lastCode = lastCode;
    }

    public void updateOutdoorState(boolean indoorFloor, long outdoorTime){
        this.outdoor = indoorFloor;
        this.lastOutdoorTime = outdoorTime;
        Logger2.debug("FakeLocationProcess", "updateInOrOutState,outDoor=" + outdoor + ", lastOutdoorTime=" + lastOutdoorTime);
    }

    public void parseRmcSentence(long timestampNs, String nmeaMsg){
        if (nmeaMsg == null || nmeaMsg.length() <= 5) {
            return;
        }

        int indexOf = nmeaMsg.indexOf(",");
        String header = null;
        if (indexOf > 0) {
            header = nmeaMsg.substring(0, indexOf).trim();
        }

        // Requiring more than five characters keeps charAt(3) in range and matches the
        // six-character RMC tags.
        if (header == null || header.length() <= 5) {
            return;
        }
        // The character test rejects most other sentences cheaply before the four string
        // comparisons.
        if (header.charAt(3) != 'R' || (!"$GPRMC".equals(header) && !"$GNRMC".equals(header) && !"$BDRMC".equals(header) && !"$GLRMC".equals(header))) {
            return;
        }
        String[] split = nmeaMsg.split(",");
        // In the standard RMC layout, field 2 is the status, with A meaning valid, and fields 3
        // and 5 are latitude and longitude, so at least six fields are needed.
        if (split != null && split.length >= 6 && "A".equals(split[2])) {
            try {
                mockLocation.setLatitude(CoordinateParser.parse(split[3]));
                mockLocation.setLongitude(CoordinateParser.parse(split[5]));
                // The reference gets this device's current time, not the sentence time or
                // timestampNs.
                mockLocation.setTime(System.currentTimeMillis());
                Logger2.info("FakeLocationProcess", "GPRMC:Lat:" + CoordinateParser.parse(split[3]) + ",Lng" + CoordinateParser.parse(split[5]));
            } catch (Exception e) {
                Logger2.error("FakeLocationProcess", "<" + nmeaMsg + ">", e);
            }
        }
    }
}
