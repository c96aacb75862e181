/*
 * Keeps one process-wide helper for the PAL service connection. init starts the connection and,
 * once PalConnectListener reports success, registers a day/night listener for vehicle basic info.
 * Other code can wait on the same connection through addInitCallback, attach a callback to that
 * listener, or read the mode directly with a fallback.
 */
package app.pal2;

import android.content.Context;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;

import pal.listener.DayNightModeListener;
import pal.listener.PalConnectListener;

public class PalManager {

    /**
     * Initialization-on-demand holder: INSTANCE is created when getInstance first loads this
     * class, and JVM class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        public static PalManager INSTANCE = new PalManager();
    }

    private PalManager() {}

    public static PalManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final PalConnectListener initCallback = new PalConnectListener();
    private final DayNightModeListener vehicleInfoListener = new DayNightModeListener();

    public int getDayNightMode2(int defaultValue) {
        int result = defaultValue;
        try {
            // Any exception, including one caused by getService returning null, yields
            // defaultValue instead of propagating.
            result = PALServiceManager.getService(PALVehicleBasicInfoManager.class).getDayNightMode();
        } catch (Exception e) {
            TLog.e("PalManager", "getDayNightMode, " + e.getMessage());
        }
        return result;
    }

    public void init(Context application) {
        initPal(application);
    }

    private void initPal(Context context) {
        PALServiceManager.init(context, initCallback);
        // Waits on the same listener that was passed to init, so registration happens only after a
        // reported connection; a failed connection does nothing here.
        initCallback.waitForConnection(new IResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                registerVehicleInfoListener();
            }
            @Override
            public void onFail(Throwable error) {
            }
        });
    }

    public void addVehicleInfoCallback(IResultCallback<Integer> callback) {
        vehicleInfoListener.setCallback(callback);
    }

    public void addInitCallback(IResultCallback<Boolean> callback) {
        initCallback.waitForConnection(callback);
    }
    public void registerVehicleInfoListener() {
        // Failures are logged, not thrown, so the connection success path never raises from here.
        try {
            PALServiceManager.getService(PALVehicleBasicInfoManager.class)
                    .registerVehicleBasicInfoListener(vehicleInfoListener);
        } catch (Exception e) {
            TLog.e("PalManager", "registerVehicleBasicInfoListener cannot register:" + e);
        }
    }
}
