/*
 * Pairs an IMUDataBean with the timestamp given to the constructor; the bean stays null until
 * setImuData is called.
 */
package com.tencent.niolocationsignal.sa;

public class SAIMUInfo extends SAInfoBase {
    private IMUDataBean mImuData;

    public SAIMUInfo(long timeStamp) {
        setTimestamp(timeStamp);
    }

    public void setImuData(IMUDataBean imuData) {
        this.mImuData = imuData;
    }

    public IMUDataBean getImuData() {
        return mImuData;
    }
}
