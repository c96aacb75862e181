/*
 * Carries one AD fusion signal as plain mutable fields. Each value is written through its own
 * setter and read back unchanged through the getter that ADFusionSignal requires, with no
 * validation, conversion or derived values. The fields cover position (latitude, longitude, an
 * altitude array, speed), GPS availability and HDOP/VDOP, two time values plus a lane match time,
 * and a group of lane values such as ID, index, distances, counts and status. toString dumps the
 * whole state for logging, so any field added here also needs adding there.
 */
package com.tencent.tsdm.location.impl;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.map.fusionlocation.ADFusionSignal;

@Keep
public class ADFusionSignalImpl implements ADFusionSignal {
    private double latitude;
    private double longitude;
    /**
     * Unlike the numeric fields, which default to zero, this array starts as null and stays null
     * until setAltitude is called. getAltitude can therefore return null.
     */
    private float[] altitude = null;
    private float speed;
    private int gpsAvailable;
    private float hdop;
    private float vdop;
    /**
     * tickTime and timestamp are two independent longs, and neither is derived from the other.
     */
    private long tickTime;
    private long timestamp;
    /**
     * The lane values are opaque ints and doubles to this class, and nothing checks one against
     * another.
     */
    private int laneID;
    private int laneIndex;
    private int status;
    /**
     * laneDisL and laneDisR are stored separately, with no sign or range check.
     */
    private double laneDisL;
    private double laneDisR;
    private int laneNum;
    private int laneCnt;
    private int pLaneline;
    private int chaneLane;
    private long laneMatchTime;

    @Override
    public float[] getAltitude() {
        return altitude;
    }

    @Override
    public int getChaneLane() {
        return chaneLane;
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
    public int getLaneCnt() {
        return laneCnt;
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
    public int getLaneID() {
        return laneID;
    }

    @Override
    public int getLaneIndex() {
        return laneIndex;
    }

    @Override
    public long getLaneMatchTime() {
        return laneMatchTime;
    }

    @Override
    public int getLaneNum() {
        return laneNum;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public int getPLaneline() {
        return pLaneline;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public int getStatus() {
        return status;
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
    public float getVdop() {
        return vdop;
    }

    /**
     * The array reference itself is stored and later returned by getAltitude, so changes made to
     * it by either the caller or a reader are visible through this object.
     */
    public void setAltitude(float[] altitude) {
        this.altitude = altitude;
    }

    public void setChaneLane(int chaneLane) {
        this.chaneLane = chaneLane;
    }

    public void setGpsAvailable(int gpsAvailable) {
        this.gpsAvailable = gpsAvailable;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public void setLaneCnt(int laneCnt) {
        this.laneCnt = laneCnt;
    }

    public void setLaneDisL(double laneDisL) {
        this.laneDisL = laneDisL;
    }

    public void setLaneDisR(double laneDisR) {
        this.laneDisR = laneDisR;
    }

    public void setLaneID(int laneID) {
        this.laneID = laneID;
    }

    public void setLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }

    public void setLaneMatchTime(long laneMatchTime) {
        this.laneMatchTime = laneMatchTime;
    }

    public void setLaneNum(int laneNum) {
        this.laneNum = laneNum;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPLaneline(int pLaneline) {
        this.pLaneline = pLaneline;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVdop(float vdop) {
        this.vdop = vdop;
    }

    /**
     * Prints all nineteen fields in declaration order, with the vdop value shown under the label
     * Vdop.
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
