/*
 * Records how often a destination POI, keyed by its id, has been passed, together with when that
 * id was first recorded; the manager stores it as JSON and reads it back. Only setPoiId stamps the
 * record time, so the two-argument constructor leaves it at 0.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.destination;

public class DestNodePassedInfo {
    private static final int MAX_COUNT = 2;
    private long firstRecordTime;
    private String poiId;
    private int passedTimes;

    public long getFirstRecordTime() {
        return firstRecordTime;
    }

    public int getPassedTimes() {
        return passedTimes;
    }

    public String getPoiId() {
        return poiId;
    }

    /**
     * With the limit of 2, a count of 1 gives false, while 2 or more gives true.
     */
    public boolean isPassedMaxTimes() {
        return passedTimes >= MAX_COUNT;
    }

    /**
     * 传入的记录是否比当前记录更早
     */

    public boolean isRecordEarly(DestNodePassedInfo destNodePassedInfo) {
        return destNodePassedInfo.getFirstRecordTime() < firstRecordTime;
    }

    public void setPassedTimes(int passedTimes) {
        this.passedTimes = passedTimes;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
        this.firstRecordTime = System.currentTimeMillis();
    }

    public DestNodePassedInfo(String poiId, int passedTimes) {
        this.poiId = poiId;
        this.passedTimes = passedTimes;
    }

    public DestNodePassedInfo() {
    }
}
