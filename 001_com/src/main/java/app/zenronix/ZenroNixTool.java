/*
 * Connects the location manager's signal callbacks to a ZenroNixView and reads mount-angle and
 * lever-arm config on first request. Only accelerometer, vehicle speed and gyroscope callbacks are
 * forwarded, and the rest are empty. Call registerListener to start delivery and
 * unregisterListener to stop it. Unregistering also drops the view, so any callback that still
 * arrives is logged and discarded.
 */
package app.zenronix;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ADFusionSignal;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.CodSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;

/**
 * Bridges location-signal callbacks to a ZenroNixView and lazily loads mount-angle and lever-arm
 * config.
 */
public class ZenroNixTool {
    /**
     * Cached after the first lookup, whether it was loaded or defaulted; null means it has not
     * been requested yet.
     */
    public LocMountAngle mountAngle;
    public LocLevelArmConfig levelArmConfig;
    public ZenroNixView view;

    public ZenroNixTool(ZenroNixView view) {
        this.view = view;
    }

    public LocMountAngle getMountAngle() {
        // The lookup runs only while the cache is null; a missing config yields a default
        // LocMountAngle, which is cached too, so callers never receive null and the config is not
        // queried again.
        if (mountAngle == null) {
            mountAngle = (LocMountAngle) ServiceManager.getInstance().getAdapterService().getConfigManager()
                    .getConfigInfo("loc_mount_angle", LocMountAngle.class);
            if (mountAngle == null) {
                mountAngle = new LocMountAngle();
            }
        }
        return mountAngle;
    }

    public LocLevelArmConfig getLevelArmConfig() {
        if (levelArmConfig == null) {
            // Same lazy pattern as getMountAngle, under the loc_level_arm key; because the default
            // object is cached, a config that appears later is not picked up.
            levelArmConfig = (LocLevelArmConfig) ServiceManager.getInstance().getAdapterService().getConfigManager()
                    .getConfigInfo("loc_level_arm", LocLevelArmConfig.class);
            if (levelArmConfig == null) {
                levelArmConfig = new LocLevelArmConfig();
            }
        }
        return levelArmConfig;
    }

    /**
     * Held in a field so the same listener instance is passed to both
     * registerLocationSignalListener and unregisterLocationSignalListener.
     */
    public ILocationSignalListener listener = new ILocationSignalListener() {
        @Override
        public void onNmeaMsgChanged(String nmeaMsg) {

        }

        @Override
        public void onLocationChanged(LocationSignal locationInfo) {

        }

        @Override
        public void onRtkSignalChanged(RTKSignal rtkSignal) {

        }

        @Override
        public void onAccelerateDataChanged(AccSignal sensorSignal) {
            // Null signals are logged and dropped before the view is touched; the speed and gyro
            // callbacks follow the same order.
            if (sensorSignal == null) {
                TLog.e("LocSigInfoToolP", "onACCInfoUpdate sensorSignal is null ");
                return;
            }
            // The field is copied to a local so the null check and the call use the same reference
            // even if unregisterListener clears the field in between.
            ZenroNixView view = ZenroNixTool.this.view;
            if (view == null) {
                TLog.e("LocSigInfoToolP", "onACCInfoUpdate cannot refresh mView == null");
                return;
            }
            view.updateAcc(sensorSignal);
        }

        @Override
        public void onVehicleSpeedChanged(SpeedSignal sensorSignal) {
            if (sensorSignal == null) {
                TLog.e("LocSigInfoToolP", "onSPDInfoUpdate sensorSignal is null ");
                return;
            }
            ZenroNixView view = ZenroNixTool.this.view;
            if (view == null) {
                TLog.e("LocSigInfoToolP", "onSPDInfoUpdate cannot refresh mView == null");
                return;
            }
            view.updateSpeed(sensorSignal);
        }

        @Override
        public void onGyroscopeDataChanged(GyroSignal sensorSignal) {
            if (sensorSignal == null) {
                TLog.e("LocSigInfoToolP", "onGYRInfoUpdate sensorSignal is null ");
                return;
            }
            ZenroNixView view = ZenroNixTool.this.view;
            if (view == null) {
                TLog.e("LocSigInfoToolP", "onGYRInfoUpdate cannot refresh mView == null");
                return;
            }
            view.updateGyro(sensorSignal);
            // Temperature comes from the gyro signal, cast to float, and goes out right after the
            // gyro values in the same callback.
            view.updateTemperature((float) sensorSignal.getTemperature());

        }

        @Override
        public void onGsvSignalChanged(GsvSignal gsvSignal) {

        }

        @Override
        public void onCodSignalChange(CodSignal codSignal) {

        }

        @Override
        public void onADSignalChange(ADFusionSignal adFusionSignal) {

        }

        @Override
        public void onVisionDataChanged(VisionSignal visionSignal) {

        }

        @Override
        public void onHdMatchInfoSignalChanged(HDMatchInfoSignal hdMatchInfoSignal) {

        }

        @Override
        public void onImageDataChanged(ImageSignal imageSignal) {

        }
    };

    public void registerListener() {
        ServiceManager.getInstance().getAdapterService().getLocationManager().registerLocationSignalListener(listener);
    }

    public void unregisterListener() {
        ServiceManager.getInstance().getAdapterService().getLocationManager().unregisterLocationSignalListener(listener);
        // With the view cleared, any later callback takes the null-view branch and only logs.
        view = null;
    }
}
