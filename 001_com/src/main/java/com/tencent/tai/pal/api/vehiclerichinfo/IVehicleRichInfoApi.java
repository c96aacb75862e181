/*
 * Pairs two readable values with push listeners: the driving-control status as an int and the
 * safety-disclaimer text as a string. Each can be read on demand and is also delivered to its own
 * listener kind when it changes.
 */
package com.tencent.tai.pal.api.vehiclerichinfo;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

/**
 * 车辆扩展信息：驾驶管控状态与安全驾驶免责声明
 */
public interface IVehicleRichInfoApi extends IPCInterface {

    int getDrivingControlStatus();

    String getDrivingSafetyDisclaimerInfo();

    void registerOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener);

    void unregisterOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener);

    void registerOnDrivingSafetyDisclaimerListener(OnDrivingSafetyDisclaimerListener listener);

    void unregisterOnDrivingSafetyDisclaimerListener(OnDrivingSafetyDisclaimerListener listener);

    interface OnDrivingControlStatusChangeListener extends INoProguardInterface {
        void onDrivingControlStatusChange(int status);
    }

    interface OnDrivingSafetyDisclaimerListener extends INoProguardInterface {
        /**
         * The new text arrives in the callback, so a listener need not call the getter again.
         */
        void onDrivingSafetyDisclaimerUpdated(String disclaimerInfo);
    }
}
