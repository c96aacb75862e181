/*
 * Passes speed updates from the platform INS manager to the speed dispatcher it extends. It uses a
 * listener registered in setContext and unregistered in clearContext. Accelerometer and gyroscope
 * callbacks are ignored.
 */
package app.pal4;

import android.content.Context;

import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.tai.pal.client.PALInsManager;
import com.tencent.tai.pal.client.PALServiceManager;

import app.logging.Logger2;
import app.garsaren.SpeedSignalDispatcher;

public class PalSpeedClient extends SpeedSignalDispatcher {

    public PALInsManager palManager;

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        // A missing or unsupported manager is logged and no listener is registered. Exceptions are
        // logged, not rethrown.
        try {
            palManager = PALServiceManager.getService(PALInsManager.class);
            if (palManager == null || !palManager.isSupported()) {
                Logger2.error("PalSpeedClient", "PALServiceManager is null");
                return;
            }
            Logger2.error("PalSpeedClient", "PALServiceManager is isSupported");
            palManager.registerInsInfoListener(insInfoListener);
        } catch (Exception e) {
            Logger2.errorWithThrowable("PalSpeedClient", "PALServiceManager init", e);
        }
    }

    @Override
    public void clearContext() {
        super.clearContext();
        // Unregisters the same final listener instance and drops the manager, so a repeated call
        // does nothing.
        if (palManager != null) {
            palManager.unregisterInsInfoListener(insInfoListener);
            palManager = null;
        }
    }


    public final PALInsManager.InsInfoListener insInfoListener = new PALInsManager.InsInfoListener() {
        @Override
        public void onAccelerometerInfoChanged(float ax, float ay, float az, int status, long tickTime) {
        }

        @Override
        public void onGyroscopeInfoChanged(float gx, float gy, float gz, float temperature, int status, long tickTime) {
        }

        @Override
        public void onSpeedChanged(float speed, int status, long tickTime) {
            // Speed is passed on as reported, with no unit conversion, stamped with the update's
            // tick time and a fixed interval of 100.
            SpeedSignal signal = new SpeedSignal();
            signal.setTimeStamp(tickTime);
            signal.setSpeed(speed);
            signal.setInterval(100);
            dispatchSpeedSignal(signal);
        }
    };
}
