/*
 * Collects motion and environment sensor readings through SensorHub and republishes them on a
 * fixed cadence through DataBusUtil. start registers the sensors and creates a MotionHandler on
 * the given looper. onSensorChanged feeds each accelerometer and gyroscope axis into its own
 * AxisFilter. A message that re-arms itself every 40 publishes the filtered values together with
 * the newest raw rotation, pressure, light, magnetic and gravity events. A second message,
 * repeating every 1000 and started only after a device-brand and power check, reports when
 * accelerometer, gyroscope and magnetic events last arrived; the started and active flags and the
 * handler are shared by these paths, and shutdown undoes start.
 */
package c.t.m.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.util.DataBusUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运动状态辅助数据采集类，启动之后开始监听传感器事件
 */
public class MotionProvider implements SensorHub.SensorListener {

    private static final String TAG = "TxMotionPro";
    /**
     * Delay used to re-arm the publishing message, and the delay passed with most forwarded
     * events; the first run is scheduled with 200 instead.
     */
    private static final int TX_DEFAULT_DELAY = 40;
    /**
     * Message codes: 1001 runs the publishing cycle and 1002 runs the arrival-time report, and
     * each case re-schedules itself.
     */
    private static final int MSG_SENSOR_MEAN_ALL = 1001;
    private static final int MSG_SENSOR_TIME = 1002;

    /**
     * started stops start and shutdown from running twice. active is set only after the sensors
     * are registered and is cleared first on shutdown, so it gates both sensor intake and
     * publishing.
     */
    public volatile boolean started = false;//是否已启动
    public volatile boolean active = false;//是否已填充数据
    /**
     * Created eagerly and returned by getInstance, although the public constructor still lets
     * other instances be made.
     */
    public final static MotionProvider instance = new MotionProvider();

    /**
     * Wall-clock milliseconds at which the last accelerometer, magnetic and gyroscope events
     * arrived; 0 until the first one, which reportLastEventTimes treats as never seen.
     */
    public long accelTime;
    public long magTime;
    public long gyroTime;

    /**
     * Both are re-read from ConfigManager2 on each startSubProviders. reflowLogEnabled adds
     * rate-limited error logs, and when errorDetectEnabled is false, unreliable accelerometer
     * means are zeroed.
     */
    public boolean reflowLogEnabled = false;
    public boolean errorDetectEnabled = false;

    /**
     * Replaced on each start with one bound to the caller's looper and nulled on shutdown;
     * volatile so the swap is visible across threads.
     */
    public volatile MotionHandler handler;

    /**
     * Per-axis filters: indices 0 to 2 take accelerometer x, y and z, and indices 3 to 5 take
     * gyroscope x, y and z.
     */
    public final List<AxisFilter> sensorFilters = new ArrayList<>();

    /**
     * Timestamp of the last forwarded event for each sensor, suffixed with its Sensor type
     * constant (11 rotation vector, 6 pressure, 5 light, 2 magnetic, 14 uncalibrated magnetic, 9
     * gravity); an unchanged timestamp means no new event, so nothing is re-sent.
     */
    public long lastTimestamp11 = 0;
    public long lastTimestamp6 = 0;
    public long lastTimestamp5 = 0;
    public long lastTimestamp2 = 0;
    public long lastTimestamp14 = 0;
    public long lastTimestamp9 = 0;

    public MotionProvider() {
        // Each filter is built with 11. The count must stay six because onSensorChanged and
        // notifyMeanSensorEvent index up to 5.
        for (int i = 0; i < 6; i++) {
            sensorFilters.add(new AxisFilter(11));
        }
    }


    public boolean isStarted() {
        return started;
    }

    public void shutdown() {
        if (!started) {
            // already shutdown
            Logger2.info(TAG, "shutdown f");
            return;
        }

        started = false;
        shutdownSubProviders();

        Logger2.info(TAG, "shutdown");
    }

    public void shutdownSubProviders() {
        // Cleared first so onSensorChanged and the publishing cycle stop using data while the rest
        // is torn down.
        active = false;
        SensorHub.unregister(this);
        // Resetting here keeps old axis values out of the first means after the next start.
        for (int i = 0; i < sensorFilters.size(); i++) {
            sensorFilters.get(i).reset();
        }
        // The volatile field is read once so the null check and the removal act on the same
        // handler.
        MotionHandler currentHandler = handler;
        if (currentHandler != null) {
            // Passing null removes every pending message, which stops both re-arming cycles.
            currentHandler.removeCallbacksAndMessages(null);
        }
        handler = null;

        Logger2.info(TAG,  "shutdownSubProvider");
    }


    public static MotionProvider getInstance() {
        return instance;
    }

