/*
 * Declares the callbacks through which positioning inputs reach an implementer, one method per
 * input kind, each taking its own bean: ADFusionSignal, GsvSignal, HDMatchInfoSignal, RTKSignal,
 * LocationSignal, CodSignal, ImageSignal, AccSignal, GyroSignal, SpeedSignal and VisionSignal.
 * Nothing here links the methods or sets an order among them, so each can be handled on its own.
 */
package com.tencent.navicommon.service.adapter.listener;

import com.tencent.navicommon.service.adapter.bean.ADFusionSignal;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.CodSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;

/**
 * 定位信号监听回调
 *
 */
public interface ILocationSignalListener {

    void onADSignalChange(ADFusionSignal adFusionSignal);

    void onGsvSignalChanged(GsvSignal signal);

    void onHdMatchInfoSignalChanged(HDMatchInfoSignal signal);

    void onRtkSignalChanged(RTKSignal rtkSignal);

    /**
     * Unlike the other callbacks, this one passes a raw NMEA string rather than a parsed signal
     * bean.
     */
    void onNmeaMsgChanged(String nmeaMsg);

    void onLocationChanged(LocationSignal location);

    void onCodSignalChange(CodSignal codSignal);

    void onImageDataChanged(ImageSignal imageSignal);

    void onAccelerateDataChanged(AccSignal accSignal);


    void onGyroscopeDataChanged(GyroSignal gyroSignal);

    void onVehicleSpeedChanged(SpeedSignal signal);

    void onVisionDataChanged(VisionSignal visionSignal);
}
