/*
 * An IRTKSampleService that does nothing. Initialisation, teardown and callback registration are
 * empty, so no RtkLMRSignalCallback is ever invoked. The two getters build a new default
 * LocSensorOption or LocMountAngle on every call and never return null, so each caller gets its
 * own object.
 */
package com.tencent.navicommon.service.rtksample;

import android.content.Context;

import com.tencent.navicommon.RtkLMRSignalCallback;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;

public class DefaultRTKSampleService implements IRTKSampleService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void initSample(Context context, String rtkName, boolean rtkPrintLog) {

    }

    @Override
    public void unInit() {

    }

    @Override
    public LocSensorOption getLocSensorOption() {
        return new LocSensorOption();
    }

    @Override
    public LocMountAngle getLocMountAngle() {
        return new LocMountAngle();
    }

    @Override
    public void registerRTKLMRSignalCallback(RtkLMRSignalCallback callback) {

    }

    @Override
    public void unRegisterRTKLMRSignalCallback(RtkLMRSignalCallback callback) {

    }
}
