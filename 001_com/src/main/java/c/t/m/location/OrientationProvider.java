/*
 * Turns sensor readings into a compass heading through one lazily created shared instance. Sensor
 * callbacks cache the newest event for each type in volatile fields, and a worker-thread handler
 * polls them every 100 ms. Each tick builds a rotation matrix, derives a heading in degrees
 * (falling back to the orientation sensor if that fails) and posts it to the caller's looper,
 * where it fans out to direction listeners. A gyro-based heading goes straight from the worker to
 * gyro listeners. start must come before registerSensors, and stop tears everything down through
 * reset.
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

import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.routematch.jni.RmJni;
import com.tencent.map.geolocation.util.DateUtils;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class OrientationProvider {
    public static final String TAG = "gj";
    /**
     * Set only by a start that finds a rotation-vector or orientation sensor, and cleared by stop.
     * It gates the public getters, isGuideActive and registerSensors.
     */
    public boolean started;
    /**
     * Heading in degrees within [0, 360) once computed. reset seeds it with NaN and the accuracy
     * with -999, so a started provider reports those values until the first successful tick.
     */
    public double direction;
    public double gyroDirection;
    public int accuracy;
    public int gyroAccuracy;
    /**
     * True once registerSensors has run since the last reset, which keeps the extra sensors from
     * being registered twice.
     */
    public boolean registered;
    public SensorCalcHandler sensorHandler;
    public DirectionHandler mainHandler;
    /**
     * Each field holds the newest event of one type. sensorListener writes them on the sensor
     * delivery thread and the worker reads them every tick, and volatile makes the new references
     * visible across those threads.
     */
    public volatile SensorEvent rotationVectorEvent;
    public volatile SensorEvent gravityEvent;
    public volatile SensorEvent magneticEvent;
    public volatile SensorEvent gyroEvent;
    public volatile SensorEvent orientationEvent;
    /**
     * Output buffer for SensorManager.getOrientation; angles[0] holds the azimuth in radians.
     */
    public final float[] angles = new float[3];
    /**
     * Availability flags recorded by start. They are static, so applySensorFlags can push them to
     * native config without an instance.
     */
    public static volatile boolean hasGyroscope;
    public static volatile boolean hasAccelerometer;
    public static volatile boolean hasMagnetometer;
    /**
     * True when neither a rotation-vector nor an orientation sensor exists, meaning no heading can
     * be produced.
     */
    public boolean noAccMag = false;

    /**
     * The compass direction is being handed to listeners.
     */
    public boolean isGuideActive() {
        return started && !listeners.isEmpty();
    }

    public boolean isNoAccMag() {
        return noAccMag;
    }

    /**
     * usingGyro is false when the heading came from the rotation matrix and true when it came from
     * the orientation-sensor fallback. remapped records whether the last tick judged the device
     * upright.
     */
    public boolean usingGyro = false;
    public boolean remapped = false;
    /**
     * Copy-on-write lists give each iteration a stable snapshot, and the synchronized blocks
     * around add, remove and delivery also keep these steps from interleaving.
     */
    public final List<TencentDirectionListener> listeners = new CopyOnWriteArrayList<>();
    public final List<TencentDirectionListener> gyroListeners = new CopyOnWriteArrayList<>();

    public boolean isUsingGyro() {
        return this.usingGyro;
    }

    public static volatile OrientationProvider instance;

    /**
     * Double-checked locking: the volatile field ensures that a thread skipping the lock on the
     * fast path still sees a fully constructed instance.
     */
    public static OrientationProvider getInstance() {
        if (instance == null) {
            synchronized (OrientationProvider.class) {
                if (instance == null) {
                    instance = new OrientationProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live array that the worker overwrites every tick, not a copy.
     */
    public float[] getAngles() {
        return this.angles;
    }

    public void addGyroListener(TencentDirectionListener tencentDirectionListener) {
        synchronized (this.gyroListeners) {
            if (tencentDirectionListener != null) {
                this.gyroListeners.add(tencentDirectionListener);
            }
        }
    }

    /**
     * A null argument clears every gyro listener instead of removing one.
     */
    public void removeGyroListener(TencentDirectionListener tencentDirectionListener) {
        synchronized (this.gyroListeners) {
            if (tencentDirectionListener != null) {
                this.gyroListeners.remove(tencentDirectionListener);
            } else {
                this.gyroListeners.clear();
            }
        }
    }

    /**
     * Null is ignored. Adding the same listener twice makes it receive each update twice, because
     * the list keeps duplicates.
     */
    public void addListener(TencentDirectionListener tencentDirectionListener) {
        synchronized (this.listeners) {
            if (tencentDirectionListener != null) {
                this.listeners.add(tencentDirectionListener);
            }
        }
    }

    /**
     * A null argument clears every direction listener; otherwise only the first matching entry is
     * removed.
     */
    public void removeListener(TencentDirectionListener tencentDirectionListener) {
        synchronized (this.listeners) {
            if (tencentDirectionListener != null) {
                this.listeners.remove(tencentDirectionListener);
            } else {
                this.listeners.clear();
            }
        }
    }

    /**
     * Returns NaN while stopped. While started it can also be NaN until the first tick computes a
     * heading.
     */
    public double getDirection() {
        if (this.started) {
            return this.direction;
        }
        return Double.NaN;
    }

    /**
     * Returns -1 while stopped, and -999 while started but before the first successful tick.
     */
    public int getAccuracy() {
        return this.started ? this.accuracy : -1;
    }

    public void start(Handler handler) {
        // Calling again while started does nothing, so the first handler keeps receiving
        // deliveries until stop.
        if (!this.started) {
            // Clears events and values from any earlier run before new callbacks can arrive.
            reset();
            HandlerThread handlerThread = WorkerThreads.getThread("th_loc_dir");
            this.sensorHandler = new SensorCalcHandler(handlerThread.getLooper());
            // Direction deliveries run on the looper of the caller's handler, so listeners are
            // called on that thread.
            this.mainHandler = new DirectionHandler(handler.getLooper());
            boolean rotationRegistered = false, orientationRegistered = false, hasAcc = false, hasMag = false, hasGyro = false, hasGravity = false, isSensorAvail = false, isPdrSensorAvail = false;
            try {
                // Android sensor types 11 (rotation vector), 9 (gravity) and 3 (orientation) are
                // registered here. The gyroscope and magnetic field wait for registerSensors, and
                // the registration results are only logged.
                rotationRegistered = SensorHub.register(11, 100000, sensorListener);
                SensorHub.register(9, 100000, sensorListener);
                orientationRegistered = SensorHub.register(3, 100000, sensorListener);
            } catch (Throwable e2) {
                reportError("gj", "Orientation_Direction", e2);
            }
            try {
                // Availability is also checked for 4 (gyroscope), 2 (magnetic field) and 1
                // (accelerometer), but only types 11 and 3 decide whether start succeeds.
                isSensorAvail = SensorUtil.isSensorAvailable(11);
                isPdrSensorAvail = SensorUtil.isSensorAvailable(3);
                hasGyro = SensorUtil.isSensorAvailable(4);
                hasMag = SensorUtil.isSensorAvailable(2);
                hasGravity = SensorUtil.isSensorAvailable(9);
                hasAcc = SensorUtil.isSensorAvailable(1);
            } catch (Throwable e3) {
                reportError("gj", "has_sensor", e3);
            }
            // The decision rests on availability, not on registration success. With neither
            // heading source present, everything set up above is undone and started stays false.
            if (isSensorAvail || isPdrSensorAvail) {
                // Starts the self-rescheduling 4001 tick loop on the worker thread.
                MessageSender.send(this.sensorHandler, 4001);
                this.started = true;
            } else {
                try {
                    SensorHub.unregister(this.sensorListener);
                } catch (Throwable e4) {
                    reportError("gj", "Orientation_Direction", e4);
                }
                this.sensorHandler = null;
                this.mainHandler = null;
                WorkerThreads.quitThread("th_loc_dir");
            }
            Logger2.coreLog("Sen", String.format(Locale.ENGLISH, "has:%.1b,%.1b,%.1b,%.1b,%.1b,%.1b|rg:%.1b,%.1b", Boolean.valueOf(isSensorAvail), Boolean.valueOf(isPdrSensorAvail), Boolean.valueOf(hasGyro), Boolean.valueOf(hasMag), Boolean.valueOf(hasGravity), Boolean.valueOf(hasAcc), Boolean.valueOf(rotationRegistered), Boolean.valueOf(orientationRegistered)));
            // Stored on both branches, so native config reflects the device's sensors even when
            // start fails.
            hasGyroscope = hasGyro;
            hasAccelerometer = hasAcc;
            hasMagnetometer = hasMag;
            applySensorFlags();
            this.noAccMag = !isSensorAvail && !isPdrSensorAvail;
        }
    }

    /**
     * Each flag is sent under its own key, encoded as UTF-8 bytes for the native call.
     */
    public static void applySensorFlags() {
        RmJni.setGlobalConfigBoolValue("sensor_has_gyro".getBytes(StandardCharsets.UTF_8), hasGyroscope);
        RmJni.setGlobalConfigBoolValue("sensor_has_acc".getBytes(StandardCharsets.UTF_8), hasAccelerometer);
        RmJni.setGlobalConfigBoolValue("sensor_has_mag".getBytes(StandardCharsets.UTF_8), hasMagnetometer);
    }

    public void stop() {
        if (this.started) {
            // Cleared first so the getters report stopped values at once while teardown continues.
            this.started = false;
            reset();
            if (this.sensorHandler != null) {
                // Pending ticks are removed before 4002 is queued, so no direction tick stays
                // ahead of the worker-side reset.
                this.sensorHandler.removeCallbacksAndMessages(null);
                this.sensorHandler.sendEmptyMessage(4002);
                this.sensorHandler = null;
            }
            try {
                // Unregisters the single listener object that every sensor type here was
                // registered with.
                SensorHub.unregister(this.sensorListener);
            } catch (Throwable e) {
                reportError("gj", "Orientation_Direction", e);
            }
            if (this.mainHandler != null) {
                this.mainHandler.removeCallbacksAndMessages(null);
                this.mainHandler = null;
            }
            WorkerThreads.quitThread("th_loc_dir");
        }
    }

    /**
     * Also clears registered and registerTime. registerSensors will then register again, and
     * gravity logging is no longer limited to the 30-second window.
     */
    public final void reset() {
        this.rotationVectorEvent = null;
        this.orientationEvent = null;
        this.gravityEvent = null;
        this.gyroEvent = null;
        this.magneticEvent = null;
        this.direction = Double.NaN;
        this.accuracy = -999;
        this.gyroDirection = Double.NaN;
        this.gyroAccuracy = -999;
        this.registered = false;
        registerTime = 0L;
    }

    /**
     * Runs on the th_loc_dir worker thread; the shown code uses its matrices and smoothed gravity
     * only from handleMessage.
     */
    public class SensorCalcHandler extends Handler {
        /**
         * Exponential moving averages of the squared gravity components; 0 means not yet seeded.
         */
        public double meanSqX = 0.0d;
        public double meanSqY = 0.0d;
        public double meanSqZ = 0.0d;
        public boolean hasRotationMatrix = false;
        /**
         * 4x4 row-major buffers, as SensorManager fills 16-element arrays. The 3x3 rotation sits
         * at indices 0-2, 4-6 and 8-10.
         */
        public float[] rotationMatrix = new float[16];
        public float[] gravityRotationMatrix = new float[16];
        public float[] remappedMatrix = new float[16];
        /**
         * Fixed magnetic input used with gravity when no real matrix exists. Only the third row is
         * used later, and getRotationMatrix builds that row from normalised gravity alone, so this
         * vector only needs to point in a different direction from gravity.
         */
        public float[] defaultGeomagnetic = {0.5f, 0.5f, 0.5f};
        public final Matrix3 rotation3x3 = new Matrix3(3, 3);
        public final Matrix3 gyroVector = new Matrix3(3, 1);
        public final Matrix3 worldGyro = new Matrix3(3, 1);
        /**
         * Receives the vertical turn rate every tick; its value becomes the gyro heading.
         */
        public AngleSmoother yawSmoother = new AngleSmoother(0.0d);

        public SensorCalcHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 4001:
                    // Removing and re-posting keeps exactly one tick pending even if 4001 was
                    // queued twice. Rescheduling before the work means a thrown error cannot end
                    // the loop.
                    removeMessages(4001);
                    sendEmptyMessageDelayed(4001, 100L);
                    try {
                        // Computed once per tick and shared by the heading step and the gyro step.
                        this.hasRotationMatrix = computeRotationMatrix();
                        // The orientation sensor is used only when the rotation-matrix path
                        // produced no heading.
                        if (!updateFromRotationMatrix()) {
                            updateFromOrientationSensor();
                        }
                    } catch (Throwable e) {
                        reportError("gj", "calculate direction error", e);
                    }
                    // A separate try block means a failure in either step does not stop the other
                    // from running.
                    try {
                        updateGyroDirection();
                        return;
                    } catch (Throwable e2) {
                        OrientationProvider.logError("gj", "calculate gyro error", e2);
                        return;
                    }
                case 4002:
                    // Resets the cached state on the worker thread after stop has cleared the
                    // pending ticks.
                    OrientationProvider.resetSensors(OrientationProvider.this);
                    return;
                default:
                    return;
            }
        }

        public final boolean updateFromRotationMatrix() {
            boolean updated = false;
            SensorEvent rotationVectorEvent2 = OrientationProvider.getRotationVectorEvent(OrientationProvider.this);
            // The upright check runs every tick, even without a matrix, so the gravity averages
            // keep following the device.
            boolean upright = isDeviceUpright(OrientationProvider.getGravityEvent(OrientationProvider.this));
            OrientationProvider.setRemapped(OrientationProvider.this, upright);
            if (upright) {
                try {
                    // Axis arguments 1 and 3 are AXIS_X and AXIS_Z, the remap SensorManager uses
                    // for a device held vertically. The result is used only when a matrix exists
                    // this tick.
                    SensorManager.remapCoordinateSystem(this.rotationMatrix, 1, 3, this.remappedMatrix);
                } catch (Throwable e2) {
                    OrientationProvider.logError("gj", "remap error ", e2);
                }
            }
            SensorEvent magneticEvent2 = OrientationProvider.getMagneticEvent(OrientationProvider.this);
            if (this.hasRotationMatrix) {
                try {
                    // The azimuth comes back in radians within [-pi, pi]. For example, -pi/2
                    // becomes -90 and wraps to 270 degrees.
                    SensorManager.getOrientation(upright ? this.remappedMatrix : this.rotationMatrix, OrientationProvider.getAngles(OrientationProvider.this));
                    double toDegrees = OrientationProvider.getAngles(OrientationProvider.this)[0] * 180.0d / Math.PI;
                    if (toDegrees < 0.0d) {
                        toDegrees += 360.0d;
                    }
                    OrientationProvider.setDirection(OrientationProvider.this, toDegrees);
                    // Accuracy comes from the rotation-vector event if present, otherwise from the
                    // magnetic event, otherwise it is 1.
                    OrientationProvider.setAccuracy(OrientationProvider.this, rotationVectorEvent2 != null ? rotationVectorEvent2.accuracy : magneticEvent2 != null ? magneticEvent2.accuracy : 1);
                    OrientationProvider.setUsingGyro(OrientationProvider.this, false);
                    // Only a message is posted. Listeners read direction and accuracy when the
                    // main looper handles it, so they may see values from a later tick.
                    notifyDirectionChanged();
                    updated = true;
                } catch (Exception e3) {
                    OrientationProvider.logError("gj", "sensorevent", e3);
                }
            }
            return updated;
        }

        public final void updateGyroDirection() {
            SensorEvent gyroEvent2 = OrientationProvider.getGyroEvent(OrientationProvider.this);
            SensorEvent gravityEvent2 = OrientationProvider.getGravityEvent(OrientationProvider.this);
            // Needs a gyroscope event, which exists only after registerSensors, and a gravity
            // event; without both the gyro heading stays unchanged.
            if (gyroEvent2 != null && gravityEvent2 != null) {
                // Reuses this tick's matrix when one exists, copying the 3x3 part out of the 4x4
                // layout and skipping indices 3, 7, 11 and the last row.
                if (this.hasRotationMatrix) {
                    this.rotation3x3.set(0, 0, this.rotationMatrix[0]);
                    this.rotation3x3.set(0, 1, this.rotationMatrix[1]);
                    this.rotation3x3.set(0, 2, this.rotationMatrix[2]);
                    this.rotation3x3.set(1, 0, this.rotationMatrix[4]);
                    this.rotation3x3.set(1, 1, this.rotationMatrix[5]);
                    this.rotation3x3.set(1, 2, this.rotationMatrix[6]);
                    this.rotation3x3.set(2, 0, this.rotationMatrix[8]);
                    this.rotation3x3.set(2, 1, this.rotationMatrix[9]);
                    this.rotation3x3.set(2, 2, this.rotationMatrix[10]);
                } else {
                    // No rotation matrix available: derive one from gravity and a fixed geomagnetic vector
                    SensorManager.getRotationMatrix(this.gravityRotationMatrix, null, gravityEvent2.values, this.defaultGeomagnetic);
                    this.rotation3x3.set(0, 0, this.gravityRotationMatrix[0]);
                    this.rotation3x3.set(0, 1, this.gravityRotationMatrix[1]);
                    this.rotation3x3.set(0, 2, this.gravityRotationMatrix[2]);
                    this.rotation3x3.set(1, 0, this.gravityRotationMatrix[4]);
                    this.rotation3x3.set(1, 1, this.gravityRotationMatrix[5]);
                    this.rotation3x3.set(1, 2, this.gravityRotationMatrix[6]);
                    this.rotation3x3.set(2, 0, this.gravityRotationMatrix[8]);
                    this.rotation3x3.set(2, 1, this.gravityRotationMatrix[9]);
                    this.rotation3x3.set(2, 2, this.gravityRotationMatrix[10]);
                }
                // Multiplying the rotation by the device-frame gyro vector gives the world-frame
                // rate; its z entry is the turn rate about the vertical axis.
                this.gyroVector.set(0, 0, (double) gyroEvent2.values[0]);
                this.gyroVector.set(1, 0, (double) gyroEvent2.values[1]);
                this.gyroVector.set(2, 0, (double) gyroEvent2.values[2]);
                Matrix3.multiply(this.worldGyro, this.rotation3x3, this.gyroVector);
                this.yawSmoother.update((float) this.worldGyro.get(2, 0), System.currentTimeMillis());
                // The smoothed value is negated and converted from radians to degrees.
                OrientationProvider.setGyroDirection(OrientationProvider.this, Math.toDegrees((double) (-this.yawSmoother.getValue())));
                OrientationProvider.setGyroAccuracy(OrientationProvider.this, gyroEvent2.accuracy);
                // Gyro listeners are called directly on the worker thread, whereas direction
                // listeners go through DirectionHandler.
                synchronized (OrientationProvider.getGyroListeners(OrientationProvider.this)) {
                    List<TencentDirectionListener> gyroListeners = OrientationProvider.getGyroListeners(OrientationProvider.this);
                    if (gyroListeners != null) {
                        if (gyroListeners.size() > 0) {
                            Iterator<TencentDirectionListener> it = gyroListeners.iterator();
                            while (it.hasNext()) {
                                it.next().onDirectionChange(OrientationProvider.getGyroDirection(OrientationProvider.this), OrientationProvider.getGyroAccuracy(OrientationProvider.this));
                            }
                        }
                    }
                }
            }
        }

        /**
         * Prefers the rotation-vector event. Only when that yields nothing and both gravity and
         * magnetic events exist does it fall back to getRotationMatrix, whose false return means
         * those inputs gave no usable matrix.
         */
        public final boolean computeRotationMatrix() {
            boolean hasMatrix = true;
            SensorEvent rotationVectorEvent2 = OrientationProvider.getRotationVectorEvent(OrientationProvider.this);
            SensorEvent gravityEvent2 = OrientationProvider.getGravityEvent(OrientationProvider.this);
            SensorEvent magneticEvent2 = OrientationProvider.getMagneticEvent(OrientationProvider.this);
            if (rotationVectorEvent2 != null) {
                try {
                    SensorManager.getRotationMatrixFromVector(this.rotationMatrix, rotationVectorEvent2.values);
                } catch (Throwable e2) {
                    OrientationProvider.logError("gj", "sensorevent", e2);
                    hasMatrix = false;
                }
            } else {
                hasMatrix = false;
            }
            // Returns early on a good matrix from the vector, or when gravity or magnetic data is
            // missing. Magnetic events arrive only after registerSensors.
            if (hasMatrix || gravityEvent2 == null || magneticEvent2 == null) {
                return hasMatrix;
            }
            try {
                return SensorManager.getRotationMatrix(this.rotationMatrix, null, gravityEvent2.values, magneticEvent2.values);
            } catch (Throwable e3) {
                OrientationProvider.logError("gj", "sensorevent 2", e3);
                return hasMatrix;
            }
        }

        // Smooths the squared gravity components and reports whether x or y dominates together with z below the threshold
        public final boolean isDeviceUpright(SensorEvent sensorEvent) {
            float[] fArr;
            boolean upright = false;
            if (sensorEvent != null) {
                fArr = sensorEvent.values;
            } else {
                return false;
            }
            // The first sample seeds each average, and later samples weight the new square by 0.1
            // and the history by 0.9. For example, a mean of 100 followed by zero readings falls
            // to 90, then 81.
            double d2 = this.meanSqX == 0.0d ? (double) (fArr[0] * fArr[0]) : (((double) (fArr[0] * fArr[0])) * 0.1d) + (this.meanSqX * 0.9d);
            this.meanSqX = d2;
            double d3 = this.meanSqY == 0.0d ? (double) (fArr[1] * fArr[1]) : (((double) (fArr[1] * fArr[1])) * 0.1d) + (this.meanSqY * 0.9d);
            this.meanSqY = d3;
            double d4 = this.meanSqZ == 0.0d ? (double) (fArr[2] * fArr[2]) : (((double) (fArr[2] * fArr[2])) * 0.1d) + (this.meanSqZ * 0.9d);
            this.meanSqZ = d4;
            // Squared gravity sums to about 96, so a pair below 25 leaves most of it on the
            // remaining axis. Upright portrait (0, 9.8, 0) gives x² + z² = 0, so true. Flat on a
            // table (0, 0, 9.8) gives about 96 for both sums, so false.
            if (d2 + d4 < 25.0d || d3 + d4 < 25.0d) {
                upright = true;
            }
            return upright;
        }

        public final void notifyDirectionChanged() {
            DirectionHandler mainHandler2 = OrientationProvider.getMainHandler(OrientationProvider.this);
            if (mainHandler2 != null) {
                mainHandler2.sendEmptyMessage(6001);
            }
        }

        /**
         * Fallback that reads the orientation sensor's values[0], an azimuth in degrees, and sets
         * usingGyro to true to mark this source.
         */
        public final boolean updateFromOrientationSensor() {
            boolean updated = false;
            SensorEvent orientationEvent2 = OrientationProvider.getOrientationEvent(OrientationProvider.this);
            if (orientationEvent2 != null) {
                double d2 = (double) orientationEvent2.values[0];
                // Readings are expected in [0, 360); the wrap handles only a negative value.
                if (d2 < 0.0d) {
                    d2 += 360.0d;
                }
                OrientationProvider.setDirection(OrientationProvider.this, d2);
                OrientationProvider.setAccuracy(OrientationProvider.this, orientationEvent2.accuracy);
                OrientationProvider.setUsingGyro(OrientationProvider.this, true);
                notifyDirectionChanged();
                updated = true;
            }
            return updated;
        }
    }

    /**
     * Created on the looper of the handler passed to start. Message 6001 sends the current
     * direction and accuracy to every direction listener.
     */
    public class DirectionHandler extends Handler {
        public DirectionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 6001:
                    synchronized (OrientationProvider.getListeners(OrientationProvider.this)) {
                        List<TencentDirectionListener> listeners = OrientationProvider.getListeners(OrientationProvider.this);
                        if (listeners != null) {
                            if (listeners.size() > 0) {
                                for (TencentDirectionListener tencentDirectionListener : listeners) {
                                    // Uses the static accessors, which read raw fields without the
                                    // started check that the instance getters apply.
                                    tencentDirectionListener.onDirectionChange(OrientationProvider.getDirection(OrientationProvider.this), OrientationProvider.getAccuracy(OrientationProvider.this));
                                }
                            }
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * One listener serves every sensor type. It only caches the newest event for each type and
     * leaves all computation to the worker tick.
     */
    public SensorHub.SensorListener sensorListener = new SensorHub.SensorListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                // Any Throwable is caught here, so a bad event never propagates back into sensor
                // dispatch.
                switch (sensorEvent.sensor.getType()) {
                    case 2:
                        OrientationProvider.setMagneticEvent(OrientationProvider.this, sensorEvent);
                        return;
                    case 3:
                        OrientationProvider.setOrientationEvent(OrientationProvider.this, sensorEvent);
                        return;
                    case 4:
                        OrientationProvider.setGyroEvent(OrientationProvider.this, sensorEvent);
                        return;
                    case 9:
                        OrientationProvider.setGravityEvent(OrientationProvider.this, sensorEvent);
                        OrientationProvider.logGravity(sensorEvent);
                        return;
                    case 11:
                        OrientationProvider.setRotationVectorEvent(OrientationProvider.this, sensorEvent);
                        return;
                    default:
                        return;
                }
            } catch (Throwable e) {
                OrientationProvider.logError("gj", "sensor listener", e);
            }
        }
    };
    /**
     * Boot-time milliseconds of the last registerSensors call; 0 means no registration since
     * reset, which removes the 30-second logging limit.
     */
    public static long registerTime = 0;

    public void registerSensors() {
        // Runs only after a successful start, and once per reset. It adds the gyroscope, magnetic
        // and gravity feeds that the gyro heading and the gravity-magnetic fallback depend on.
        if (this.started && !this.registered) {
            boolean gyroRegistered = false, magRegistered = false, gravityRegistered = false;
            try {
                gyroRegistered = SensorHub.register(4, 100000, this.sensorListener);
                magRegistered = SensorHub.register(2, 100000, this.sensorListener);
                gravityRegistered = SensorHub.register(9, 100000, this.sensorListener);
            } catch (Throwable e) {
                reportError("gj", "Orientation_Direction", e);
            }
            // Set even if registration threw, so a failed attempt is not retried until reset
            // clears the flag.
            this.registered = true;
            // This timestamp opens the 30-second window checked in logGravityThrottled.
            registerTime = DateUtils.getBootTime(TimeUnit.MILLISECONDS);
            Logger2.coreLog("Sen", String.format(Locale.ENGLISH, "rg[gmv]:%.1b,%.1b,%.1b", Boolean.valueOf(gyroRegistered), Boolean.valueOf(magRegistered), Boolean.valueOf(gravityRegistered)));
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("gj", "registerFullSensor()");
            }
        }
    }


    /**
     * Static and left untouched by reset, so the 1000 ms throttle carries across stop and start.
     */
    public static long lastLogTime = 0;

    public static void logGravity(SensorEvent sensorEvent) {
        logGravityThrottled(sensorEvent);
    }

    /**
     * Logs a gravity sample only when the route matcher is ready, inside the registration window,
     * and at most once per 1000 ms. With registerTime 10,000, an event at 25,000 logs, one at
     * 25,500 is throttled, and one at 41,000 is outside the window.
     */
    public static void logGravityThrottled(SensorEvent sensorEvent) {
        if (RouteMatchProxy.routeMatcherReady && sensorEvent.sensor.getType() == 9) {
            // Event timestamps are in nanoseconds; dividing by 1,000,000 gives milliseconds to
            // compare with registerTime.
            long timeMs = sensorEvent.timestamp / 1000000;
            if (registerTime == 0 || timeMs - registerTime <= 30000L) {
                if (lastLogTime == 0 || timeMs - lastLogTime >= 1000) {
                    lastLogTime = timeMs;
                    Logger2.coreLog("SEN", "g," + ArrayUtils.toString(sensorEvent.values, 4, false));
                }
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Every error path in this class ends here; logError simply forwards to it.
     */
    public static void reportError(String tag, String description, Throwable th) {
        DataBusGuardLog.logCrash(tag, description, th);
    }

    public static void logError(String tag, String description, Throwable th) {
        reportError(tag, description, th);
    }

    /**
     * Static accessors used by the inner classes. Unlike the instance getters, they read raw
     * fields whether or not the provider is started.
     */
    public static DirectionHandler getMainHandler(OrientationProvider orientationProvider) {
        return orientationProvider.mainHandler;
    }

    public static int getAccuracy(OrientationProvider orientationProvider) {
        return orientationProvider.accuracy;
    }

    public static double getDirection(OrientationProvider orientationProvider) {
        return orientationProvider.direction;
    }

    public static List getListeners(OrientationProvider orientationProvider) {
        return orientationProvider.listeners;
    }

    /**
     * Each setter returns the value it stored; the callers here ignore that value.
     */
    public static int setAccuracy(OrientationProvider orientationProvider, int accuracy) {
        orientationProvider.accuracy = accuracy;
        return accuracy;
    }

    public static double setDirection(OrientationProvider orientationProvider, double direction) {
        orientationProvider.direction = direction;
        return direction;
    }

    public static boolean setRemapped(OrientationProvider orientationProvider, boolean remapped) {
        orientationProvider.remapped = remapped;
        return remapped;
    }

    public static boolean setUsingGyro(OrientationProvider orientationProvider, boolean usingGyro) {
        orientationProvider.usingGyro = usingGyro;
        return usingGyro;
    }

    public static float[] getAngles(OrientationProvider orientationProvider) {
        return orientationProvider.angles;
    }

    public static SensorEvent getRotationVectorEvent(OrientationProvider orientationProvider) {
        return orientationProvider.rotationVectorEvent;
    }

    public static SensorEvent getOrientationEvent(OrientationProvider orientationProvider) {
        return orientationProvider.orientationEvent;
    }

    public static SensorEvent getGravityEvent(OrientationProvider orientationProvider) {
        return orientationProvider.gravityEvent;
    }

    public static SensorEvent getMagneticEvent(OrientationProvider orientationProvider) {
        return orientationProvider.magneticEvent;
    }

    public static SensorEvent getGyroEvent(OrientationProvider orientationProvider) {
        return orientationProvider.gyroEvent;
    }

    public static List getGyroListeners(OrientationProvider orientationProvider) {
        return orientationProvider.gyroListeners;
    }

    /**
     * Runs reset on the calling thread; the worker calls it when handling 4002.
     */
    public static void resetSensors(OrientationProvider orientationProvider) {
        orientationProvider.reset();
    }

    public static int setGyroAccuracy(OrientationProvider orientationProvider, int i) {
        orientationProvider.gyroAccuracy = i;
        return i;
    }

    public static int getGyroAccuracy(OrientationProvider orientationProvider) {
        return orientationProvider.gyroAccuracy;
    }

    public static double getGyroDirection(OrientationProvider orientationProvider) {
        return orientationProvider.gyroDirection;
    }

    public static double setGyroDirection(OrientationProvider orientationProvider, double d) {
        orientationProvider.gyroDirection = d;
        return d;
    }

    public static SensorEvent setGyroEvent(OrientationProvider orientationProvider, SensorEvent sensorEvent) {
        orientationProvider.gyroEvent = sensorEvent;
        return sensorEvent;
    }

    public static SensorEvent setGravityEvent(OrientationProvider orientationProvider, SensorEvent sensorEvent) {
        orientationProvider.gravityEvent = sensorEvent;
        return sensorEvent;
    }

    public static SensorEvent setOrientationEvent(OrientationProvider orientationProvider, SensorEvent sensorEvent) {
        orientationProvider.orientationEvent = sensorEvent;
        return sensorEvent;
    }

    public static SensorEvent setRotationVectorEvent(OrientationProvider orientationProvider, SensorEvent sensorEvent) {
        orientationProvider.rotationVectorEvent = sensorEvent;
        return sensorEvent;
    }

    public static SensorEvent setMagneticEvent(OrientationProvider orientationProvider, SensorEvent sensorEvent) {
        orientationProvider.magneticEvent = sensorEvent;
        return sensorEvent;
    }
}
