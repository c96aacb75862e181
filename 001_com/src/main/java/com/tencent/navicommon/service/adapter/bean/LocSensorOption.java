/*
 * Holds a location-sensor configuration: seven int presence values (hasAcc through hasGsv), five
 * int frequencies and three boolean interrupt flags, each with a plain getter and setter and no
 * validation. The twelve-argument constructor sets every int field in one call and leaves the
 * flags false; the no-arg constructor leaves everything at zero and false for the setters to fill.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

@Keep
public class LocSensorOption extends BaseConfigInfo {
    /**
     * The has fields are ints, not booleans, so any int is accepted; nothing here restricts them
     * to 0 and 1.
     */
    private int hasAcc;
    private int hasGyro;
    private int hasTemp;
    private int hasPressure;
    private int hasMag;
    private int hasW4m;
    private int hasGsv;
    private int speedFreq;
    private int gyroFreq;
    private int gpsFreq;
    private int accFreq;
    private int w4mFreq;

    public int getAccFreq() {
        return accFreq;
    }

    public int getGpsFreq() {
        return gpsFreq;
    }

    public int getGyroFreq() {
        return gyroFreq;
    }

    public int getHasAcc() {
        return hasAcc;
    }

    public int getHasGsv() {
        return hasGsv;
    }

    public int getHasGyro() {
        return hasGyro;
    }

    public int getHasMag() {
        return hasMag;
    }

    public int getHasPressure() {
        return hasPressure;
    }

    public int getHasTemp() {
        return hasTemp;
    }

    public int getHasW4m() {
        return hasW4m;
    }

    /**
     * Boolean getters keep the get prefix rather than is and read the m-prefixed fields declared
     * further down.
     */
    public boolean getInterruptGpsInfo() {
        return mInterruptGpsInfo;
    }

    public boolean getInterruptImuInfo() {
        return mInterruptImuInfo;
    }

    public boolean getInterruptSpeedInfo() {
        return mInterruptSpeedInfo;
    }

    public int getSpeedFreq() {
        return speedFreq;
    }

    public int getW4mFreq() {
        return w4mFreq;
    }

    public void setAccFreq(int accFreq) {
        this.accFreq = accFreq;
    }

    public void setGpsFreq(int gpsFreq) {
        this.gpsFreq = gpsFreq;
    }

    public void setGyroFreq(int gyroFreq) {
        this.gyroFreq = gyroFreq;
    }

    public void setHasAcc(int hasAcc) {
        this.hasAcc = hasAcc;
    }

    public void setHasGsv(int hasGsv) {
        this.hasGsv = hasGsv;
    }

    public void setHasGyro(int hasGyro) {
        this.hasGyro = hasGyro;
    }

    public void setHasMag(int hasMag) {
        this.hasMag = hasMag;
    }

    public void setHasPressure(int hasPressure) {
        this.hasPressure = hasPressure;
    }

    public void setHasTemp(int hasTemp) {
        this.hasTemp = hasTemp;
    }

    public void setHasW4m(int hasW4m) {
        this.hasW4m = hasW4m;
    }

    public void setInterruptGpsInfo(boolean interruptGpsInfo) {
        this.mInterruptGpsInfo = interruptGpsInfo;
    }

    public void setInterruptImuInfo(boolean interruptImuInfo) {
        this.mInterruptImuInfo = interruptImuInfo;
    }

    public void setInterruptSpeedInfo(boolean interruptSpeedInfo) {
        this.mInterruptSpeedInfo = interruptSpeedInfo;
    }

    public void setSpeedFreq(int speedFreq) {
        this.speedFreq = speedFreq;
    }

    public void setW4mFreq(int w4mFreq) {
        this.w4mFreq = w4mFreq;
    }

    /**
     * The three interrupt flags are changed only by their setters; neither constructor touches
     * them.
     */
    private boolean mInterruptGpsInfo;

    private boolean mInterruptImuInfo;
    private boolean mInterruptSpeedInfo;

    /**
     * All twelve parameters are int, so swapping two in a call still compiles; they are assigned
     * in the same order as the field declarations.
     */
    public LocSensorOption(int hasAcc, int hasGyro, int hasTemp, int hasPressure, int hasMag, int hasW4m, int hasGsv, int speedFreq, int gyroFreq, int gpsFreq, int accFreq, int w4mFreq) {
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

    public LocSensorOption(){}
}
