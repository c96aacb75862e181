/*
 * Reads the platform accelerometer, gyroscope and ambient temperature sensors and republishes them
 * as IMU signals. setContext obtains the SensorManager, starts two handler threads, and registers
 * one listener for all three sensors, with callbacks delivered on the register thread. Each
 * callback copies the event into a Message for the worker thread. The worker turns acceleration
 * and gyroscope samples into signals and dispatches them, and keeps the latest positive
 * temperature for the gyroscope signals. clearContext unregisters the sensors before quitting both
 * threads.
 */
package app.garsaren;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;

import org.jetbrains.annotations.NotNull;

import app.logging.Logger2;

public class SystemImuClient extends ImuSignalDispatcher {

    /**
     * 传感器服务
     */
    public SensorManager sensorManager;

    /**
     * 系统传感器回调
     */
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(final SensorEvent event) {
            if (event != null) {
                Logger2.debug("SystemImuClient", "onSensorChanged type = " + event.sensor.getType());
                // A null handler means the threads were never started or have been cleared, so
                // late callbacks are dropped.
                if (sensorHandler != null) {
                    // The platform reuses the SensorEvent, so its type, timestamp and values are
                    // copied here before the worker thread reads them.
                    Message msg = Message.obtain();
                    msg.what = event.sensor.getType();
                    // Index 0 holds the timestamp boxed to Long and index 1 the cloned values;
                    // handleMessage reads them back by these indices.
                    msg.obj = new Object[]{event.timestamp, event.values.clone()};
                    sensorHandler.sendMessage(msg);
                }
            } else {
                Logger2.error("SystemImuClient", "onSensorChanged event is null!");
            }
        }

        // Accuracy changes are ignored.
        @Override
        public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        }
    };

    /**
     * The worker handler converts and dispatches samples; it is nulled in clearContext so the
     * sensor callback stops posting.
     */
    public Handler sensorHandler;
    public HandlerThread sensorThread;
    /**
     * This handler is passed to registerListener, so sensor callbacks run on registerThread rather
     * than the main thread.
     */
    public Handler registerHandler;
    public HandlerThread registerThread;

    /**
     * 温度
     */
    public float temperature;

    /**
     * 设置Context
     *
     * @param context Context
     */
    public void setContext(Context context) {
        super.setContext(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // The threads start before registration because each register method skips silently when
        // registerHandler is null.
        startThreads();
        registerAccelerometer();
        registerGyroscope();
        registerTemperature();

    }

    public void clearContext() {
        super.clearContext();
        // Sensors are unregistered while sensorManager is still set; once it is nulled, the
        // unregister methods do nothing.
        unregisterAccelerometer();
        unregisterGyroscope();
        unregisterTemperature();

        sensorManager = null;

        if (sensorThread != null) {
            // Quitting this way lets messages already due be handled before the looper stops, so
            // queued samples can still be dispatched after this call.
            sensorThread.quitSafely();
        }
        sensorHandler = null;

        if (registerThread != null) {
            registerThread.quitSafely();
        }

        registerHandler = null;
    }

    /**
     * 注册加速度监听
     */
    public void registerAccelerometer() {
        if (sensorManager != null && registerHandler != null) {
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Each sensor is registered separately against the same listener, at game rate, with
            // callbacks on registerThread.
            sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME, registerHandler);
        }
    }

    public void registerGyroscope() {
        if (sensorManager != null && registerHandler != null) {
            Sensor gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sensorManager.registerListener(sensorListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME, registerHandler);
        }
    }

    /**
     * 启动线程
     */
    public void startThreads() {
        //工作线程
        sensorThread = new HandlerThread("SystemImuClient");
        sensorThread.start();

        sensorHandler = new Handler(sensorThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull @NotNull Message msg) {
                Object obj = msg.obj;
                // Messages without the array payload are ignored.
                if (obj instanceof Object[]) {
                    Object[] data = (Object[]) obj;
                    long timestamp = (Long) data[0];
                    float[] values = (float[]) data[1];

                    int type = msg.what;
                    // msg.what carries the sensor type, so one handler routes all three sensors;
                    // other types fall through to the default case.
                    switch (type) {
                        case Sensor.TYPE_ACCELEROMETER:
                            handleAccelerometer(timestamp, values);
                            break;
                        case Sensor.TYPE_GYROSCOPE:
                            handleGyroscope(timestamp, values);
                            break;
                        case Sensor.TYPE_AMBIENT_TEMPERATURE:
                            handleTemperature(values);
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        registerThread = new HandlerThread("SystemImuClient_register");
        registerThread.start();

        registerHandler = new Handler(registerThread.getLooper());

    }

    public void registerTemperature() {
        if (sensorManager != null && registerHandler != null) {
            Sensor temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
            sensorManager.registerListener(sensorListener, temperatureSensor, SensorManager.SENSOR_DELAY_GAME, registerHandler);
        }
    }

    public void handleAccelerometer(SensorEvent event) {
        handleAccelerometer(event.timestamp, event.values);
    }

    public void handleAccelerometer(long timestamp, float[] values) {
        AccSignal accSignal = new AccSignal();
        // SensorEvent timestamps are in nanoseconds, and integer division turns them into
        // milliseconds, truncating; for example, 5,000,999,999 ns becomes 5000 ms.
        accSignal.setTimeStamp(timestamp / 1000000);
        accSignal.setAccX(values[0]);
        accSignal.setAccY(values[1]);
        accSignal.setAccZ(values[2]);
        // The interval is a fixed 20, whatever the actual sample rate.
        accSignal.setInterval(20);
        dispatchAccSignal(accSignal);
    }

    public void handleGyroscope(SensorEvent event) {
        handleGyroscope(event.timestamp, event.values);
    }

    public void handleGyroscope(long timestamp, float[] values) {
        GyroSignal gyroSignal = new GyroSignal();
        gyroSignal.setTimeStamp(timestamp / 1000000);
        gyroSignal.setX(values[0]);
        gyroSignal.setY(values[1]);
        gyroSignal.setZ(values[2]);
        // This is the most recent positive temperature, or 0 if none has arrived yet, since the
        // field starts at its default.
        gyroSignal.setTemperature(temperature);
        gyroSignal.setInterval(20);
        dispatchGyroSignal(gyroSignal);
    }

    public void handleTemperature(SensorEvent event) {
        handleTemperature(event.values);
    }

    /**
     * Only the first value is read, as the ambient temperature reading.
     */
    private void handleTemperature(float[] values) {
        float testTemperature = values[0];
        // Zero and negative readings are discarded and the previous value kept; for example,
        // readings of 31.5 then -2 leave 31.5.
        if (testTemperature > 0) {
            temperature = testTemperature;
        }
    }

    /**
     * 注销加速度监听
     */
    public void unregisterAccelerometer() {
        // Only this sensor is detached from the shared listener; the others stay registered.
        if (sensorManager != null) {
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.unregisterListener(sensorListener, accelerometerSensor);
        }
    }

    public void unregisterGyroscope() {
        if (sensorManager != null) {
            Sensor gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sensorManager.unregisterListener(sensorListener, gyroscopeSensor);
        }
    }

    public void unregisterTemperature() {
        if (sensorManager != null) {
            Sensor temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
            sensorManager.unregisterListener(sensorListener, temperatureSensor);
        }
    }
}
