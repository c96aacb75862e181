/*
 * Receives fused location, sensor and GSV signals through empty default handlers, so a subclass
 * overrides only the callbacks it needs.
 */
package location4;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.SensorSignal;

/**
 * 定位信号回调
 */
public class LocationSignalListener {

    public void onLocationSignal(LocationSignal locationSignal) {
    }

    public void onSensorSignal(SensorSignal sensorSignal) {
    }

    public void onGsvSignal(GsvSignal gsvSignal) {
    }

}
