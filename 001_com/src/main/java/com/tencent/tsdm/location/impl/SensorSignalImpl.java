/*
 * Carries one sensor reading: a type code, an array of boxed float values, an interval and a tick
 * time. These are set through setters and read back through the SensorSignal getters.
 */
package com.tencent.tsdm.location.impl;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.SensorSignal;

import java.util.Arrays;

@Keep
public class SensorSignalImpl implements SensorSignal {

    private int sensorType;
    private Float[] values;
    private int interval;
    private long tickTime;

    @Override
    public int getSensorType() {
        return sensorType;
    }

    /**
     * Returns a new copy of values, so callers cannot change the stored array through it. Both a
     * null array and a zero-length array give null.
     */
    @Override
    public Float[] getValues() {
        if (values != null && values.length > 0) {
            final Float[] ret = new Float[values.length];
            System.arraycopy(values, 0, ret, 0, values.length);
            return ret;
        }
        return null;
    }

    @Override
    public int getInterval() {
        return interval;
    }

    @Override
    public long getTickTime() {
        return tickTime;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    /**
     * Stores the caller's array itself, so changes the caller later makes to it show up in
     * getValues and toString.
     */
    public void setValues(Float[] values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "SensorSignalImpl{" +
                "sensorType=" + sensorType +
                ", values=" + Arrays.toString(values) +
                ", interval=" + interval +
                ", tickTime=" + tickTime +
                '}';
    }
}
