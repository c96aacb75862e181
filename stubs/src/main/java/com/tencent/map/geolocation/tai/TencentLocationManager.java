/**
 * Stand-in for the maker's car location SDK (tai build): TencentLocationManager. There is no
 * location engine here: it keeps the settings and the registered listeners (0 = request accepted),
 * and gives no fixes.
 */
package com.tencent.map.geolocation.tai;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered listeners are kept but never called, so no status or GPS-info callback arrives
 * either, while the SDK calls them as updates come in.
 */
public class TencentLocationManager {
    private static final String VERSION = "stand-in";
    private static volatile TencentLocationManager sInstance;

    private final List<TencentLocationListener> listeners = new CopyOnWriteArrayList<>();
    private int coordinateType;
    private TencentLocationLog locationLog;
    private boolean allowNetworkLocation;
    private boolean allowUploadCoreLog;
    private boolean wifiScanLowered;

    public static TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TencentLocationManager.class) {
                if (sInstance == null) {
                    sInstance = new TencentLocationManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A fixed text, whereas the SDK reports its own version.
     */
    public String getVersion() {
        return VERSION;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setTencentLocationLog(TencentLocationLog log) {
        this.locationLog = log;
    }

    public void setAllowNetworkLocation(boolean allow) {
        this.allowNetworkLocation = allow;
    }

    public void setAllowUploadCoreLog(boolean allow) {
        this.allowUploadCoreLog = allow;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (request == null || listener == null) {
            return 1;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean lowerWifiScanInterval() {
        wifiScanLowered = true;
        return true;
    }

    public boolean recoverWifiScanInterval() {
        wifiScanLowered = false;
        return true;
    }
}
