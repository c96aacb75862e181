/*
 * Mutable holder for one location sample that implements LocationSignal. Callers fill it through
 * setters, read it through the interface getters, and can dump it either as one space-separated
 * line with toDataFormat or as a labelled string with toString. There is no constructor, so every
 * field starts at zero until it is set. No setter checks ranges or keeps fields consistent with
 * each other. Instances share no state with each other, and the class has no synchronization, so
 * concurrent writers and readers are not coordinated.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

@Keep
public class LocationSignalImpl implements LocationSignal {
    /**
     * Position fields are doubles, while accuracy, bearing, speed and the other motion values
     * below are floats; each prints at its own type's precision in toDataFormat and toString.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private float direction;
    private float deltaAngle;
    private float deltaSpeed;
    /**
     * type through sourceForRoute are integer codes taken as given; nothing here maps or checks
     * their values.
     */
    private int type;
    private int gpsAvailable;
    private int satelliteNum;
    private int sourceForRoute;
    private float hdop;
    private float vdop;
    private float pdop;
    /**
     * The date and time parts are stored separately from timestamp and tickTime, and setting one
     * never updates the others, so keeping them in agreement is up to the caller.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int seconds;
    /**
     * Both are longs, and both come first in toDataFormat, with timestamp written before tickTime.
     */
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
     * getSecond is the interface method, and getSeconds below returns the same field so that it
     * pairs with setSeconds.
     */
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
        return vdop;
    }

    @Override
    public int getYear() {
        return year;
    }

    /**
     * Setters store the value exactly as given and derive nothing from it; a latitude of 200, for
     * example, is accepted and later printed unchanged.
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
     * Builds a record that starts with the $GPS tag and then lists all 29 fields, each followed by
     * one space, so the result ends in a trailing space. The column order is fixed and differs
     * from the declaration order (longitude comes before latitude, timestamp before tickTime). Any
     * reader of this format depends on that order, so adding, removing or reordering an append
     * shifts every later column.
     */
    public String toDataFormat() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("$GPS ");
        // Numbers go through StringBuilder.append, which uses Java's standard text form: a double
        // of 39.9 prints as 39.9, 0.0001 prints as 1.0E-4, and an unset float prints as 0.0, so a
        // parser must accept scientific notation.
        stringBuilder.append(this.timestamp).append(" ");
        stringBuilder.append(this.tickTime).append(" ");
        stringBuilder.append(this.longitude).append(" ");
        stringBuilder.append(this.latitude).append(" ");
        stringBuilder.append(this.altitude).append(" ");
        stringBuilder.append(this.accuracy).append(" ");
        stringBuilder.append(this.bearing).append(" ");
        stringBuilder.append(this.direction).append(" ");
        stringBuilder.append(this.deltaAngle).append(" ");
        stringBuilder.append(this.deltaSpeed).append(" ");
        stringBuilder.append(this.speed).append(" ");
        stringBuilder.append(this.type).append(" ");
        stringBuilder.append(this.gpsAvailable).append(" ");
        stringBuilder.append(this.satelliteNum).append(" ");
        stringBuilder.append(this.sourceForRoute).append(" ");
        stringBuilder.append(this.hdop).append(" ");
        stringBuilder.append(this.vdop).append(" ");
        stringBuilder.append(this.pdop).append(" ");
        stringBuilder.append(this.year).append(" ");
        stringBuilder.append(this.month).append(" ");
        stringBuilder.append(this.day).append(" ");
        stringBuilder.append(this.hour).append(" ");
        stringBuilder.append(this.minute).append(" ");
        stringBuilder.append(this.seconds).append(" ");
        stringBuilder.append(this.motion).append(" ");
        stringBuilder.append(this.mainConfidence).append(" ");
        stringBuilder.append(this.quality).append(" ");
        stringBuilder.append(this.inOut).append(" ");
        // isEncrypted is the last column; counting the $GPS tag, the line splits into 30 tokens.
        stringBuilder.append(this.isEncrypted).append(" ");
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        // Lists fields with labels in declaration order, separated by commas, so it does not share
        // toDataFormat's column layout and should not be parsed as that format.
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
