/*
 * A singleton over the application context that answers device questions and routes fixes. It
 * reports foreground state, scan throttling, and the location service. Providers call
 * dispatchLocation and dispatchFix, which forward to the single FixListener set by setFixListener;
 * dispatchLocation also posts to the data bus.
 */
package c.t.m.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.util.DataBusUtil;

/**
 * State of the device the fixes come from, and the sink the providers hand their fixes to.
 */
public class DeviceState {
    private static volatile DeviceState sInstance;
    /**
     * These static values are shared by all callers. They are only stored and read here and start
     * at 0.
     */
    private static volatile int locType;
    private static volatile int visType;

    public final Context appContext;
    private final DeviceInfo2 deviceInfo;
    private volatile FixListener fixListener;

    /**
     * Receives the fixes the providers hand in.
     */
    public interface FixListener {
        void onProviderLocation(ProviderLocation location);

        void onFix(LocationData data);
    }

    private DeviceState(Context context) {
        this.appContext = context;
        this.deviceInfo = new DeviceInfo2(this);
    }

    public static DeviceState getInstance() {
        if (sInstance == null) {
            synchronized (DeviceState.class) {
                if (sInstance == null) {
                    // Built lazily from AppContext, so AppContext must already hold a context
                    // before the first call.
                    sInstance = new DeviceState(AppContext.getContext());
                }
            }
        }
        return sInstance;
    }

    public static void setLocType(int type) {
        locType = type;
    }

    public static int getLocType() {
        return locType;
    }

    public static void setVisType(int type) {
        visType = type;
    }

    public static int getVisType() {
        return visType;
    }

    public static boolean isReplayMode() {
        return TencentExtraKeys.isReplayMode();
    }

    /**
     * The app's run mode (see ListenerRegistry).
     */
    public static int getState() {
        return ListenerRegistry.mode;
    }

    public static int getSubState() {
        return ListenerRegistry.state;
    }

    /**
     * Mode and state both 1 mean the app runs in the background.
     */
    public boolean isForeground() {
        // With mode 1 and state 1 this returns false. Any other pair, such as mode 1 and state 0,
        // counts as foreground.
        return !(ListenerRegistry.mode == 1 && ListenerRegistry.state == 1);
    }

    /**
     * Android 9 and later throttle Wi-Fi scans unless the developer setting turns it off.
     */
    public boolean isScanRestricted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || appContext == null) {
            return false;
        }
        // When the setting is absent, the default of 1 treats throttling as on.
        return Settings.Global.getInt(appContext.getContentResolver(), "wifi_scan_throttle_enabled", 1) == 1;
    }

    public boolean isOppoScanRestricted() {
        return ConfigManager2.getInstance().getBoolean("disable_oppo_wifi_scan");
    }

    public Encryptor getRequestEncoder() {
        return ByteCodec.getEncryptor();
    }

    public DeviceInfo2 getDeviceInfo() {
        return deviceInfo;
    }

    public LocationManager getLocationManager() {
        return (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setFixListener(FixListener listener) {
        this.fixListener = listener;
    }

    public void dispatchLocation(ProviderLocation location) {
        // The data bus is notified first, even when no listener is set.
        DataBusUtil.notifyProviderLocation(location);
        // The volatile field is read once into a local, so a concurrent setFixListener(null)
        // between the check and the call cannot cause a NullPointerException.
        FixListener listener = fixListener;
        if (listener != null) {
            listener.onProviderLocation(location);
        }
    }

    /**
     * Without a listener, the fix is dropped; unlike dispatchLocation, nothing goes to the data
     * bus.
     */
    public void dispatchFix(LocationData data) {
        FixListener listener = fixListener;
        if (listener != null) {
            listener.onFix(data);
        }
    }
}
