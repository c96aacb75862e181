/*
 * Stores one sensor's quality figures as the AD side reports them. update overwrites the timestamp
 * and the loss, unstable and repeat rates. The overridden getters return those stored values
 * rounded to two decimals through the inherited formatter, instead of computing them from counted
 * frames.
 */
package com.tencent.signal.base.tools;

/**
 * 信号来源于AD组合定位
 */
public class AdSignal extends Signal {

    private long timestamp;

    /**
     * Each rate starts at 1001, the same value Signal's getters return before any frames are
     * counted, and keeps it until the first update.
     */
    private float lossRate = 1001;

    private float unstableRate = 1001;

    private float repeatRate = 1001;

    public AdSignal(int frame) {
        super(frame);
    }

    @Override
    public long getLastTimestamp() {
        return timestamp;
    }

    @Override
    public double getLossRate() {
        return Double.parseDouble(df.format(lossRate));
    }

    @Override
    public double getRepeatRate() {
        return Double.parseDouble(df.format(repeatRate));
    }

    @Override
    public double getUnstableRate() {
        return Double.parseDouble(df.format(unstableRate));
    }


    @Override
    public String toString() {
        return "AdSignal{" +
                ", lossRate=" + lossRate +
                ", unstableRate=" + unstableRate +
                ", repeatRate=" + repeatRate +
                ", timestamp=" + timestamp +
                '}';
    }

    public void update(long timestamp, float lossRate, float unstableRate, float repeatRate) {
        this.timestamp = timestamp;
        this.lossRate = lossRate;
        this.repeatRate = repeatRate;
        this.unstableRate = unstableRate;
    }

}
