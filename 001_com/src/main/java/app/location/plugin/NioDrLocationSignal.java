/*
 * Bridges a sample service from the service manager into the hub. Attach registers an engine by
 * class name, initialises sampling with the external storage path and a logcat flag, and registers
 * a callback. Each message arriving on that callback is switched on its type, cast to the matching
 * signal class and forwarded to the inherited location, speed or motion listener, with debug
 * logging. Detach tears the service down and unregisters the same callback instance.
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
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.rtksample.IRTKSampleService;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.io.File;

public class NioDrLocationSignal extends SignalHub {

    /**
     * Kept in a field so detach unregisters the very instance that attach registered.
     */
    public RtkLMRSignalCallback callback = (type, o) -> dispatchSignal(type, o);


    /**
     * Each case casts without checking, so the message's runtime class must match its type tag; a
     * mismatch throws ClassCastException.
     */
    private void dispatchSignal(ComMsgType type, Object msg) {
        TLog.d("NioDRLocationSignalImpl", "onMsgReceive type is " + type);
        switch (type) {
            case LOCATION_SIGNAL:
                LocationSignalImpl locationSignal = (LocationSignalImpl) msg;
                TLog.d("NioDRLocationSignalImpl", locationSignal.toDataFormat());
                // Delivery happens before the timing log, so the logged system time is read after
                // the listener returns.
                locationListener.onLocationChanged(locationSignal);
                TLog.d("NioDRLocationSignalImpl",
                        "processLocationSignal timeStamp = " + locationSignal.getTimestamp()
                                + ", SystemTime = " + System.currentTimeMillis() + ", Pos(" + locationSignal.getLongitude() + ", " + locationSignal.getLatitude());
                break;
            case GSV_SIGNAL:
                // Satellite-status data goes to the location listener, not a separate one.
                locationListener.onGsvChanged((GsvSignalImpl) msg);
                TLog.d("NioDRLocationSignalImpl", ((GsvSignalImpl) msg).toDataFormat());
                break;
            case VEHICLE_SPEED_SIGNAL:
                speedListener.onVehicleSpeedChanged((SpeedSignal) msg);
                TLog.d("NioDRLocationSignalImpl", ((SpeedSignal) msg).toDataFormat());
                TLog.d("NioDRLocationSignalImpl", "processSpeedSignal timeStamp = " + ((SpeedSignal) msg).getTimeStamp()
                        + ", SystemTime = " + System.currentTimeMillis());
                break;
            case GYRO_SENSOR_SIGNAL:
                motionListener.onGyroscopeDataChanged((GyroSignal) msg);
                TLog.d("NioDRLocationSignalImpl", ((GyroSignal) msg).toDataFormat());
                TLog.d("NioDRLocationSignalImpl", "processGyroSignal timeStamp = " + ((GyroSignal) msg).getTimeStamp()
                        + ", SystemTime = " + System.currentTimeMillis());
                break;
            case ACC_SENSOR_SIGNAL:
                motionListener.onAccelerateDataChanged((AccSignal) msg);
                TLog.d("NioDRLocationSignalImpl", ((AccSignal) msg).toDataFormat());
                TLog.d("NioDRLocationSignalImpl", "processAccSignal timeStamp = " + ((AccSignal) msg).getTimeStamp()
                        + ", SystemTime = " + System.currentTimeMillis());
                break;
            // Types with no case here, such as RTK and vision messages, are dropped without
            // logging beyond the entry line.
            default:
                break;
        }
    }

    @Override
    public void attach(Context context) {

        super.attach(context);

        // The path comes from the global context holder rather than the passed context, and gets a
        // trailing separator appended.
        String exterPath = AppUtils.getExternalPathFile(ContextHolder.getContext()) + File.separator;
        TLog.d("NioDRLocationSignalImpl", "[NIOLocAdapter] init  NIO" + isLogcatOutputEnabled());
        // Only NoClassDefFoundError is caught: if the engine classes are absent at runtime, attach
        // logs and returns with no callback registered, while any other error propagates to the
        // caller.
        try {
            ServiceManager.getInstance().registerRTKService(context, "com.tencent.niolocationsignal.NIOLocationEngine");
            IRTKSampleService mIRTKSampleService = ServiceManager.getInstance().getRTKSampleService();
            // The logcat flag is read from preferences again here rather than reused from the log
            // line above.
            mIRTKSampleService.initSample(context, exterPath, isLogcatOutputEnabled());
            mIRTKSampleService.registerRTKLMRSignalCallback(callback);
        } catch (NoClassDefFoundError e) {
            TLog.e("NioDRLocationSignalImpl", "init NoClassDefFoundError == " + e.getMessage());
        }
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
        // The service is uninitialised before the callback is unregistered, and neither call sits
        // inside a NoClassDefFoundError guard like the one in attach.
        ServiceManager.getInstance().getRTKSampleService().unInit();
        ServiceManager.getInstance().getRTKSampleService().unRegisterRTKLMRSignalCallback(callback);
    }

    // Debug switch
    public boolean isLogcatOutputEnabled() {
        // Reads a stored boolean preference, falling back to false when it is unset.
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_nio_logcat_output", Boolean.class, false);
    }

}
