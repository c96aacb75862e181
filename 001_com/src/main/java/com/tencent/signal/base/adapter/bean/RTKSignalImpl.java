/*
 * Holds one RTK positioning sample as public mutable fields on top of the inherited location data.
 * Each RTKSignal getter answers from its field, and each field has a setter. Fields are written
 * either directly or through the setters, read through the getters, and flattened by toDataFormat
 * into one space-separated record. The record starts with $RTK, then the parent class's record,
 * then every field in declaration order.
 */
package com.tencent.signal.base.adapter.bean;

import androidx.annotation.Keep;

@Keep
public class RTKSignalImpl extends LocationSignalImpl implements RTKSignal {
    /**
     * Returned by getRtkStatus. setRtkStatus stores any int, so values outside the RTKSignal codes
     * 0 to 11 pass through unchanged.
     */
    public int rtkStatus;
    /**
     * Has no getter in RTKSignal, so it can be read only as a public field; it is written into the
     * record right after the status.
     */
    public int rtkSource;
    public float velNorth;
    public float velEast;
    public float velUp;
    public float roll;
    public float pitch;
    public float azimuth;
    public float stdLatitude;
    public float stdLongitude;
    public float stdPosHori;
    public float stdHeight;
    public float stdVelNorth;
    public float stdVelEast;
    public float stdVelHori;
    public float stdVelUp;
    public float stdRoll;
    public float stdPitch;
    public float stdAzimuth;
    public double timeOfWeek;
    public int gpsWeek;
    public float tdop;
    public float gnssElipsoid;
    public float undulation;
    public int satelliteNumTracking;
    public int satelliteNumDfrg;

    /**
     * Each getter returns its public field unchanged, so a direct write to the field and a setter
     * call are seen the same way.
     */
    @Override
    public int getRtkStatus() {
        return rtkStatus;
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
    public float getRoll() {
        return roll;
    }

    @Override
    public float getPitch() {
        return pitch;
    }

    @Override
    public float getAzimuth() {
        return azimuth;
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
    public float getStdPosHori() {
        return stdPosHori;
    }

    @Override
    public float getStdHeight() {
        return stdHeight;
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
    public float getStdVelHori() {
        return stdVelHori;
    }

    @Override
    public float getStdVelUp() {
        return stdVelUp;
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
    public double getTimeOfWeek() {
        return timeOfWeek;
    }

    @Override
    public int getGpsWeek() {
        return gpsWeek;
    }

    @Override
    public float getTdop() {
        return tdop;
    }

    @Override
    public float getGnssElipsoid() {
        return gnssElipsoid;
    }

    @Override
    public float getUndulation() {
        return undulation;
    }

    @Override
    public int getSatelliteNumTracking() {
        return satelliteNumTracking;
    }

    @Override
    public int getSatelliteNumDfrg() {
        return satelliteNumDfrg;
    }

    public void setRtkStatus(int rtkStatus) {
        this.rtkStatus = rtkStatus;
    }

    /**
     * Stores the argument unchanged in rtkSource, with no range check.
     */
    public void setRtkSource(int match) {
        rtkSource = match;
    }

    public void setVelNorth(float velNorth) {
        this.velNorth = velNorth;
    }

    public void setVelEast(float velEast) {
        this.velEast = velEast;
    }

    public void setVelUp(float velUp) {
        this.velUp = velUp;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    public void setStdLatitude(float stdLatitude) {
        this.stdLatitude = stdLatitude;
    }

    public void setStdLongitude(float stdLongitude) {
        this.stdLongitude = stdLongitude;
    }

    public void setStdPosHori(float stdPosHori) {
        this.stdPosHori = stdPosHori;
    }

    public void setStdHeight(float stdHeight) {
        this.stdHeight = stdHeight;
    }

    public void setStdVelNorth(float stdVelNorth) {
        this.stdVelNorth = stdVelNorth;
    }

    public void setStdVelEast(float stdVelEast) {
        this.stdVelEast = stdVelEast;
    }

    public void setStdVelHori(float stdVelHori) {
        this.stdVelHori = stdVelHori;
    }

    public void setStdVelUp(float stdVelUp) {
        this.stdVelUp = stdVelUp;
    }

    public void setStdRoll(float stdRoll) {
        this.stdRoll = stdRoll;
    }

    public void setStdPitch(float stdPitch) {
        this.stdPitch = stdPitch;
    }

    public void setStdAzimuth(float stdAzimuth) {
        this.stdAzimuth = stdAzimuth;
    }

    public void setTimeOfWeek(double timeOfWeek) {
        this.timeOfWeek = timeOfWeek;
    }

    public void setGpsWeek(int gpsWeek) {
        this.gpsWeek = gpsWeek;
    }

    public void setTdop(float tdop) {
        this.tdop = tdop;
    }

    public void setGnssElipsoid(float gnssElipsoid) {
        this.gnssElipsoid = gnssElipsoid;
    }

    public void setUndulation(float undulation) {
        this.undulation = undulation;
    }

    public void setSatelliteNumTracking(int satelliteNumTracking) {
        this.satelliteNumTracking = satelliteNumTracking;
    }

    public void setSatelliteNumDfrg(int satelliteNumDfrg) {
        this.satelliteNumDfrg = satelliteNumDfrg;
    }

    /**
     * Appends $RTK, the parent's record and 26 values, each followed by one space, so the result
     * ends in a space. The values carry no labels and their meaning comes only from their
     * position, so inserting a field would shift every later value. Float fields use Java's
     * default formatting, so 0.5f prints as 0.5 and 1.0E-4f stays in exponent form.
     */
    @Override
    public String toDataFormat() {
        StringBuilder sb = new StringBuilder();
        // Any separator after the parent's record must come from the parent's own output, because
        // none is added here.
        sb.append("$RTK ").append(super.toDataFormat());
        sb.append(rtkStatus).append(" ");
        sb.append(rtkSource).append(" ");
        sb.append(velNorth).append(" ");
        sb.append(velEast).append(" ");
        sb.append(velUp).append(" ");
        sb.append(roll).append(" ");
        sb.append(pitch).append(" ");
        sb.append(azimuth).append(" ");
        sb.append(stdLatitude).append(" ");
        sb.append(stdLongitude).append(" ");
        sb.append(stdPosHori).append(" ");
        sb.append(stdHeight).append(" ");
        sb.append(stdVelNorth).append(" ");
        sb.append(stdVelEast).append(" ");
        sb.append(stdVelHori).append(" ");
        sb.append(stdVelUp).append(" ");
        sb.append(stdRoll).append(" ");
        sb.append(stdPitch).append(" ");
        sb.append(stdAzimuth).append(" ");
        // timeOfWeek is a double, so it prints with double precision, for example 345600.25,
        // unlike the float fields around it.
        sb.append(timeOfWeek).append(" ");
        sb.append(gpsWeek).append(" ");
        sb.append(tdop).append(" ");
        sb.append(gnssElipsoid).append(" ");
        sb.append(undulation).append(" ");
        sb.append(satelliteNumTracking).append(" ");
        sb.append(satelliteNumDfrg).append(" ");
        return sb.toString();
    }
}
