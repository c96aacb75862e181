/*
 * Mutable implementation of LocationSignal. Its fields are set one by one through setters and read
 * through the interface getters. toDataFormat turns them into one space-separated "$GPS" line, and
 * toString into a labelled single-line dump. Nothing is validated or derived; every getter returns
 * the stored value unchanged.
 */
package com.tencent.signal.base.adapter.bean;

import androidx.annotation.Keep;

@Keep
public class LocationSignalImpl implements LocationSignal {

    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private float direction;
    private float deltaAngle;
    private float deltaSpeed;
    private int type;
    private int gpsAvailable;
    private int satelliteNum;
    private int sourceForRoute;
    private float hdop;
    private float vdop;
    private float pdop;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * The field is plural, but the interface getter is getSecond; getSeconds and setSeconds use
     * the field name.
     */
    private int seconds;
    private long tickTime;
    private long timestamp;
    private int motion;
    private double mainConfidence;
    private double quality;
    private int inOut;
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

    @Override
    public float getDeltaAngle() {
        return deltaAngle;
    }

    @Override
    public float getDeltaSpeed() {
        return deltaSpeed;
    }

    @Override
    public float getDirection() {
        return direction;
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

    @Override
    public int getSatelliteNum() {
        return satelliteNum;
    }

    /**
     * Satisfies LocationSignal's getSecond from the seconds field.
     */
    @Override
    public int getSecond() {
        return seconds;
    }

    /**
     * Returns the same value as getSecond under the field's own name.
     */
    public int getSeconds() {return seconds;}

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
        return vdop;
    }

    @Override
    public int getYear() {
        return year;
    }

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

    public void setDeltaAngle(float deltaAngle) {
        this.deltaAngle = deltaAngle;
    }

    public void setDeltaSpeed(float deltaSpeed) {
        this.deltaSpeed = deltaSpeed;
    }

    public void setDirection(float direction) {
        this.direction = direction;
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

    /**
     * The only setter for the value read by both getSecond and getSeconds.
     */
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

    public void setVdop(float vdop) {
        this.vdop = vdop;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Writes 29 values after "$GPS", each followed by one space, trailing space included. Order
     * matters to any reader: timestamp and tickTime come first, and longitude comes before
     * latitude. This is unlike toString, which starts with latitude. For example, a fix with
     * timestamp 5 and tickTime 7 starts "$GPS 5 7 " followed by the longitude.
     */
    public String toDataFormat() {
        return "$GPS "
                + timestamp + " "
                + tickTime + " "

                + longitude + " "
                + latitude + " "
                + altitude + " "
                + accuracy + " "

                + bearing + " "
                + direction + " "
                + deltaAngle + " "
                + deltaSpeed + " "
                + speed + " "
                + type + " "

                + gpsAvailable + " "
                + satelliteNum + " "
                + sourceForRoute + " "

                + hdop + " "
                + vdop + " "
                + pdop + " "

                + year + " "
                + month + " "
                + day + " "
                + hour + " "
                + minute + " "
                + seconds + " "
                + motion + " "
                + mainConfidence + " "
                + quality + " "
                + inOut + " "
                + isEncrypted + " ";
    }

    @Override
    public String toString() {
        // Single-line labelled dump in field-declaration order, for logging only; its labels and
        // order are not the toDataFormat layout.
        return "LocationSignalImpl{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", bearing=" + bearing +
                ", speed=" + speed +
                ", direction=" + direction +
                ", deltaAngle=" + deltaAngle +
                ", deltaSpeed=" + deltaSpeed +
                ", type=" + type +
                ", gpsAvailable=" + gpsAvailable +
                ", satelliteNum=" + satelliteNum +
                ", sourceForRoute=" + sourceForRoute +
                ", hdop=" + hdop +
                ", Vdop=" + vdop +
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
                ", isEncrypted " + isEncrypted +
                '}';
    }

}
