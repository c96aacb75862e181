/*
 * A singleton that reads power data from the PAL platform service and forwards power status
 * changes to app listeners. Each query checks PALServiceManager's connection first and returns
 * null or 0 when it is not connected or the call throws. init registers a state listener once. On
 * connect, that listener caches the power type and registers vehicleBasicInfoListener, whose power
 * events are mapped to app values and passed to every registered IPowerChangeListener.
 */
package app.vehicle.power;

import android.os.Bundle;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ExternalEvParamsBean;
import com.tencent.navicommon.service.adapter.listener.IPowerChangeListener;
import com.tencent.navicommon.service.adapter.listener.IVehiclePowerManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.taes.pal.PALInitHelper;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.api.power.PowerInfo;
import com.tencent.tai.pal.client.PALExtensibleManager;
import com.tencent.tai.pal.client.PALPowerManager;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class VehiclePowerManager implements IVehiclePowerManager {

    private static final String TAG = "VehiclePowerManager";
    /**
     * Zero means unknown. getPowerType keeps querying PAL until a mapped value other than 0 is
     * cached.
     */
    private int cachedPowerType = 0;

    private VehiclePowerManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    private static class SingletonHolder {
        private static final VehiclePowerManager INSTANCE = new VehiclePowerManager();

        public static VehiclePowerManager getInstance() {
            return INSTANCE;
        }
    }

    public static VehiclePowerManager getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * This works only when the service is connected and supports the extensible API. It sends a
     * "get_ev_model" request and parses the "result" JSON from the reply. Any exception, such as a
     * null reply bundle, is logged and null is returned.
     */
    @Override
    public ExternalEvParamsBean getExternalEvParams() {
        TLog.d(TAG, "getExternalEvParams");
        ExternalEvParamsBean evParamsBean = null;
        try {
            if (!PALServiceManager.isServiceConnected() || !PALServiceManager.getPlatformSupportInfo().extensible_callExtensibleApi_supported) {
                return evParamsBean;
            }
            PALExtensibleManager extensibleManager = PALServiceManager.getService(PALExtensibleManager.class);
            final Bundle bundle = new Bundle();
            bundle.putString("KEY_EXTENSIBLE_API", "get_ev_model");
            Bundle resultBundle = extensibleManager.callExtensibleApi(bundle);
            String jsonString = resultBundle.getString("result");
            TLog.d(TAG, "getExternalEvParams resultBundle = " + jsonString);
            evParamsBean = GsonUtils.fromJson(jsonString, ExternalEvParamsBean.class);
        } catch (Exception e) {
            TLog.w(TAG, "getExternalEvParams meet exception => " + e.getLocalizedMessage());
        }
        return evParamsBean;
    }


    /**
     * Returns null when the service is disconnected, the power manager is missing, or the call
     * throws.
     */
    @Override
    public PowerInfo getPowerInfo() {
        try {
            if (!PALServiceManager.isServiceConnected()) {
                return null;
            }
            PALPowerManager powerManager = PALServiceManager.getService(PALPowerManager.class);
            if (powerManager != null) {
                return powerManager.getPowerInfo();
            }
        } catch (Exception e) {
            TLog.w(TAG, "getPowerInfo meet exception => " + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * When disconnected, this returns the cached value, which is 0 before any successful query. If
     * PAL reports 3, then 3 is cached and later calls skip PAL. If PAL reports 7, or the query
     * throws, the mapped value is 0, so the next call asks again.
     */
    @Override
    public int getPowerType() {
        if (cachedPowerType == 0 && PALServiceManager.isServiceConnected()) {
            int pal_power_type = 0;
            try {
                PALPowerManager powerManager = PALServiceManager.getService(PALPowerManager.class);
                pal_power_type = powerManager.getPowerType();
            } catch (Exception e) {
                TLog.w(TAG, "getPowerType ==> " + e.getLocalizedMessage());
            }
            cachedPowerType = mapPowerType(pal_power_type);
        }
        TLog.d(TAG, "getPowerType = " + cachedPowerType);
        return cachedPowerType;
    }


    /**
     * Maps the PAL power type to the app power type; unknown values become 0.
     */
    private static int mapPowerType(int pal_power_type) {
        int power_type = 0;
        // Values 1 to 4 pass through unchanged.
        switch (pal_power_type) {
            case 1:
                power_type = 1;
                break;
            case 2:
                power_type = 2;
                break;
            case 3:
                power_type = 3;
                break;
            case 4:
                power_type = 4;
                break;
        }
        return power_type;
    }

    /**
     * This flag is set only after the state listener is registered, and only inside synchronized
     * init.
     */
    volatile boolean isInited = false;

    /**
     * synchronized makes concurrent first calls register a single listener, because the second
     * call sees isInited already true.
     */
    @Override
    public synchronized void init() {
        TLog.e(TAG, "VehiclePowerManager listener begin mIsInited=" + isInited);
        if (isInited) {
            return;
        }

        PALInitHelper.getInstance().registerStateListener(new PALServiceManager.ManagerStateListener() {
            @Override
            public void onConnected(PlatformSupportInfo platformSupportInfo) {
                TLog.e(TAG, "Pal service is onConnected!");
                TLog.d(TAG, "VehiclePowerManager.init platformSupportInfo:" + platformSupportInfo);
                // Fills the power-type cache now that the service is reachable, before the
                // basic-info listener is registered.
                getPowerType();
                onPalConnected();
            }

            @Override
            public void onDisconnected() {
                TLog.d(TAG, "Pal service is onDisconnected!");
            }

            @Override
            public void onError(int errorCode) {
                TLog.e(TAG, "Pal service onError: " + errorCode);
            }
        });
        isInited = true;
        TLog.e(TAG, "VehiclePowerManager listener end");
    }

    /**
     * pal建立连接后调用
     */
    private void onPalConnected() {
        registerBasicInfoListener();
    }

    /**
     * 注册基础信息的监听
     */
    private void registerBasicInfoListener() {
        // The same listener instance is registered on every connect; nothing is registered while
        // disconnected.
        if (PALServiceManager.isServiceConnected()) {
            try {
                PALVehicleBasicInfoManager basicInfoManager = PALServiceManager.getService(PALVehicleBasicInfoManager.class);
                if (basicInfoManager != null) {
                    basicInfoManager.registerVehicleBasicInfoListener(vehicleBasicInfoListener);
                } else {
                    TLog.e(TAG, "PALVehicleBasicInfoManager is null");
                }
            } catch (Exception e) {
                TLog.e(TAG, "initPowerStatusListener", e);
            }
        }
    }


    /**
     * Copy-on-write lets onPowerEventChange iterate a snapshot while other threads register or
     * unregister.
     */
    private CopyOnWriteArrayList<IPowerChangeListener> powerChangeListeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerPowerStatusChangeListener(IPowerChangeListener listener) {
        // Registering a listener that is already present (by equals) is ignored.
        if (!powerChangeListeners.contains(listener)) {
            powerChangeListeners.add(listener);
        }
    }

    @Override
    public void unregisterPowerStatusChangeLister(IPowerChangeListener listener) {
        // Removing a listener that is not registered does nothing.
        if (powerChangeListeners.contains(listener)) {
            powerChangeListeners.remove(listener);
        }
    }

    /**
     * Only onPowerEventChange does any work; the other callbacks are empty.
     */
    private PALVehicleBasicInfoManager.VehicleBasicInfoListener vehicleBasicInfoListener = new PALVehicleBasicInfoManager.VehicleBasicInfoListener() {
        @Override
        public void onDayNightModeChanged(int i) {

        }

        @Override
        public void onPowerEventChange(int status) {
            int power_status = 0;
            // PAL status 1 maps to app status 0, everything else to 1
            if (status == 1) {
                power_status = 0;
            } else {
                power_status = 1;
            }
            TLog.d(TAG, "onPowerEventChange pal status = " + status + ", app status = " + power_status);
            // Each listener is called on the PAL callback thread, in registration order.
            for (IPowerChangeListener listener : powerChangeListeners) {
                listener.onPowerStatusChange(power_status);
            }
        }

        @Override
        public void onGearChanged(int i) {

        }

        @Override
        public void onSeatBeltBuckledChanged(int i, boolean b) {

        }
    };
}
