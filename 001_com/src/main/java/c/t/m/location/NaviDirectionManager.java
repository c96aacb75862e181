/*
 * Fuses compass, location-bearing and navigation-direction inputs and republishes them to
 * registered navigation listeners on a handler's looper. Raw compass readings arrive through
 * onDirectionChange and locations through updateLocation. Navigation directions come either from
 * the fuser's onDirection callback or from bus data in updateInner. The dispatch methods drop
 * readings that moved one degree or less with unchanged accuracy, then post a Bundle message to
 * NaviHandler, which records the latest value and calls the listeners while holding the manager's
 * monitor, the same lock that addNaviListener and removeNaviListener take. Messages flow only
 * after startHandler has created handler; shutdown removes it again.
 */
package c.t.m.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.TencentNaviDirectionListener;
import com.tencent.map.geolocation.databus.DataBus;
import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.databus.base.DataListener;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 侧重于罗盘数据，结合位置进行融合计算，得到可信的结果
 */
public class NaviDirectionManager extends DataListener implements TencentDirectionListener, DirectionSource, CompassProvider.CompassListener, NaviDirectionFuser.DirectionListener {
    public static final String TAG = "jj";

    /**
     * Created by startHandler on the passed looper and nulled by shutdown. The dispatch methods
     * copy it into a local first, so the null check and the send use the same object.
     */
    public NaviHandler handler;
    /**
     * True between a successful startNavi and stopNavi. It blocks a second start, and while it is
     * false getDirectionResult returns null.
     */
    public boolean started = false;
    // 传感器的最新角度
    public CompassSample sensorDirection = new CompassSample();
    /**
     * Last location-derived bearing that was posted to the handler. It is the baseline that
     * isSignificantChange compares new bearings against.
     */
    public CompassSample gpsDirection = new CompassSample();
    /**
     * Replaced by a clone in dispatchNaviDirection and rebuilt in place by handleNaviMessage. Its
     * timeMs decides whether compass readings also stand in as the navigation direction.
     */
    public NaviDirectionSample naviDirection = new NaviDirectionSample();
    /**
     * Set to null in the constructor when ArDetector.checkSupport returns non-zero, so startNavi
     * and stopNavi then skip it.
     */
    public ArDetector arDetector;
    @NonNull
    public CompassProvider compassManager;
    @NonNull
    public NaviDirectionFuser directionCalc;
    /**
     * A copy-on-write set, so the handler can iterate over it while listeners are added or
     * removed.
     */
    public Set<TencentNaviDirectionListener> naviListeners = new CopyOnWriteArraySet<>();
    /**
     * Gyro-sourced directions from directionCore go straight into the fuser as GPS updates; they
     * are not dispatched to listeners from here.
     */
    public TencentDirectionListener internalDirectionListener = new TencentDirectionListener() {
        @Override
        public void onDirectionChange(double direction, int accuracy) {
            directionCalc.onGpsUpdate(direction, accuracy);
        }
    };
    /**
     * Shared singleton that feeds compass readings to this object and gyro readings to
     * internalDirectionListener. Both are registered in startHandler and removed in shutdown.
     */
    public OrientationProvider directionCore = OrientationProvider.getInstance();
    public static volatile NaviDirectionManager instance;
    public Context appContext;
    /**
     * Starts at 8082, the value toNaviPort gives for unknown poses and resetState restores.
     * getNaviPort reports it only when enable_native_direction is on.
     */
    public int naviPort = 8082;

