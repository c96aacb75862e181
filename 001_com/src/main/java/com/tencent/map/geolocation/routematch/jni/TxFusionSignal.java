/*
 * Flat public-field record of one fix for native code to read. JNI finds fields by name and type,
 * so renaming or retyping a field breaks the native side without a compile error.
 */
package com.tencent.map.geolocation.routematch.jni;

/**
 * One location fix as route matching reads it over JNI. Speeds are in km/h, angles in degrees,
 * times in ms.
 */
public class TxFusionSignal {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float originAcc;
    public float bearing;
    public float direction;
    public float deltaAngle;
    public float deltaSpeed;
    public float speed;
    public int type;
    public int gpsAvailable;
    public int satelliteNum;
    public int sourceForRoute;
    public float hdop;
    public float vdop;
    public float pdop;
    /**
     * The time is also kept split into calendar fields, next to the millisecond times below.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public long tickTime;
    public long timestamp;
    public long callbackTime;
    public int motion;
    public double mainConfidence;
    public double quality;
    public int inOut;
    public int isEncrypted;
    public int netLocType;
    public int indoorLocType;
    public int backTriggerFlag;
    public int viaStatus;
    public double viaStatusConf;
    public int indoorParkStatus;
    /**
     * Stays null until assigned, since array fields default to null.
     */
    public CandidateLoc[] candidateLocs;
}
