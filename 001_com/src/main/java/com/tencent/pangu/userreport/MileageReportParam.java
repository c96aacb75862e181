/*
 * Carries one trip's mileage report to UserInfoReportService.reportMileage through plain getters
 * and setters over private fields; nothing is checked here, so the caller must set the required
 * fields before reporting.
 */
package com.tencent.pangu.userreport;

public class MileageReportParam {

    // 必须
    // "0": 驾车,"2": 公交,"8": 步行,"9":速驾
    private int trackType;
    /**
     * The fields from trackType through sessionId are the required ones; if never set, the numeric
     * fields stay 0 and the object fields stay null.
     */
    private long totalDistance;
    private long totalTime;
    private long startTime;
    private long endTime;
    /**
     * Start and end points are held by reference, so later changes to the NavPoiParam objects show
     * up in this report.
     */
    private NavPoiParam start;
    private NavPoiParam end;
    private String sessionId;

    // 可选
    private String primaryId;
    /**
     * trackUrl and trackMd5, together with primaryId, are optional and may stay null.
     */
    private String trackUrl;
    private String trackMd5;

    public NavPoiParam getEnd() {
        return end;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public NavPoiParam getStart() {
        return start;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTotalDistance() {
        return totalDistance;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getTrackMd5() {
        return trackMd5;
    }

    public int getTrackType() {
        return trackType;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setEnd(NavPoiParam end) {
        this.end = end;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStart(NavPoiParam start) {
        this.start = start;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalDistance(long totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setTrackMd5(String trackMd5) {
        this.trackMd5 = trackMd5;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    /**
     * Logs only the type, distance, times and session id; the start and end points, primaryId,
     * trackUrl and trackMd5 are left out.
     */
    @Override
    public String toString() {
        return "MileageReportParam{" +
                "trackType=" + trackType +
                ", totalDistance=" + totalDistance +
                ", totalTime=" + totalTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
