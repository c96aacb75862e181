/*
 * Holds one location fix as plain mutable fields: position and altitude, accuracy, bearing, speed,
 * DOP values, satellite count, a broken-down date and time, tick time and timestamp, and several
 * int and double status values. Values go in through setters and come out unchanged through the
 * LocationSignal getters, with no checks or conversions. Three interface getters (direction, delta
 * speed and delta angle) have no field or setter behind them and always return 0. The seconds
 * field is readable under two getter names. toString covers every field but one, so a maintainer
 * adding a field must decide whether it belongs there too.
 */
package com.tencent.tsdm.location.impl;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.LocationSignal;

@Keep
public class LocationSignalImpl implements LocationSignal {
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private int type;
    private int gpsAvailable;
    private int satelliteNum;
    private int sourceForRoute;
    private float hdop;
    private float Vdop;
    private float pdop;
    /**
     * The date and time are kept as six separate ints with no calendar check, so a value such as
     * month 13 passed to a setter comes back as is.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int seconds;
    /**
     * tickTime and timestamp are independent, and no setter or getter converts between them.
     */
    private long tickTime;
    private long timestamp;
    private int motion;
    private double mainConfidence;
    private double quality;
    private int inOut;
    /**
     * An int rather than a boolean, and any value set is returned unchanged.
     */
    private int isEncrypted;

    @Override
    public float getAccuracy() {
        return accuracy;
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public float getBearing() {
        return bearing;
    }

    @Override
    public int getDay() {
        return day;
    }

    /**
     * No field backs this getter, so it returns 0 no matter what was set; bearing is kept
     * separately.
     */
    @Override
    public float getDirection() {
        return 0;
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
    public int getHour() {
        return hour;
    }

    @Override
    public int getInOut() {
        return inOut;
    }

    @Override
    public int getIsEncrypted() {
        return isEncrypted;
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
    public double getMainConfidence() {
        return mainConfidence;
    }

    @Override
    public int getMinute() {
        return minute;
    }

    @Override
    public int getMonth() {
        return month;
    }

    @Override
    public int getMotion() {
        return motion;
    }

    @Override
    public float getPdop() {
        return pdop;
    }

    @Override
    public double getQuality() {
        return quality;
    }

    /**
     * Constant 0 like getDirection, with no delta-speed field or setter.
     */
    @Override
    public float getDeltaSpeed() {
        return 0;
    }

    /**
     * Also constant 0, with no field or setter.
     */
    @Override
    public float getDeltaAngle() {
        return 0;
    }

    @Override
    public int getSatelliteNum() {
        return satelliteNum;
    }

    @Override
    public int getSecond() {
        return seconds;
    }

    public int getSeconds() {
        return seconds;
    }

    @Override
    public int getSourceForRoute() {
        return sourceForRoute;
    }

    @Override
    public float getSpeed() {
        return speed;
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
    public int getType() {
        return type;
    }

    @Override
    public float getVdop() {
        return Vdop;
    }

    @Override
    public int getYear() {
        return year;
    }

    /**
     * Setters store values unchanged, and no check ties accuracy, speed or the DOP values to any
     * other field.
     */
    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setGpsAvailable(int gpsAvailable) {
        this.gpsAvailable = gpsAvailable;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public void setIsEncrypted(int isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMainConfidence(double mainConfidence) {
        this.mainConfidence = mainConfidence;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMotion(int motion) {
        this.motion = motion;
    }

    public void setPdop(float pdop) {
        this.pdop = pdop;
    }

    public void setQuality(double quality) {
        this.quality = quality;
    }

    public void setSatelliteNum(int satelliteNum) {
        this.satelliteNum = satelliteNum;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setSourceForRoute(int sourceForRoute) {
        this.sourceForRoute = sourceForRoute;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes the capitalised field Vdop, which getVdop and toString read.
     */
    public void setVdop(float vdop) {
        Vdop = vdop;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Prints twenty-five of the twenty-six fields in declaration order, leaving out isEncrypted.
     */
    @Override
    public String toString() {
        return "LocationSignalImpl{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", bearing=" + bearing +
                ", speed=" + speed +
                ", type=" + type +
                ", gpsAvailable=" + gpsAvailable +
                ", satelliteNum=" + satelliteNum +
                ", sourceForRoute=" + sourceForRoute +
                ", hdop=" + hdop +
                ", Vdop=" + Vdop +
                ", pdop=" + pdop +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", seconds=" + seconds +
                ", tickTime=" + tickTime +
                ", timestamp=" + timestamp +
                ", motion=" + motion +
                ", mainConfidence=" + mainConfidence +
                ", quality=" + quality +
                ", inOut=" + inOut +
                '}';
    }
}
