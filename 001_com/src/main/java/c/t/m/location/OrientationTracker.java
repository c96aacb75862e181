/*
 * Estimates magnetic field quality from magnetometer and gravity readings, behind a lazily created
 * singleton. start registers both listeners with SensorHub and creates a handler on the
 * th_loc_calculate worker thread; each magnetometer event copies its values and, at most once per
 * 40 ms, posts message 3000, which runs computeOrientation on that thread. computeOrientation
 * builds a rotation matrix, smooths the field magnitude and inclination and widens the min/max
 * magnitude range, and getStatus grades those values into a code. stop quits the thread,
 * unregisters both listeners and resets all state.
 */
package c.t.m.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * 姿态追踪器
 */
public class OrientationTracker {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public volatile static OrientationTracker instance;
    public float[] magneticValues = new float[3];
    public float[] gravityValues = new float[3];
    /**
     * The range starts at 40..60, a spread of 20, and only widens until reset; for example, one
     * reading of 75 makes the spread 35, which returns -5 but not -10.
     */
    public double maxMagnitude = 60;
    public double minMagnitude = 40;

    public double smoothedMagnitude;
    public double smoothedInclination;
    public boolean dataValid = false;
    public boolean initialized = false;
    public long lastMagneticTime = 0;


    public static OrientationTracker getInstance() {
        if (instance == null) {
            synchronized (OrientationTracker.class) {
                if (instance == null) {
                    instance = new OrientationTracker();
                }
            }
        }
        return instance;
    }

    public SensorHub.SensorListener magneticListener = new SensorHub.SensorListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(sensorEvent.values, 0, magneticValues, 0, sensorEvent.values.length);
                try {
                    // Because the time is stored after sending, a new computation is posted only
                    // when more than 39 ms have passed since the last one.
                    if (System.currentTimeMillis() - lastMagneticTime > 39) {
                        MessageSender.send(handler, 3000);

                        lastMagneticTime = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    Logger2.error("MagConf", "judge mag conf error", e);
                    // A failed post marks the data invalid until the next successful computation.
                    dataValid = false;
                }
            }
        }
    };

    public SensorHub.SensorListener gravityListener = new SensorHub.SensorListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_GRAVITY) {
                System.arraycopy(sensorEvent.values, 0, gravityValues, 0, sensorEvent.values.length);
            }
        }
    };

    public void start() {
        SensorHub.register(Sensor.TYPE_MAGNETIC_FIELD, 40000, magneticListener);
        SensorHub.register(Sensor.TYPE_GRAVITY, 40000, gravityListener);
        HandlerThread thread = WorkerThreads.getThread("th_loc_calculate");
        handler = new OrientationHandler(thread.getLooper());
        initialized = true;
    }

    /**
     * Codes are checked in order: -998 before start, -999 before any successful computation, -10
     * for a magnitude over 95 or a spread over 40, -5 for milder deviations, and otherwise 1.
     */
    public int getStatus() {
        if (!initialized) {
            return -998;
        }

        if (!dataValid) {
            return -999;
        }

        if (smoothedMagnitude > 95 || maxMagnitude - minMagnitude > 40) {
            return -10;
        }

        // Inclination is in radians from SensorManager; any positive value, or one below -90
        // degrees, fails this check.
        if (smoothedMagnitude < 20
                || smoothedMagnitude > 70
                || maxMagnitude - minMagnitude > 20
                || smoothedInclination > 0
                || Math.toDegrees(smoothedInclination) < -90
        ) {
            return -5;
        }
        return 1;
    }

    public void stop() {
        WorkerThreads.quitThread("th_loc_calculate");
        SensorHub.unregister(gravityListener);
        SensorHub.unregister(magneticListener);
        reset();
    }


    public final void reset() {
        magneticValues = new float[3];
        gravityValues = new float[3];
        maxMagnitude = 60;
        minMagnitude = 40;
        smoothedMagnitude = 0;
        smoothedInclination = 0;
        dataValid = false;
        // Clearing initialized makes getStatus return -998 until start is called again.
        initialized = false;
        lastMagneticTime = 0;
    }

    public final double getMagneticMagnitude() {
        return Math.sqrt(magneticValues[0] * magneticValues[0] + magneticValues[1] * magneticValues[1] + magneticValues[2] * magneticValues[2]);
    }

    public final double getInclination() {
        float[] inclinationMatrix = new float[16];
        if (this.buildRotationMatrix(inclinationMatrix)) {
            return SensorManager.getInclination(inclinationMatrix);
        }
        // -9999 is a sentinel that computeOrientation checks to detect matrix failure.
        return -9999;
    }

    /**
     * Averages equally with the previous value, so 50 after 40 gives 45; a previous value of
     * exactly 0 is treated as no history, and the new value is returned unchanged.
     */
    public final double smooth(double value, double prev) {
        if (prev == 0) {
            return value;
        }
        return 0.5 * value + 0.5 * prev;
    }

    public final void computeOrientation() {
        double magnitude = getMagneticMagnitude();
        double inclination = getInclination();

        // On failure the smoothed values and bounds are left as they were; only dataValid drops.
        if (inclination == -9999) {
            dataValid = false;
            return;
        }

        smoothedMagnitude = smooth(magnitude, smoothedMagnitude);
        smoothedInclination = smooth(inclination, smoothedInclination);
        maxMagnitude = Math.max(maxMagnitude, magnitude);
        minMagnitude = Math.min(minMagnitude, magnitude);
        dataValid = true;
    }

    public final boolean buildRotationMatrix(float[] inclinationMatrix) {
        // 16-element arrays are the 4x4 form that getRotationMatrix accepts.
        float[] rotationMatrix = new float[16];
        boolean success = false;
        try {
            if (gravityValues != null && magneticValues != null) {
                // Success follows the result of getRotationMatrix, which fails on degenerate input.
                success = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravityValues, magneticValues);
            }
        } catch (Throwable t) {
            Logger2.warn("sensorevent 3", t.toString());
        }
        return success;
    }

    public OrientationHandler handler;

    /**
     * Runs on the th_loc_calculate looper set up in start, so computeOrientation executes off the
     * sensor callback; messages other than 3000 are ignored.
     */
    public class OrientationHandler extends Handler {
        public OrientationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 3000:
                    computeOrientation();
                    return;
            }
        }
    }
}
