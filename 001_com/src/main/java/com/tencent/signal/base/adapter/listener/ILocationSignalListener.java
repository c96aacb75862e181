/*
 * Callback interface through which location-related signals reach a listener, with one method per
 * signal kind: position fixes, raw NMEA text, GSV data, vehicle speed, gyroscope and accelerometer
 * samples, RTK data, image and vision data, fused AD signals, AD-to-HMI data and HD match info.
 * Each update arrives as its own signal object, except NMEA, which is passed as a plain string.
 */
package com.tencent.signal.base.adapter.listener;

import com.tencent.signal.base.adapter.bean.AD2HMIData;
import com.tencent.signal.base.adapter.bean.ADFusionSignal;
import com.tencent.signal.base.adapter.bean.AccSignal;
import com.tencent.signal.base.adapter.bean.GsvSignal;
import com.tencent.signal.base.adapter.bean.GyroSignal;
import com.tencent.signal.base.adapter.bean.HDMatchInfoSignal;
import com.tencent.signal.base.adapter.bean.ImageSignal;
import com.tencent.signal.base.adapter.bean.LocationSignal;
import com.tencent.signal.base.adapter.bean.RTKSignal;
import com.tencent.signal.base.adapter.bean.SpeedSignal;
import com.tencent.signal.base.adapter.bean.VisionSignal;

public interface ILocationSignalListener {

    void onLocationChanged(LocationSignal signal);

    void onNmeaMsgChanged(String nmeaMessage);

    void onGsvSignalChanged(GsvSignal signal);

    void onVehicleSpeedChanged(SpeedSignal speedSignal);

    void onGyroscopeDataChanged(GyroSignal data);

    void onAccelerateDataChanged(AccSignal data);

    void onRtkSignalChanged(RTKSignal rtkSignal);

    void onImageDataChanged(ImageSignal imageData);

    void onVisionDataChanged(VisionSignal visionData);

    void onADSignalChange(ADFusionSignal adFusionSignal);

    void onAd2HmiChanged(AD2HMIData ad2HmiData);

    void onHdMatchInfoSignalChanged(HDMatchInfoSignal hdMatchInfoSignal);
}