    /**
     * 启动辅助数据采集
     */
    public void start(Looper looper) {
        if (started) {
            //already started
            Logger2.info(TAG, "startup f");
            return;
        }
        // Set before startSubProviders so a repeated start returns early.
        started = true;
        startSubProviders(looper);

        Logger2.info(TAG, "startup");
    }

    /**
     * 处理消息
     *
     * @param msg 外部消息
     */
    public final void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_SENSOR_MEAN_ALL: {
                // Removing before re-sending keeps one pending copy. Re-arming first keeps the
                // cycle alive even if a later step throws, because MotionHandler swallows the
                // error.
                MessageSender.removeMessages(handler, MSG_SENSOR_MEAN_ALL);
                MessageSender.sendDelayed(handler, MSG_SENSOR_MEAN_ALL, TX_DEFAULT_DELAY);

                // All latest events are read before the active checks, and every forward in one
                // cycle shares currentTime.
                final SensorEvent rotationEvent = SensorHub.getEvent(Sensor.TYPE_ROTATION_VECTOR);
                final SensorEvent pressureEvent = SensorHub.getEvent(Sensor.TYPE_PRESSURE);
                final SensorEvent lightEvent = SensorHub.getEvent(Sensor.TYPE_LIGHT);
                final SensorEvent magneticEvent = SensorHub.getEvent(Sensor.TYPE_MAGNETIC_FIELD);
                final SensorEvent magneticUncalEvent = SensorHub.getEvent(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);
                final SensorEvent gravityEvent = SensorHub.getEvent(Sensor.TYPE_GRAVITY);
                final long currentTime = System.currentTimeMillis();

                if (active) {
                    // When DeviceState reports 3 with sub-state 0, means are published only while
                    // MotionFlags.stationary is false; in any other state they are published
                    // whenever active is true.
                    if (DeviceState.getState() == 3
                            && DeviceState.getSubState() == 0) {
                        if (!MotionFlags.stationary) {
                            notifyMeanSensorEvent(Sensor.TYPE_ACCELEROMETER, TX_DEFAULT_DELAY);
                            notifyMeanSensorEvent(Sensor.TYPE_GYROSCOPE, TX_DEFAULT_DELAY);
                        }
                    } else {
                        notifyMeanSensorEvent(Sensor.TYPE_ACCELEROMETER, TX_DEFAULT_DELAY);
                        notifyMeanSensorEvent(Sensor.TYPE_GYROSCOPE, TX_DEFAULT_DELAY);
                    }
                }

                if (active && rotationEvent != null) {
                    // Forwards only when the timestamp has changed. The nanosecond event timestamp
                    // is divided by 1e6 to give milliseconds, so 5,000,000,000 becomes 5000.
                    if(lastTimestamp11 != rotationEvent.timestamp){
                        lastTimestamp11 = rotationEvent.timestamp;
                        double ts = rotationEvent.timestamp / 1e6;
                        DataBusUtil.notifySensorEvent(currentTime, TX_DEFAULT_DELAY, (long)ts, rotationEvent);
                    }
                }
                if (active && pressureEvent != null) {
                    if(lastTimestamp6 != pressureEvent.timestamp){
                        lastTimestamp6 = pressureEvent.timestamp;
                        double ts = pressureEvent.timestamp / 1e6;
                        // Pressure and light pass 100 as the delay, in line with their 100000
                        // registration; sensors registered at 40000 pass 40.
                        DataBusUtil.notifySensorEvent(currentTime, 100, (long)ts, pressureEvent);
                    }
                }
                if (active && lightEvent != null) {
                    if(lastTimestamp5 != lightEvent.timestamp){
                        lastTimestamp5 = lightEvent.timestamp;
                        double ts = lightEvent.timestamp / 1e6;
                        DataBusUtil.notifySensorEvent(currentTime, 100, (long)ts, lightEvent);
                    }
                }
                if (active && magneticEvent != null) {
                    if(lastTimestamp2 != magneticEvent.timestamp){
                        lastTimestamp2 = magneticEvent.timestamp;
                        double ts = magneticEvent.timestamp / 1e6;
                        DataBusUtil.notifySensorEvent(currentTime, TX_DEFAULT_DELAY, (long)ts, magneticEvent);
                    }
                }
                if (active && magneticUncalEvent != null) {
                    if(lastTimestamp14 != magneticUncalEvent.timestamp){
                        lastTimestamp14 = magneticUncalEvent.timestamp;
                        double ts = magneticUncalEvent.timestamp / 1e6;
                        DataBusUtil.notifySensorEvent(currentTime, TX_DEFAULT_DELAY, (long)ts, magneticUncalEvent);
                    }
                }
                if (active && gravityEvent != null) {
                    if(lastTimestamp9 != gravityEvent.timestamp){
                        lastTimestamp9 = gravityEvent.timestamp;
                        double ts = gravityEvent.timestamp / 1e6;
                        DataBusUtil.notifySensorEvent(currentTime, TX_DEFAULT_DELAY, (long)ts, gravityEvent);
                    }
                }
                break;
            }
            case MSG_SENSOR_TIME: {
                // Same single-pending re-arm as the publishing cycle, repeating every 1000.
                MessageSender.removeMessages(handler, MSG_SENSOR_TIME);
                MessageSender.sendDelayed(handler, MSG_SENSOR_TIME, 1000);
                reportLastEventTimes();
                break;
            }
        }
    }

    public int startSubProviders(Looper looper) {
        // A new handler is made on each start, and the sends below need it to exist first.
        handler = new MotionHandler(looper);
        for (int i = 0; i < sensorFilters.size(); i++) {
            sensorFilters.get(i).reset();
        }

        // Each sensor is registered only if SensorUtil reports it available. The result is
        // ignored, so a missing sensor just gives null events later.
        registerSensor(Sensor.TYPE_ACCELEROMETER, 20000);
        registerSensor(Sensor.TYPE_GYROSCOPE, 20000);
        registerSensor(Sensor.TYPE_ROTATION_VECTOR, 40000);
        registerSensor(Sensor.TYPE_PRESSURE, 100000);
        registerSensor(Sensor.TYPE_LIGHT, 100000);
        registerSensor(Sensor.TYPE_MAGNETIC_FIELD, 40000);
        registerSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 40000);
        registerSensor(Sensor.TYPE_GRAVITY, 40000);

        // active turns on only after registration. The first publishing cycle runs 200 later and
        // then re-arms itself.
        active = true;
        MessageSender.sendDelayed(handler, MSG_SENSOR_MEAN_ALL, 200);

        // The arrival-time report starts only for one device brand, and only when the device is
        // neither charging nor idle at start; after that it repeats whatever the later state.
        if (DeviceParams.isBrand("OPPO") && !LocationContext.getInstance().isCharging() && !LocationContext.getInstance().isIdle()) {
            MessageSender.send(handler, MSG_SENSOR_TIME);
        }

        // Config flags are read on every start, so a change takes effect on the next start.
        reflowLogEnabled = ConfigManager2.getInstance().getBoolean("enable_reflow_sensor_err_core_log");
        errorDetectEnabled = ConfigManager2.getInstance().getBoolean("enable_sensor_error_detect");

        Logger2.info(TAG,  "startupSubProvider");

        return 0;
    }

    /**
     * True only for accelerometer and gyroscope events, the two sensors whose values are filtered.
     */
    public final boolean isMotionSensor(SensorEvent event) {
        final int sensorType = event.sensor.getType();
        return (sensorType == Sensor.TYPE_ACCELEROMETER || sensorType == Sensor.TYPE_GYROSCOPE);
    }

    public final boolean registerSensor(int sensorType, int sampling) {
        if (SensorUtil.isSensorAvailable(sensorType)) {
            SensorHub.register(sensorType, sampling, this);
            return true;
        }
        return false;
    }

    public class MotionHandler extends Handler {

        public MotionHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Any Throwable from onMessage is dropped here so it never reaches the looper; the
            // cycle has already re-armed itself by then.
            try {
                onMessage(msg);
            } catch (Throwable ignored) {
            }
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }

        // Magnetic events are accepted only to stamp magTime, and their values are not filtered.
        // Other sensor types are not handled here; onMessage reads them from SensorHub instead.
        if (active && (isMotionSensor(event) || event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)) {
            final long currTime = System.currentTimeMillis();
            final int sensorType = event.sensor.getType();
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                sensorFilters.get(0).update(event.values[0]);
                sensorFilters.get(1).update(event.values[1]);
                sensorFilters.get(2).update(event.values[2]);
                // Arrival time is wall clock rather than event.timestamp, so it shares a time base
                // with currentTimeMillis in reportLastEventTimes.
                accelTime = currTime;
            } else if (sensorType == Sensor.TYPE_GYROSCOPE) {
                sensorFilters.get(3).update(event.values[0]);
                sensorFilters.get(4).update(event.values[1]);
                sensorFilters.get(5).update(event.values[2]);
                gyroTime = currTime;
            } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                magTime = currTime;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are not handled here but passed on to GpsRequester.
        GpsRequester.getInstance().onSensorAccuracy(sensor, accuracy);
    }

    public void onGpsLocation(Location location) {
        // Only fixes whose provider is the string gps are processed; null fixes and other
        // providers are ignored.
        if (location == null || !"gps".equals(location.getProvider())) {
            return;
        }

        gpsState.update(1);
        GpsProcessor.process(gpsState, location);
    }

    public final void reportLastEventTimes() {
        final long currTime = System.currentTimeMillis();
        // A sensor is reported only if SensorHub has it enabled and at least one event has
        // arrived, since a time of 0 means none yet.
        if (SensorHub.isEnabled(Sensor.TYPE_ACCELEROMETER) && accelTime > 0) {
            GpsRequester.getInstance().sendSensorTime(Sensor.TYPE_ACCELEROMETER, currTime, accelTime);
        }
        if (SensorHub.isEnabled(Sensor.TYPE_GYROSCOPE) && gyroTime > 0) {
            GpsRequester.getInstance().sendSensorTime(Sensor.TYPE_GYROSCOPE, currTime, gyroTime);
        }
        if (SensorHub.isEnabled(Sensor.TYPE_MAGNETIC_FIELD) && magTime > 0) {
            GpsRequester.getInstance().sendSensorTime(Sensor.TYPE_MAGNETIC_FIELD, currTime, magTime);
        }
    }

    public final void notifyMeanSensorEvent(int sensor, int delay) {
        // Timestamp and accuracy come from the last raw event and the values from the filters.
        // Without a raw event nothing is published, even if the filters hold data.
        final SensorEvent event = SensorHub.getEvent(sensor);
        if (event == null) {
            return;
        }
        final long timestampMs = (long) (event.timestamp / 1e6);
        final long currTimeMs = System.currentTimeMillis();
        int accuracy = event.accuracy;
        final float[] values = new float[3];
        // Any other sensor type leaves values at zero; only the accelerometer and gyroscope are
        // passed in.
        if (sensor == Sensor.TYPE_ACCELEROMETER) {
            values[0] = sensorFilters.get(0).value();
            values[1] = sensorFilters.get(1).value();
            values[2] = sensorFilters.get(2).value();
        } else if (sensor == Sensor.TYPE_GYROSCOPE) {
            values[0] = sensorFilters.get(3).value();
            values[1] = sensorFilters.get(4).value();
            values[2] = sensorFilters.get(5).value();
        }
        // Accuracy -1 (no contact) or 0 (unreliable) marks an unusable accelerometer reading. This
        // branch runs only when the device is not idle.
        if (sensor == Sensor.TYPE_ACCELEROMETER && (event.accuracy == -1 || event.accuracy == 0) && !LocationContext.getInstance().isIdle()) {
            // Allows at most one diagnostic log per 1000. A value of 0 means never logged, and
            // Math.abs also lets a backwards clock jump of 1000 or more open a new window.
            if (lastAccuracyLogTime == 0 || Math.abs(currTimeMs - lastAccuracyLogTime) >= 1000) {
                lastAccuracyLogTime = currTimeMs;
                SensorEvent gyroEvent = SensorHub.getEvent(Sensor.TYPE_GYROSCOPE);
                String msg = "acc," + event.accuracy + "," + (gyroEvent == null ? -1 : gyroEvent.accuracy);
                msg += ";val," + ArrayUtils.toString(event.values, 4, false) + "," + (gyroEvent == null ? "0,0,0" : ArrayUtils.toString(gyroEvent.values, 4, false)) + "," + errorDetectEnabled;
                Logger2.coreLog("SEN", msg);
            }

            if (reflowLogEnabled) {
                // A finer limit of one raw error log per 100, used only when reflowLogEnabled is
                // set.
                if (lastErrorLogTime == 0 || Math.abs(currTimeMs - lastErrorLogTime) >= 100) {
                    lastErrorLogTime = currTimeMs;
                    Logger2.coreLog("SEN", "err:" + event.accuracy + "," + ArrayUtils.toString(event.values, 4, false));
                }
            }

            // Unless error detection is enabled, unreliable means are published as 0,0,0, while
            // the raw accuracy is still passed on unchanged.
            if (!errorDetectEnabled) {
                Arrays.fill(values, 0f);
            }
        }
        if (sensor == Sensor.TYPE_GYROSCOPE){
            Logger2.info(TAG, "notifyMeanSensorEvent");
        }
        DataBusUtil.notifySensorData(sensor, values, delay, timestampMs, currTimeMs, accuracy);
    }

    /**
     * State passed to GpsProcessor with each gps fix. It is not reset by start or shutdown.
     */
    public GpsState gpsState = new GpsState();

    /**
     * Wall-clock times of the last accuracy log and the last error log, 0 meaning never; used for
     * rate limiting in notifyMeanSensorEvent.
     */
    public long lastAccuracyLogTime = 0L;
    public long lastErrorLogTime = 0L;


}
