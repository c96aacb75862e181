/*
 * Plain data holder for the timing of two stages, positioning and match correction. Each stage has
 * a start time and a success time, kept both as a string and as a millisecond count, plus one
 * use-time value per stage. Nothing here computes or checks values: strings stay null and numbers
 * stay 0 until a setter is called, and each getter returns whatever was last set. No field is
 * final and there is no synchronisation, so a caller that shares an instance across threads must
 * order those accesses itself.
 */
package com.tencent.wecarnavi.business.location;

public class LocationTimeInfoBean {

    private String locationStartTime;//定位开始时间
    private String locationSuccessfulTime;//定位成功时间
    private long locationStartTimeInMilliseconds;//定位开始时间的毫秒数
    private long locationSuccessfulTimeInMilliseconds;//定位成功时间的毫秒数;
    /**
     * String form of the match start time; its millisecond counterpart is
     * locationMatchStartTimeInMilliseconds, and the two are set independently.
     */
    private String locationMatchStartTime;
    /**
     * String form of the match success time, paired with
     * locationMatchSuccessfulTimeInMilliseconds.
     */
    private String locationMatchSuccessfulTime;
    private long locationMatchStartTimeInMilliseconds; // 纠偏开始时间的毫秒;
    private long locationMatchSuccessfulTimeInMilliseconds; // 纠偏成功时间的毫秒数;

    /**
     * Set directly by callers; this class does not derive it from the match start and success
     * times, so keeping it consistent with them is the caller's job.
     */
    private long locationMatchSuccessfulUseTime;
    /**
     * Likewise set directly, not computed from the positioning start and success times.
     */
    private long locationSuccessfulUseTime;

    public String getLocationMatchStartTime() {
        return locationMatchStartTime;
    }

    public long getLocationMatchStartTimeInMilliseconds() {
        return locationMatchStartTimeInMilliseconds;
    }

    public String getLocationMatchSuccessfulTime() {
        return locationMatchSuccessfulTime;
    }

    public long getLocationMatchSuccessfulTimeInMilliseconds() {
        return locationMatchSuccessfulTimeInMilliseconds;
    }

    public long getLocationMatchSuccessfulUseTime() {
        return locationMatchSuccessfulUseTime;
    }

    public String getLocationStartTime() {
        return locationStartTime;
    }

    public long getLocationStartTimeInMilliseconds() {
        return locationStartTimeInMilliseconds;
    }

    public String getLocationSuccessfulTime() {
        return locationSuccessfulTime;
    }

    public long getLocationSuccessfulTimeInMilliseconds() {
        return locationSuccessfulTimeInMilliseconds;
    }

    public long getLocationSuccessfulUseTime() {
        return locationSuccessfulUseTime;
    }

    public void setLocationMatchStartTime(String locationMatchStartTime) {
        this.locationMatchStartTime = locationMatchStartTime;
    }

    public void setLocationMatchStartTimeInMilliseconds(long locationMatchStartTimeInMilliseconds) {
        this.locationMatchStartTimeInMilliseconds = locationMatchStartTimeInMilliseconds;
    }

    public void setLocationMatchSuccessfulTime(String locationMatchSuccessfulTime) {
        this.locationMatchSuccessfulTime = locationMatchSuccessfulTime;
    }

    public void setLocationMatchSuccessfulTimeInMilliseconds(long locationMatchSuccessfulTimeInMilliseconds) {
        this.locationMatchSuccessfulTimeInMilliseconds = locationMatchSuccessfulTimeInMilliseconds;
    }

    public void setLocationMatchSuccessfulUseTime(long locationMatchSuccessfulUseTime) {
        this.locationMatchSuccessfulUseTime = locationMatchSuccessfulUseTime;
    }

    public void setLocationStartTime(String locationStartTime) {
        this.locationStartTime = locationStartTime;
    }

    public void setLocationStartTimeInMilliseconds(long locationStartTimeInMilliseconds) {
        this.locationStartTimeInMilliseconds = locationStartTimeInMilliseconds;
    }

    public void setLocationSuccessfulTime(String locationSuccessfulTime) {
        this.locationSuccessfulTime = locationSuccessfulTime;
    }

    public void setLocationSuccessfulTimeInMilliseconds(long locationSuccessfulTimeInMilliseconds) {
        this.locationSuccessfulTimeInMilliseconds = locationSuccessfulTimeInMilliseconds;
    }

    public void setLocationSuccessfulUseTime(long locationSuccessfulUseTime) {
        this.locationSuccessfulUseTime = locationSuccessfulUseTime;
    }

    /**
     * Prints the string and millisecond forms of the four start and success times; the two
     * use-time fields are not part of the output, so logs built from it do not show them.
     */
    @Override
    public String toString() {
        return "LocationTimeInfoBean{" +
                "locationStartTime='" + locationStartTime + '\'' +
                ", locationSuccessfulTime='" + locationSuccessfulTime + '\'' +
                ", locationStartTimeInMilliseconds=" + locationStartTimeInMilliseconds +
                ", locationSuccessfulTimeInMilliseconds=" + locationSuccessfulTimeInMilliseconds +
                ", locationMatchStartTime='" + locationMatchStartTime + '\'' +
                ", locationMatchSuccessfulTime='" + locationMatchSuccessfulTime + '\'' +
                ", locationMatchStartTimeInMilliseconds=" + locationMatchStartTimeInMilliseconds +
                ", locationMatchSuccessfulTimeInMilliseconds=" + locationMatchSuccessfulTimeInMilliseconds +
                '}';
    }
}
