// Stand-in for the car-link data of the older navigation SDK (vehicle speed from the car bus);
// there is no car link here, so the speed stays 0.
package com.tencent.wecarnavi.navisdk.business.carinfo.manager;

public class UsbStorageManager {
    private static final UsbStorageManager sInstance = new UsbStorageManager();
    private volatile double mCarSpeed;

    public static UsbStorageManager getInstance() {
        return sInstance;
    }

    public double getCarSpeed() {
        return mCarSpeed;
    }
}
