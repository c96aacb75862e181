/*
 * Forwards accelerometer and gyroscope readings from the platform INS manager to the dispatcher it
 * extends. setContext fetches the manager and registers one listener, and clearContext unregisters
 * that same listener and drops the manager. Each reading becomes an AccSignal or GyroSignal
 * stamped with the reading's tick time and a fixed interval of 100, then goes to dispatchAccSignal
 * or dispatchGyroSignal. Speed updates are ignored.
 */
package app.pal4;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.tai.pal.client.PALInsManager;
import com.tencent.tai.pal.client.PALServiceManager;

import app.logging.Logger2;
import app.garsaren.ImuSignalDispatcher;

public class PalImuClient extends ImuSignalDispatcher {

    public PALInsManager palManager;

    @Override
    public void setContext(Context context) {
        // If the service is missing or unsupported, the method logs and returns without
        // registering. Any exception from the lookup or the registration is logged and not
        // rethrown, so setContext does not fail here. Success is also logged at error level.
        super.setContext(context);
        try {
            palManager = PALServiceManager.getService(PALInsManager.class);
            if (palManager == null || !palManager.isSupported()) {
                Logger2.error("PalImuClient", "PALServiceManager is null");
                return;
            }
            Logger2.error("PalImuClient", "PALServiceManager is isSupported");
            palManager.registerInsInfoListener(insInfoListener);
        } catch (Exception e) {
            Logger2.errorWithThrowable("PalImuClient", "PALServiceManager init", e);
        }
    }

    @Override
    public void clearContext() {
        super.clearContext();
        // Setting the manager to null after unregistering makes a second clearContext do nothing.
        if (palManager != null) {
            palManager.unregisterInsInfoListener(insInfoListener);
            palManager = null;
        }
    }

    /**
     * Kept in a final field so the instance unregistered in clearContext is the same one
     * registered in setContext.
     */
    public final PALInsManager.InsInfoListener insInfoListener = new PALInsManager.InsInfoListener() {

        @Override
        public void onAccelerometerInfoChanged(float ax, float ay, float az, int status, long tickTime) {
            // Also logs how far elapsedRealtime is ahead of the reading's tick time.
            TLog.d("PalImuClient", "onAccelerometerInfoChanged : ax = " + ax + "\tay = " + ay + "\taz = " + az + "\ttickTime = " + tickTime + "\tdElapsedRealtime=" + (SystemClock.elapsedRealtime() - tickTime));
            AccSignal signal = new AccSignal();
            signal.setInterval(100);
            signal.setTimeStamp(tickTime);
            signal.setAccX(ax);
            signal.setAccY(ay);
            signal.setAccZ(az);
            dispatchAccSignal(signal);
        }

        @Override
        public void onGyroscopeInfoChanged(float gx, float gy, float gz, float temperature, int status, long tickTime) {
            TLog.d("PalImuClient", "onGyroscopeInfoChanged : gx = " + gx + "\tgy = " + gy + "\tgz =" + gz + "\ttemperature = " + temperature + "\ttickTime =" + tickTime + "\tdElapsedRealtime=" + (SystemClock.elapsedRealtime() - tickTime));
            GyroSignal signal = new GyroSignal();
            signal.setInterval(100);
            signal.setTimeStamp(tickTime);
            signal.setX(gx);
            signal.setY(gy);
            signal.setZ(gz);
            signal.setTemperature(temperature);
            dispatchGyroSignal(signal);
        }

        @Override
        public void onSpeedChanged(float speed, int status, long tickTime) {
        }
    };
}
