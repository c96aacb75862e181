/*
 * Adds RTK fields to the location data inherited from LocationSignalImpl: attitude angles,
 * velocity components, their standard deviations, satellite counts, GPS week time, and RTK source
 * and status. Each field is written by its setter and read back unchanged by the matching
 * RTKSignal getter, with no unit conversion or range check. Fields that were never set read as 0.
 */
package com.tencent.tsdm.location.impl;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.RTKSignal;

@Keep
public class RTKSignalImpl extends LocationSignalImpl implements RTKSignal {

    /**
     * pitch, roll and azimuth are stored as floats exactly as they are passed to their setters.
     */
    private float pitch;
    private float roll;
    private float azimuth;
    private float undulation;
    private float gnssElipsoid;
    private float velNorth;
    private float velEast;
    private float velUp;
    /**
     * Each std field is set on its own, and no method in the class combines them.
     */
    private float stdLatitude;
    private float stdLongitude;
    private float stdHeight;
    private float stdRoll;
    private float stdPitch;
    private float stdAzimuth;
    private float stdVelNorth;
    private float stdVelEast;
    private float stdVelUp;
    /**
     * Both satellite counts are plain ints, and no code here relates one to the other.
     */
    private int satelliteNumTracking;
    private int satelliteNumDfrg;
    private float tdop;
    /**
     * GPS time is split into an int week and a double timeOfWeek, so fractional time-of-week
     * values are kept.
     */
    private int gpsWeek;
    private double timeOfWeek;
    /**
     * rtkSource and rtkStatus are ints stored as given; the class attaches no meaning to their
     * values.
     */
    private int rtkSource;
    private int rtkStatus;

    @Override
    public float getPitch() {
        return pitch;
    }

    @Override
    public float getRoll() {
        return roll;
    }

    @Override
    public float getAzimuth() {
        return azimuth;
    }

    @Override
    public float getUndulation() {
        return undulation;
    }

    @Override
    public float getGnssElipsoid() {
        return gnssElipsoid;
    }

    @Override
    public float getVelNorth() {
        return velNorth;
    }

    @Override
    public float getVelEast() {
        return velEast;
    }

    @Override
    public float getVelUp() {
        return velUp;
    }

    @Override
    public float getStdLatitude() {
        return stdLatitude;
    }

    @Override
    public float getStdLongitude() {
        return stdLongitude;
    }

    @Override
    public float getStdHeight() {
        return stdHeight;
    }

    @Override
    public float getStdRoll() {
        return stdRoll;
    }

    @Override
    public float getStdPitch() {
        return stdPitch;
    }

    @Override
    public float getStdAzimuth() {
        return stdAzimuth;
    }

    @Override
    public float getStdVelNorth() {
        return stdVelNorth;
    }

    @Override
    public float getStdVelEast() {
        return stdVelEast;
    }

    @Override
    public float getStdVelUp() {
        return stdVelUp;
    }

    @Override
    public int getSatelliteNumTracking() {
        return satelliteNumTracking;
    }

    @Override
    public int getSatelliteNumDfrg() {
        return satelliteNumDfrg;
    }

    @Override
    public float getTdop() {
        return tdop;
    }

    @Override
    public int getGpsWeek() {
        return gpsWeek;
    }

    @Override
    public double getTimeOfWeek() {
        return timeOfWeek;
    }

    @Override
    public int getRtkSource() {
        return rtkSource;
    }

    @Override
    public int getRtkStatus() {
        return rtkStatus;
    }

    /**
     * Returns the constant 0, whatever stdLatitude and stdLongitude hold.
     */
    @Override
    public float getStdPosHori() {
        return 0;
    }

    /**
     * Also returns the constant 0 and does not use stdVelNorth or stdVelEast.
     */
    @Override
    public float getStdVelHori() {
        return 0;
    }

    /**
     * The setters need no particular order; each one simply overwrites its own field.
     */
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
}
