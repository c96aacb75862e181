/*
 * Plain value holder for the vehicle sensor setup: seven presence flags, each non-zero when that
 * sensor exists, and five rates in Hz, all set by the constructor.
 */
package com.tencent.map.geolocation.routematch.bean.init;

/**
 * Which vehicle sensors exist (non-zero) and their rates in Hz; read by the route-matching engine.
 */
public class LocSensorOption {
    public int hasAcc;
    public int hasGyro;
    public int hasTemp;
    public int hasPressure;
    public int hasMag;
    public int hasW4m;
    public int hasGsv;
    public int speedFreq;
    public int gyroFreq;
    public int gpsFreq;
    public int accFreq;
    public int w4mFreq;

    /**
     * Arguments follow field order, with the seven flags first and then the rates; swapping two
     * ints still compiles.
     */
    public LocSensorOption(int hasAcc, int hasGyro, int hasTemp, int hasPressure, int hasMag, int hasW4m, int hasGsv,
                           int speedFreq, int gyroFreq, int gpsFreq, int accFreq, int w4mFreq) {
        this.hasAcc = hasAcc;
        this.hasGyro = hasGyro;
        this.hasTemp = hasTemp;
        this.hasPressure = hasPressure;
        this.hasMag = hasMag;
        this.hasW4m = hasW4m;
        this.hasGsv = hasGsv;
        this.speedFreq = speedFreq;
        this.gyroFreq = gyroFreq;
        this.gpsFreq = gpsFreq;
        this.accFreq = accFreq;
        this.w4mFreq = w4mFreq;
    }
}