    /**
     * Double-checked lazy singleton; the volatile field makes the built object visible to other
     * threads. Only the first caller's context is used, and later contexts are ignored.
     */
    public static NaviDirectionManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (NaviDirectionManager.class) {
                if (instance == null) {
                    instance = new NaviDirectionManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the compass provider and fuser eagerly. Only the application context is kept, so the
     * passed Activity or Service is not held by the singleton.
     */
    public NaviDirectionManager(Context context) {
        this.arDetector = ArDetector.getInstance(context);
        compassManager = new CompassProvider(context);
        directionCalc = new NaviDirectionFuser();
        appContext = context.getApplicationContext();
        if (ArDetector.checkSupport(context) != 0) {
            Logger2.info(TAG, "not support Ar");
            arDetector = null;
        }
    }

    /**
     * These static accessors let NaviHandler reach the outer fields. They return the current
     * objects, which resetState and the dispatch methods may later replace.
     */
    public static Set<TencentNaviDirectionListener> getNaviListeners(NaviDirectionManager manager) {
        return manager.naviListeners;
    }

    public static CompassSample getGpsDirectionOf(NaviDirectionManager manager) {
        return manager.gpsDirection;
    }

    public static CompassSample getSensorDirectionOf(NaviDirectionManager manager) {
        return manager.sensorDirection;
    }

    public static NaviDirectionFuser getDirectionCalc(NaviDirectionManager manager) {
        return manager.directionCalc;
    }

    public static NaviDirectionSample getNaviDirectionOf(NaviDirectionManager manager) {
        return manager.naviDirection;
    }

    /**
     * Returns the port it stored, so the call can be used as an expression.
     */
    public static int setNaviPort(NaviDirectionManager manager, int port) {
        manager.naviPort = port;
        return port;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 导航方向融合需要告知导航状态
     */
    @Override
    public void onActivityUpdate(ActivityEvent e) {
        // Null events are dropped and never reach the fuser's navigation state.
        if (e == null) {
            return;
        }
        directionCalc.setNaviState(e);
    }

    @Override
    public void setSourceType(int type) {
        directionCalc.setSourceType(type);
    }

    /**
     * Message codes shared by the senders (the dispatch methods and updateInner) and the receiver,
     * NaviHandler.handleMessage.
     */
    private static final int MSG_INTERNAL_SENOR_DIRECTION = 6001;
    private static final int MSG_INTERNAL_GPS_DIRECTION = 6002;
    private static final int MSG_INTERNAL_NAVI_DIRECTION = 6003;

    /**
     * Runs on the looper passed to startHandler, so every listener callback made from here happens
     * on that thread.
     */
    public class NaviHandler extends Handler {

        public NaviHandler(Looper loop) {
            super(loop);
        }

        /**
         * Throttles the NAV_S error log. Zero means nothing has been logged yet, so the first
         * stale-navigation reading is always logged.
         */
        public long lastLogTime = 0;

        /**
         * Maps pose codes 1, 2 and 3 to fixed ports; any other value gives 8082. That includes 0,
         * which getInt returns when the bundle has no navi_pose, as with messages from
         * dispatchNaviDirection. Example: pose 2 gives 8083.
         */
        public final int toNaviPort(int pose) {
            switch (pose) {
                case 1:
                    return 8081;
                case 2:
                    return 8083;
                case 3:
                    return 8080;
            }
            return 8082;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages with any other what code are ignored.
            int type = msg.what;
            switch (type) {
                case MSG_INTERNAL_SENOR_DIRECTION: {
                    handleSensorMessage(msg);
                    break;
                }
                case MSG_INTERNAL_GPS_DIRECTION: {
                    handleGpsMessage(msg);
                    break;
                }
                case MSG_INTERNAL_NAVI_DIRECTION: {
                    handleNaviMessage(msg);
                    break;
                }
            }
        }

        public final void handleSensorMessage(@NonNull Message msg) {
            Bundle data = msg.getData();
            double direction = data.getDouble("sensor_direction");
            int accuracy = data.getInt("sensor_acc");
            // Holding the manager's monitor keeps add and remove calls from interleaving with
            // state updates and listener calls.
            synchronized (NaviDirectionManager.this) {
                Set<TencentNaviDirectionListener> listeners = getNaviListeners(NaviDirectionManager.this);
                if (listeners == null || listeners.isEmpty()) {
                    return;
                }
                boolean valid;
                // Worked case: with naviDirection.timeMs 10000 and now 12200, the gap of 2200
                // exceeds 2100, so this reading also goes out as the navigation direction with
                // provider "sensor".
                long now = System.currentTimeMillis();
                // 导航方向无效或超过2.1秒未更新时，用传感器方向作为导航方向
                valid = !getNaviDirectionOf(NaviDirectionManager.this).isValid() || now - getNaviDirectionOf(NaviDirectionManager.this).timeMs > 2100;
                if (valid) {
                    if (lastLogTime == 0 || now - lastLogTime > 990) {
                        Logger2.error("DIR", String.format(Locale.ENGLISH, "NAV_S,%.2f,%d", direction, accuracy));
                        lastLogTime = now;
                    }
                }
                if (Logger2.isEnabled()) {
                    Logger2.info(getTag(), String.format(Locale.ENGLISH, "DIR_SEN|%.2f,%d,%d",direction,accuracy,listeners.size()));
                    if (valid) {
                        Logger2.info(getTag(), String.format(Locale.ENGLISH, "DIR_NAV_S|%.2f,%d,%d",direction,accuracy,listeners.size()));
                    }
                }
                // Updates the current sensorDirection object in place, the same object the sending
                // dispatchSensorDirection just installed as a clone.
                getSensorDirectionOf(NaviDirectionManager.this).set(direction, accuracy);

                // Each listener gets the compass reading. Only while the navigation direction is
                // invalid or stale does it also get it through onNaviDirectionChange.
                for (TencentNaviDirectionListener cb : listeners) {
                    cb.onSensorDirectionChange(direction, accuracy);
                    if (valid) {
                        cb.onNaviDirectionChange(direction, accuracy, "sensor");
                    }
                }
            }
        }

        public final void handleGpsMessage(@NonNull Message msg) {
            Bundle data = msg.getData();
            double direction = data.getDouble("gps_bearing");
            int accuracy = data.getInt("gps_acc");
            synchronized (NaviDirectionManager.this) {
                Set<TencentNaviDirectionListener> listeners = getNaviListeners(NaviDirectionManager.this);
                if (listeners == null || listeners.isEmpty()) {
                    return;
                }
                if (Logger2.isEnabled()) {
                    Logger2.info(getTag(), String.format(Locale.ENGLISH, "DIR_GPS|%.2f,%d,%d",direction, accuracy, listeners.size()));
                }
                // Records the bearing before the listeners are notified, so a listener that calls
                // back into the manager sees the new value.
                getGpsDirectionOf(NaviDirectionManager.this).set(direction, accuracy);
                for (TencentNaviDirectionListener cb : listeners) {
                    cb.onGpsBearingChange(direction, accuracy);
                }
            }
        }

        public final void handleNaviMessage(@NonNull Message msg) {
            // 导航
            Bundle data = msg.getData();
            double direction = data.getDouble("navi_direction");
            double fixedDir = data.getDouble("navi_fixed_dir");
            int accuracy = data.getInt("navi_acc");
            int pose = data.getInt("navi_pose");
            // The port is updated before the empty-listener check, so it changes even when nobody
            // is listening.
            setNaviPort(NaviDirectionManager.this, toNaviPort(pose));
            String provider = data.getString("navi_provider");
            // Bus messages carry the producer's timestamp, while dispatchNaviDirection stamps the
            // time it sent the message.
            long timeMs =  data.getLong("navi_timems");
            synchronized (NaviDirectionManager.this) {
                Set<TencentNaviDirectionListener> listeners = getNaviListeners(NaviDirectionManager.this);
                if (listeners == null || listeners.isEmpty()) {
                    return;
                }
                // A fixed direction of -1 means none is given. Fuser results always send -1 and
                // report direction; bus data may carry a fixed value that wins. Example: direction
                // 90 with fixedDir 87 reports 87 to listeners.
                double use = fixedDir != -1 ? fixedDir : direction;
                if (Logger2.isEnabled()) {
                    Logger2.info(getTag(), String.format(Locale.ENGLISH, "DIR_NAV|%.2f,%d,%s,%.2f,%.2f,%d", use, accuracy, provider, direction, fixedDir, listeners.size()));
                }
                // Rebuilds the shared sample in place from this message. The timeMs stored here is
                // what handleSensorMessage compares against 2100 ms.
                getNaviDirectionOf(NaviDirectionManager.this).reset();
                getNaviDirectionOf(NaviDirectionManager.this).set(direction, accuracy, provider);
                getNaviDirectionOf(NaviDirectionManager.this).fixedDirection = fixedDir;
                getNaviDirectionOf(NaviDirectionManager.this).timeMs = timeMs;

                for (TencentNaviDirectionListener cb : listeners) {
                    cb.onNaviDirectionChange(use, accuracy, provider);
                }
            }
        }
    }

    /**
     * 重置内部状态
     */
    public final void resetState() {
        // Replaces the samples with new objects instead of clearing them, so references handed out
        // earlier by getNaviDirection or getSensorDirection keep their old contents.
        sensorDirection = new CompassSample();
        gpsDirection = new CompassSample();
        naviDirection = new NaviDirectionSample();
        naviPort = 8082;
    }

    /**
     * 注销监听并释放资源
     */
    public void shutdown() {
        // Undoes startHandler: it unregisters from the data bus and directionCore, then stopNavi
        // stops fusion and resets state. Queued messages are dropped before handler is nulled, so
        // none is delivered afterwards.
        Logger2.error(TAG, "Navi dir shutdown");
        DataBus.getDataBus().unregisterDataListener(this);
        directionCore.removeListener(this);
        directionCore.removeGyroListener(internalDirectionListener);
        stopNavi();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void startHandler(Handler take) {
        // Any failure is logged and swallowed. If the failure comes after handler was created,
        // handler stays set even though registration is incomplete.
        try {
            Logger2.error(TAG, "Navi dir startup");
            // The handler shares the looper of the passed handler, so callbacks run on that
            // handler's thread.
            handler = new NaviHandler(take.getLooper());
            // compass
            directionCore.addListener(this);
            directionCore.addGyroListener(internalDirectionListener);
            DataBus.getDataBus().registerDataListener(this);
            startNavi();
        } catch (Throwable t) {
            Logger2.error(TAG, "start navi direction error", t);
        }
    }


    /**
     * 收定位
     */
    public void updateLocation(Location location) {
        if (location == null) {
            return;
        }
        // Fixes that LocationFilter2 judges implausible never reach the fuser.
        if (!LocationFilter2.isPlausible(location)) {
            Logger2.info(TAG, "invalid gps, reject");
            return;
        }
        directionCalc.onLocation(location);
        // After each accepted fix, the fuser's location direction is offered for dispatch. It is
        // posted only when it is valid and has changed significantly.
        dispatchGpsDirection(directionCalc.getLocationDirection());
    }

    @Override
    public void onDirectionChange(double direction, int accuracy) {
        // The raw reading is fed to the fuser, and what is dispatched is the fuser's sensor
        // direction, not the raw value.
        directionCalc.onSensorUpdate(direction, accuracy);
        dispatchSensorDirection(directionCalc.getSensorDirection());
    }

    @Override
    public void onNativeActivity(ActivityEvent e) {
        // do nothing
    }

    @Override
    public void onActivityChanged(ActivityEvent e) {
        // do nothing
    }

    @Override
    public void updateInner(BaseBusData busData) {
        // Type 27 bus data is cast to NaviBusData; all other types are ignored.
        if (busData.getType() == 27) {
            NaviBusData naviBusData = (NaviBusData) busData;
            // 过滤方向信息不在0-360之间的数据
            if (naviBusData.direction < 0 || naviBusData.direction>360) {
                return;
            }
            // Unlike dispatchNaviDirection, this path skips isSignificantChange and forwards the
            // producer's fixed direction, timestamp and pose unchanged.
            Message msg = handler.obtainMessage();
            msg.what = MSG_INTERNAL_NAVI_DIRECTION;
            Bundle ds = new Bundle();
            ds.putDouble("navi_direction", naviBusData.direction);
            ds.putDouble("navi_fixed_dir", naviBusData.fixedDirection);
            ds.putInt("navi_acc", naviBusData.accuracy);
            ds.putString("navi_provider", naviBusData.provider);
            ds.putLong("navi_timems", naviBusData.timeMs);
            ds.putInt("navi_pose", naviBusData.pose);
            msg.setData(ds);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onDirection(NaviDirectionSample d) {
        // Fused results pass through the same significance filter as the other sources.
        dispatchNaviDirection(d);
    }

    public synchronized void addNaviListener(final TencentNaviDirectionListener listener) {
        if (listener != null) {
            naviListeners.add(listener);
        }
    }

    /**
     * A null argument clears every listener rather than being ignored.
     */
    public synchronized void removeNaviListener(final TencentNaviDirectionListener listener) {
        if (listener != null) {
            naviListeners.remove(listener);
        } else {
            naviListeners.clear();
        }
    }

    public NaviDirectionSample getNaviDirection() {
        return naviDirection;
    }

    public CompassSample getSensorDirection() {
        return sensorDirection;
    }

    // 启用原生方向时返回导航姿态对应的端口，否则取罗盘的
    public int getNaviPort() {
        return ConfigManager2.getInstance().getBoolean("enable_native_direction") ? naviPort : compassManager.getNaviPort();
    }

    // 未启动且未启用原生方向时才启动
    public final boolean startNavi() {
        // When enable_native_direction is true, nothing is started and false is returned.
        boolean disable_turing_dir = ConfigManager2.getInstance().getBoolean("enable_native_direction");
        if (started || disable_turing_dir) {
            return false;
        }
        Logger2.info(TAG, "nav start");

        if (arDetector != null) {
            arDetector.addListener(this);
        }
        // Each component is started before this object registers as its listener.
        compassManager.start();
        compassManager.addListener(this);
        directionCalc.start();
        directionCalc.addListener(this);
        started = true;
        return true;
    }

    public final boolean stopNavi() {
        // 重置所有方向对象
        resetState();
        if (started) {
            Logger2.info(TAG, "nav stop");
            if (arDetector != null) {
                arDetector.removeListener(this);
            }
            compassManager.removeListener(this);
            compassManager.stop();
            directionCalc.removeListener(this);
            directionCalc.stop();
            started = false;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Null when fusion is not running, so callers must check before use.
     */
    public CompassSample getDirectionResult() {
        return started ? directionCalc.getLocationDirection() : null;
    }

    public final void dispatchGpsDirection(CompassSample data) {
        Handler h = handler;
        // The baseline changes only when a message is sent, so slow drift adds up. Example: after
        // sending 100°, a reading of 100.6 is dropped, and a later 101.2 is sent because it
        // differs from 100 by 1.2.
        if (data.isValid() && h != null && isSignificantChange(data, gpsDirection)) {
            Message msg = h.obtainMessage();
            msg.what = MSG_INTERNAL_GPS_DIRECTION;
            final Bundle ds = new Bundle();
            ds.putDouble("gps_bearing", data.degree);
            ds.putInt("gps_acc", data.accuracy);
            msg.setData(ds);
            h.sendMessage(msg);
            try {
                // A clone is stored so that later changes to the fuser's sample do not move the
                // baseline. If cloning fails, the old baseline stays and the error is only
                // printed.
                gpsDirection = (CompassSample) data.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void dispatchSensorDirection(CompassSample data) {
        Handler h = handler;
        // Unlike the GPS path, sensor readings are not checked with isValid.
        if (h != null && isSignificantChange(data, sensorDirection)) {
            Message msg = h.obtainMessage();
            msg.what = MSG_INTERNAL_SENOR_DIRECTION;
            final Bundle ds = new Bundle();
            ds.putDouble("sensor_direction", data.degree);
            ds.putInt("sensor_acc", data.accuracy);
            msg.setData(ds);
            h.sendMessage(msg);
            // Each significant compass change asks the fuser to recompute.
            directionCalc.requestUpdate();
            try {
                sensorDirection = (CompassSample) data.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void dispatchNaviDirection(NaviDirectionSample data) {
        Handler h = handler;
        if (h != null && isSignificantChange(data, naviDirection)) {
            Message msg = h.obtainMessage();
            msg.what = MSG_INTERNAL_NAVI_DIRECTION;
            final Bundle ds = new Bundle();
            ds.putDouble("navi_direction", data.degree);
            // -1 tells handleNaviMessage there is no fixed direction. No pose is added, so the
            // handler maps the pose to 8082.
            ds.putDouble("navi_fixed_dir", -1);
            ds.putInt("navi_acc", data.accuracy);
            ds.putString("navi_provider", data.provider);
            ds.putLong("navi_timems", System.currentTimeMillis());
            msg.setData(ds);
            h.sendMessage(msg);
            try {
                naviDirection = (NaviDirectionSample) data.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A change of provider between two navigation samples always counts; if either provider is
     * null, that test is skipped. Otherwise the change must exceed one degree by AngleUtil.diff,
     * or accuracy must differ. Example: 45.0 to 45.8 with accuracy 2 both times is dropped, while
     * 45.8 with accuracy 3 is sent.
     */
    public final boolean isSignificantChange(CompassSample data, CompassSample old) {
        // change from different provider
        if (data instanceof NaviDirectionSample && old instanceof NaviDirectionSample) {
            String dataProvider = ((NaviDirectionSample) data).provider;
            String oldProvider = ((NaviDirectionSample) old).provider;
            if (dataProvider != null && oldProvider != null && !dataProvider.equals(oldProvider)) {
                return true;
            }
        }
        double degreeDiff = AngleUtil.diff(data.degree, old.degree);
        return Math.abs(degreeDiff) > 1. || data.accuracy != old.accuracy;
    }
}
