/*
 * Record pairing a decoded IMURawDataBean with the timestamp the constructor stores through
 * SAInfoBase's setTimestamp.
 */
package com.tencent.niolocationsignal.sa;

public class SARawIMUInfo extends SAInfoBase {
    private IMURawDataBean mImuRawData;

    public SARawIMUInfo(long timestamp) {
        super();
        setTimestamp(timestamp);
    }

    public IMURawDataBean getImuRawData() {
        return mImuRawData;
    }

    public void setImuRawData(IMURawDataBean imuRawData) {
        mImuRawData = imuRawData;
    }
}
