/*
 * Bridges a sample service from the service manager into the hub, covering the same signals as the
 * dead-reckoning variant plus RTK and vision data. Attach registers an engine by class name,
 * initialises sampling with the external storage path and a logcat flag, then registers a
 * callback. Each callback message is switched on its type, cast to its signal class and passed to
 * the matching inherited listener (location, speed, motion, RTK or vision), followed by debug
 * logging. Detach uninitialises the service and unregisters the same callback instance.
 */
package app.location.plugin;

import android.content.Context;

import com.tencent.navicommon.RtkLMRSignalCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.rtksample.IRTKSampleService;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.io.File;

public class NioVisionLocationSignal extends SignalHub {

    /**
     * Stored in a field so that detach hands the identical instance back when unregistering.
     */
    public RtkLMRSignalCallback callback = (type, o) -> dispatchSignal(type, o);


    /**
     * The type tag alone selects the cast, so a message whose class does not match its tag throws
     * ClassCastException before any listener sees it.
     */
    private void dispatchSignal(ComMsgType type, Object msg) {
        TLog.d("NioVisionLocationSignalImpl", "onMsgReceive type is " + type);
        switch (type) {
            case LOCATION_SIGNAL:
                LocationSignalImpl locationSignal = (LocationSignalImpl) msg;
                TLog.d("NioVisionLocationSignalImpl", locationSignal.toDataFormat());
                // The listener is called before the timing log, so the logged system time follows
                // delivery.
                locationListener.onLocationChanged(locationSignal);
                TLog.d("NioVisionLocationSignalImpl",
                        "processLocationSignal timeStamp = " + locationSignal.getTimestamp()
                                + ", SystemTime = " + System.currentTimeMillis() + ", Pos(" + locationSignal.getLongitude() + ", " + locationSignal.getLatitude());
                break;
            case GSV_SIGNAL:
                // Satellite-status data shares the location listener; here the system time is
                // logged in the same line as the data.
                locationListener.onGsvChanged((GsvSignalImpl) msg);
                TLog.d("NioVisionLocationSignalImpl", "processGSVSignal " + " SystemTime = " + System.currentTimeMillis() + " , " + ((GsvSignalImpl) msg).toDataFormat());
                break;
            case VEHICLE_SPEED_SIGNAL:
                speedListener.onVehicleSpeedChanged((SpeedSignal) msg);
                TLog.d("NioVisionLocationSignalImpl", ((SpeedSignal) msg).toDataFormat());
                TLog.d("NioVisionLocationSignalImpl", "processSpeedSignal timeStamp = " + ((SpeedSignal) msg).getTimeStamp()
                        + ", SystemTime = " + System.currentTimeMillis());
                break;
            case GYRO_SENSOR_SIGNAL:
                motionListener.onGyroscopeDataChanged((GyroSignal) msg);
                TLog.d("NioVisionLocationSignalImpl", ((GyroSignal) msg).toDataFormat());
                TLog.d("NioVisionLocationSignalImpl", "processGyroSignal timeStamp = " + ((GyroSignal) msg).getTimeStamp()
                        + ", SystemTime = " + System.currentTimeMillis());
                break;
            case ACC_SENSOR_SIGNAL:
                motionListener.onAccelerateDataChanged((AccSignal) msg);
                TLog.d("NioVisionLocationSignalImpl", ((AccSignal) msg).toDataFormat());
                TLog.d("NioVisionLocationSignalImpl", "processAccSignal timeStamp = " + ((AccSignal) msg).getTimeStamp()
                        + ", SystemTime = " + System.currentTimeMillis());
                break;
            case RTK_SIGNAL:
                // RTK messages go to a listener that the dead-reckoning variant never uses.
                rtkListener.onRtkChanged((RTKSignal) msg);
                TLog.d("NioVisionLocationSignalImpl", ((RTKSignal) msg).toString());
                TLog.d("NioVisionLocationSignalImpl", "processRTKSignal timeStamp = " + ((RTKSignal) msg).getTimestamp()
                        + ", SystemTime = " + System.currentTimeMillis());
                break;
            case VISION_SIGNAL:
                // Vision messages reach the vision listener; both log lines print the signal's own
                // formatting rather than a timestamp getter.
                visionListener.onVisionDataChanged((VisionSignal) msg);
                TLog.d("NioVisionLocationSignalImpl", ((VisionSignal) msg).toString());
                TLog.d("NioVisionLocationSignalImpl", "processVisionSignal timeStamp = " + ((VisionSignal) msg).toDataFormat()
                        + ", SystemTime = " + System.currentTimeMillis());
                break;
            // Any other type is ignored after the entry log line.
            default:
                break;
        }
    }

    @Override
    public void attach(Context context) {
        super.attach(context);

        // The path is built from the global context holder, not the context passed in, and ends
        // with a separator.
        String exterPath = AppUtils.getExternalPathFile(ContextHolder.getContext()) + File.separator;
        TLog.d("NioVisionLocationSignalImpl", "[NIOLocAdapter] init  NIO" + isLogcatOutputEnabled());
        // Only NoClassDefFoundError is handled; when the engine classes are missing, attach logs
        // and continues with no callback registered, and other errors propagate.
        try {
            ServiceManager.getInstance().registerRTKService(context, "com.tencent.niolocationsignal.NIOLocationEngine");
            IRTKSampleService mIRTKSampleService = ServiceManager.getInstance().getRTKSampleService();
            mIRTKSampleService.initSample(context, exterPath, isLogcatOutputEnabled());
            mIRTKSampleService.registerRTKLMRSignalCallback(callback);
        } catch (NoClassDefFoundError e) {
            TLog.e("NioVisionLocationSignalImpl", "init NoClassDefFoundError == " + e.getMessage());
        }
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
        // Uninitialising comes before unregistering, and these calls are outside the guard that
        // attach uses.
        ServiceManager.getInstance().getRTKSampleService().unInit();
        ServiceManager.getInstance().getRTKSampleService().unRegisterRTKLMRSignalCallback(callback);
    }

    // Debug switch
    public boolean isLogcatOutputEnabled() {
        // Stored boolean preference with false as the default when nothing has been saved.
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_nio_logcat_output", Boolean.class, false);
    }

}
