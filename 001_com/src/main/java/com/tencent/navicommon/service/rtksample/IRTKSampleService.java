/*
 * Contract for the RTK sampling service. initSample takes a name and a log flag, and unInit ends
 * sampling. The service exposes the sensor option and mount angle, and delivers signals to
 * RtkLMRSignalCallback listeners added and removed in pairs.
 */
package com.tencent.navicommon.service.rtksample;

import android.content.Context;

import com.tencent.navicommon.RtkLMRSignalCallback;
import com.tencent.navicommon.service.IProvider;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;

public interface IRTKSampleService extends IProvider {
    void initSample(Context context, String rtkName, boolean rtkPrintLog);

    void unInit();

    LocSensorOption getLocSensorOption();

    LocMountAngle getLocMountAngle();

    void registerRTKLMRSignalCallback(RtkLMRSignalCallback callback);

    void unRegisterRTKLMRSignalCallback(RtkLMRSignalCallback callback);
}
