/*
 * Mutable holder for one received packet: its type tag, raw payload bytes and timestamp, all set
 * in the constructor and replaceable through setters.
 */
package com.tencent.niolocationsignal.sa;

public class SomeIpData {
    private SomeIpDataType mSomeIpDataType;
    /**
     * The array reference is stored and returned exactly as given, so any change a caller makes to
     * that array is seen by every reader.
     */
    private byte[] mBinaryData;
    private long mTimestamp;

    /**
     * The SA_* values are the types SALocManager converts; the ADC_* values and INVALID fall into
     * its default branch.
     */
    public enum SomeIpDataType {
        SA_RAW_IMU,
        SA_IMU,
        SA_GNSS,
        SA_GSV,
        ADC_GNSS,
        ADC_GLOBAL,
        ADC_IMU,
        ADC_GSV,
        ADC_ESD_ENVIRONMENT,
        INVALID
    }

    public SomeIpData(SomeIpDataType eDataType, byte[] binData, long timestamp) {
        mSomeIpDataType = eDataType;
        mBinaryData = binData;
        mTimestamp = timestamp;
    }

    public byte[] getBytes() {
        return mBinaryData;
    }

    public SomeIpDataType getDataType() {
        return mSomeIpDataType;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setBinaryData(byte[] mBinaryData) {
        this.mBinaryData = mBinaryData;
    }

    public void setSomeIpDataType(SomeIpDataType mSomeIpDataType) {
        this.mSomeIpDataType = mSomeIpDataType;
    }

    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }
}
