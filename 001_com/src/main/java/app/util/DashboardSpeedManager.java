/*
 * Polls a vehicle speed on a dedicated handler thread and passes each reading to registered
 * listeners as text and to the location service as a sensor signal. start() creates the thread and
 * starts the polling loop in one of three ways: at once if the platform service is already
 * connected, later from onConnected, or when the debug dashboard switch is on. Each loop message
 * reads, notifies, pushes the signal and re-posts itself, so one message keeps polling going until
 * pending messages are removed. release() relies on the thread that start() created.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.location.impl.SensorSignalImpl;

import java.util.concurrent.CopyOnWriteArrayList;

public class DashboardSpeedManager {
    /**
     * The JVM initialises INSTANCE once, when the holder is first used, so getInstance needs no
     * locking.
     */
    public static class InstanceHolder {
        public static final DashboardSpeedManager INSTANCE = new DashboardSpeedManager();
        public static DashboardSpeedManager getInstance() {
            return INSTANCE;
        }
    }

    public HandlerThread speedThread;
    public Handler speedHandler;
    public PALServiceManager.ManagerStateListener stateListener;
    public PALVehicleBasicInfoManager vehicleInfoManager;
    /**
     * Last vehicle reading in km/h. Only the vehicle branch of readSpeed writes it, and -1 matches
     * readSpeed's "no reading" result.
     */
    public float currentSpeed = -1;
    /**
     * Copy-on-write, so the handler thread can iterate while other threads add or remove listeners
     * without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<SpeedListener> listeners = new CopyOnWriteArrayList<>();

    public static DashboardSpeedManager getInstance() {
        return DashboardSpeedManager.InstanceHolder.getInstance();
    }

    public interface SpeedListener {
        void onSpeedText(String text);
    }

    public void addListener(SpeedListener listener) {
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SpeedListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Order of precedence: the debug switch returns the configured debug speed unchanged.
     * Otherwise the vehicle value is used only when the feature config allows it, the manager
     * exists and reports support, and the service is connected. Every other path, including an
     * exception from the vehicle call, returns -1.
     */
    public final float readSpeed() {
        if (SettingManager.DebugInfoSettings.isDashboardSwitch()) {
            return SettingManager.DebugInfoSettings.getDashboardSpeed();
        } else if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportPALDisplaySpeed()) {
            if (vehicleInfoManager != null && vehicleInfoManager.isSupported()) {
                try {
                    // Example: a reading of 10 m/s becomes 36.0 km/h.
                    if (PALServiceManager.isServiceConnected()) {
                        // m/s -> km/h
                        currentSpeed = vehicleInfoManager.getSpeed() * 3.6f;
                        TLog.d("DashboardSpeedUtils", "pal getSpeed: " + currentSpeed);
                        return currentSpeed;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TLog.e("DashboardSpeedUtils", "PAL getSpeed error", e);
                }
            }
        }
        return -1;
    }

    public void start() {
        startSpeedThread();
        // onConnected looks up the manager before posting, so the first handled message can read
        // from it.
        stateListener = new PALServiceManager.ManagerStateListener() {
            @Override
            public void onConnected(PlatformSupportInfo platformSupportInfo) {
                initVehicleManager();
                postSpeedTask();
            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onError(int i) {

            }
        };
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportPALDisplaySpeed()) {
            TLog.d("DashboardSpeedUtils", "SupportPALDisplaySpeed");
            // While not connected, polling waits for onConnected.
            if (!PALServiceManager.isServiceConnected()) {
                PALServiceManager.registerManagerStateListener(stateListener);
            } else {
                initVehicleManager();
                postSpeedTask();
            }
        }

        // If both branches post, the second postSpeedTask removes the message still pending from
        // the first, so only one loop runs.
        if (SettingManager.DebugInfoSettings.isDashboardSwitch()) {
            postSpeedTask();
        }
    }

    public final void startSpeedThread() {
        speedThread = new HandlerThread("DisplaySpeedThread");
        speedThread.start();
        speedHandler = new Handler(speedThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message == null) {
                    return false;
                }

                if (message.what == 0) {
                    // This local shadows the field. Listeners get String.valueOf, so 36.0f arrives
                    // as "36.0" and no reading arrives as "-1.0".
                    float currentSpeed = readSpeed();
                    TLog.d("DashboardSpeedUtils", "setDashboardSpeedTask:" + currentSpeed);
                    if (listeners != null && !listeners.isEmpty()) {
                        for (SpeedListener listener1 : listeners) {
                            listener1.onSpeedText(String.valueOf(currentSpeed));
                        }
                    }

                    SensorSignalImpl sensorSignal = new SensorSignalImpl();
                    // vehicle speed sensor
                    sensorSignal.setSensorType(39);
                    sensorSignal.setValues(new Float[]{currentSpeed});
                    sensorSignal.setTickTime(SystemClock.elapsedRealtime());
                    sensorSignal.setInterval(100);
                    TSDM.getInstance().getService(LocationService.class).setSensorSignal(sensorSignal);

                    // release() sets speedHandler to null, so this check ends the loop. The 950 ms
                    // delay sets the polling period.
                    Handler handler = speedHandler;
                    if (handler != null) {
                        Message paramMessage = Message.obtain();
                        paramMessage.what = 0;
                        handler.sendMessageDelayed(paramMessage, 950);
                    }
                }

                return false;
            }
        });
    }

    /**
     * A null result or an exception leaves the field null, so a later call tries the lookup again.
     */
    public final void initVehicleManager() {
        if (vehicleInfoManager == null) {
            try {
                PALVehicleBasicInfoManager manager = PALServiceManager.getService(PALVehicleBasicInfoManager.class);
                if (manager != null) {
                    vehicleInfoManager = manager;
                } else {
                    TLog.e("DashboardSpeedUtils", "PALVehicleBasicInfoManager is null");
                }
            } catch (Exception e) {
                TLog.e("DashboardSpeedUtils", "initPalManager", e);
                vehicleInfoManager = null;
            }
        }
    }

    /**
     * @Description 移除全部消息，然后发送一条新的，作用就是刷新仪表盘速度
     */
    public synchronized void postSpeedTask() {
        // Synchronized so that concurrent callers, such as start() and onConnected, each finish
        // their remove-then-send before the other begins.
        if (speedHandler != null) {
            removePendingMessages();
            Message message = Message.obtain();
            message.what = 0;
            speedHandler.sendMessage(message);
        }
    }

    // 配置关闭和车辆不兼容的场景 - 清除残留展示
    public void clearDisplayIfUnsupported() {
        // Support needs all three conditions. If any one fails, the loop stops and listeners get
        // empty text, which clears the last shown speed.
        boolean isSupportPALDisplaySpeed = AppFeatureConfigManager.getInstance().getConfigInfo().isSupportPALDisplaySpeed()
                && vehicleInfoManager != null && vehicleInfoManager.isSupported();
        if (isSupportPALDisplaySpeed) {
            return;
        }
        removePendingMessages();
        notifyListenersCleared();
    }
    public final void removePendingMessages() {
        if (speedHandler != null) {
            speedHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void notifyListenersCleared() {
        if (listeners != null) {
            for (SpeedListener listener : listeners) {
                listener.onSpeedText("");
            }
        }
    }

    /**
     * Stopping the messages first means nothing is left to run when the looper quits. Once
     * speedHandler is null, later postSpeedTask calls do nothing.
     */
    public void release() {
        removePendingMessages();
        speedThread.quitSafely();
        speedHandler = null;
        PALServiceManager.unregisterManagerStateListener(stateListener);
    }
}
