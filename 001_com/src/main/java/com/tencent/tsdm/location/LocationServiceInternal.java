/*
 * Declares six signal setters, one each for GPS location, RTK, sensor, AD fusion, vision and GSV
 * signals. They match the public setters of LocationService under an internal prefix, and unlike
 * that interface this one carries no @Keep.
 */
package com.tencent.tsdm.location;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.VisionSignal;

public interface LocationServiceInternal {

    void internalSetLocationSignal(LocationSignal locationSignal);

    void internalSetRTKSignal(RTKSignal rtkSignal);

    void internalSetSensorSignal(SensorSignal sensorSignal);

    void internalSetADSignal(ADFusionSignal adSignal);

    void internalSetVisionSignal(VisionSignal visionSignal);

    void internalSetGsvSignal(GsvSignal gsvSignal);
}
