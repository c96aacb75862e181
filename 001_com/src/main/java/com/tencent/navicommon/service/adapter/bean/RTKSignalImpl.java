/*
 * A mutable RTK fix that stores each value RTKSignal exposes in a plain field with a getter and a
 * setter, and inherits the base location fields from LocationSignalImpl. A producer fills it
 * through the setters and consumers read it through the interface. toDataFormat writes a $RTK
 * record made of the parent's record followed by rtkStatus.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

@Keep
public class RTKSignalImpl extends LocationSignalImpl implements RTKSignal {

    /**
     * Every field below defaults to zero until set, and no setter range-checks or converts its
     * input.
     */
    private int gpsWeek; //当前周数

    /**
     * Held as a double, unlike the float fields, so the time of week keeps more precision.
     */
    private double timeOfWeek;
    private float stdLatitude;
    private float stdLongitude;
    private float stdHeight;
    private float stdVelNorth;
    private float stdVelEast;
    private float stdVelUp;
    private float stdRoll;
    private float stdPitch;
    private float stdAzimuth;   //当前航向误差
    private int satelliteNumDfrg;  //参与计算的卫星数量
    private float velUp;
    private int rtkSource;
    /**
     * The only field of this class that toDataFormat writes; all the others reach consumers only
     * through getters.
     */
    private int rtkStatus;
    private float gnssElipsoid;
    private float undulation;

    private float azimuth; //当前航向
    private float tdop;    //当前卫星精度因子
    private float velNorth;
    private float velEast;
    private float pitch;
    private float roll;   //横滚角
    private int satelliteNumTracking; //跟踪卫星数量

    @Override
    public float getAzimuth() {
        return azimuth;
    }

    @Override
    public float getGnssElipsoid() {
        return gnssElipsoid;
    }

    @Override
    public int getGpsWeek() {
        return gpsWeek;
    }

    @Override
    public float getPitch() {
        return pitch;
    }

    @Override
    public float getRoll() {
        return roll;
    }

    public int getRtkSource() {
        return rtkSource;
    }

    public int getRtkStatus() {
        return rtkStatus;
    }

    public int getSatelliteNumDfrg() {
        return satelliteNumDfrg;
    }

    public int getSatelliteNumTracking() {
        return satelliteNumTracking;
    }

    public float getStdAzimuth() {
        return stdAzimuth;
    }

    public float getStdHeight() {
        return stdHeight;
    }

    public float getStdLatitude() {
        return stdLatitude;
    }

    public float getStdLongitude() {
        return stdLongitude;
    }

    public float getStdPitch() {
        return stdPitch;
    }

    public float getStdRoll() {
        return stdRoll;
    }

    public float getStdVelEast() {
        return stdVelEast;
    }

    public float getStdVelNorth() {
        return stdVelNorth;
    }

    public float getStdVelUp() {
        return stdVelUp;
    }

    @Override
    public float getTdop() {
        return tdop;
    }

    @Override
    public double getTimeOfWeek() {
        return timeOfWeek;
    }

    public float getUndulation() {
        return undulation;
    }

    public float getVelEast() {
        return velEast;
    }

    public float getVelNorth() {
        return velNorth;
    }

    public float getVelUp() {
        return velUp;
    }

    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    public void setGnssElipsoid(float gnssElipsoid) {
        this.gnssElipsoid = gnssElipsoid;
    }

    public void setGpsWeek(int gpsWeek) {
        this.gpsWeek = gpsWeek;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setRtkSource(int rtkSource) {
        this.rtkSource = rtkSource;
    }

    /**
     * Stored as passed; nothing here checks it against the code constants on RTKSignal, so any int
     * reaches toDataFormat.
     */
    public void setRtkStatus(int rtkStatus) {
        this.rtkStatus = rtkStatus;
    }

    public void setSatelliteNumDfrg(int satelliteNumDfrg) {
        this.satelliteNumDfrg = satelliteNumDfrg;
    }

    public void setSatelliteNumTracking(int satelliteNumTracking) {
        this.satelliteNumTracking = satelliteNumTracking;
    }

    public void setStdAzimuth(float stdAzimuth) {
        this.stdAzimuth = stdAzimuth;
    }

    public void setStdHeight(float stdHeight) {
        this.stdHeight = stdHeight;
    }

    public void setStdLatitude(float stdLatitude) {
        this.stdLatitude = stdLatitude;
    }

    public void setStdLongitude(float stdLongitude) {
        this.stdLongitude = stdLongitude;
    }

    public void setStdPitch(float stdPitch) {
        this.stdPitch = stdPitch;
    }

    public void setStdRoll(float stdRoll) {
        this.stdRoll = stdRoll;
    }

    public void setStdVelEast(float stdVelEast) {
        this.stdVelEast = stdVelEast;
    }

    public void setStdVelNorth(float stdVelNorth) {
        this.stdVelNorth = stdVelNorth;
    }

    public void setStdVelUp(float stdVelUp) {
        this.stdVelUp = stdVelUp;
    }

    public void setTdop(float tdop) {
        this.tdop = tdop;
    }

    public void setTimeOfWeek(double timeOfWeek) {
        this.timeOfWeek = timeOfWeek;
    }

    public void setUndulation(float undulation) {
        this.undulation = undulation;
    }

    public void setVelEast(float velEast) {
        this.velEast = velEast;
    }

    public void setVelNorth(float velNorth) {
        this.velNorth = velNorth;
    }

    public void setVelUp(float velUp) {
        this.velUp = velUp;
    }

    @Override
    public String toDataFormat() {
        // The output is the $RTK marker, then the text from LocationSignalImpl.toDataFormat
        // inserted as is, then rtkStatus with a trailing space, so the parent's own spacing
        // decides how those tokens split.
        StringBuilder dataBuilder = new StringBuilder();
        dataBuilder.append("$RTK" + " ");
        dataBuilder.append(super.toDataFormat());
        dataBuilder.append(rtkStatus + " ");
        return dataBuilder.toString();
    }
}
