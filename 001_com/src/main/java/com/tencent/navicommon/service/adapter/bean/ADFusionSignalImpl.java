/*
 * Mutable holder behind ADFusionSignal. Every setter stores its argument unchanged, with no range
 * or null checks, and the matching getter returns it. Numeric fields start at zero and altitude
 * starts at null until they are set. Nothing synchronizes access, so a caller that fills an
 * instance on one thread and reads it on another must publish it itself. toString lists every
 * field on one line.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.NonNull;

public class ADFusionSignalImpl implements ADFusionSignal {
    private double latitude;
    private double longitude;
    /**
     * The only reference field; it holds whatever array the caller passed, so the caller decides
     * its length and contents.
     */
    private float[] altitude;
    private float speed;
    private int gpsAvailable;
    private float hdop;
    private float vdop;
    private long tickTime;
    private long timestamp;
    private int laneID;
    private int laneIndex;
    private int status;
    private double laneDisL;
    private double laneDisR;
    private int laneNum;
    private int laneCnt;
    private int pLaneline;
    private int chaneLane;
    private long laneMatchTime;


    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public float[] getAltitude() {
        // Returns the stored array itself, not a copy, so any change made through the result is
        // seen by every later reader.
        return altitude;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public int getGpsAvailable() {
        return gpsAvailable;
    }

    @Override
    public float getHdop() {
        return hdop;
    }

    @Override
    public float getVdop() {
        return vdop;
    }

    @Override
    public long getTickTime() {
        return tickTime;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getLaneID() {
        return laneID;
    }

    @Override
    public int getLaneIndex() {
        return laneIndex;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public double getLaneDisL() {
        return laneDisL;
    }

    @Override
    public double getLaneDisR() {
        return laneDisR;
    }

    @Override
    public int getLaneNum() {
        return laneNum;
    }

    @Override
    public int getLaneCnt() {
        return laneCnt;
    }

    @Override
    public int getPLaneline() {
        return pLaneline;
    }

    @Override
    public int getChaneLane() {
        return chaneLane;
    }

    @Override
    public long getLaneMatchTime() {
        return laneMatchTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Keeps the caller's array reference, so later writes the caller makes to that array show up
     * here too.
     */
    public void setAltitude(float[] altitude) {
        this.altitude = altitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Any int is accepted; the class gives the values no meaning of its own.
     */
    public void setGpsAvailable(int gpsAvailable) {
        this.gpsAvailable = gpsAvailable;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public void setVdop(float vdop) {
        this.vdop = vdop;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    /**
     * Set independently of tickTime; no setter checks one against the other or derives one from
     * the other.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLaneID(int laneID) {
        this.laneID = laneID;
    }

    public void setLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLaneDisL(double laneDisL) {
        this.laneDisL = laneDisL;
    }

    public void setLaneDisR(double laneDisR) {
        this.laneDisR = laneDisR;
    }

    public void setLaneNum(int laneNum) {
        this.laneNum = laneNum;
    }

    public void setLaneCnt(int laneCnt) {
        this.laneCnt = laneCnt;
    }

    public void setPLaneline(int pLaneline) {
        this.pLaneline = pLaneline;
    }

    public void setChaneLane(int chaneLane) {
        this.chaneLane = chaneLane;
    }

    public void setLaneMatchTime(long laneMatchTime) {
        this.laneMatchTime = laneMatchTime;
    }

    /**
     * The altitude array is concatenated through its default Object string (type and hash), so its
     * elements do not appear; a null array prints as null.
     */
    @NonNull
    @Override
    public String toString() {
        return "ADFusionSignalImpl{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", speed=" + speed +
                ", gpsAvailable=" + gpsAvailable +
                ", hdop=" + hdop +
                ", Vdop=" + vdop +
                ", tickTime=" + tickTime +
                ", timestamp=" + timestamp +
                ", laneID=" + laneID +
                ", laneIndex=" + laneIndex +
                ", status=" + status +
                ", laneDisL=" + laneDisL +
                ", laneDisR=" + laneDisR +
                ", laneNum=" + laneNum +
                ", laneCnt=" + laneCnt +
                ", pLaneline=" + pLaneline +
                ", chaneLane=" + chaneLane +
                ", laneMatchTime=" + laneMatchTime +
                '}';
    }
}
