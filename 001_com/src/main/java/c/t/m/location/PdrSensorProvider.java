/*
 * Collects accelerometer, gravity, magnetic, rotation-vector, gyroscope, pressure and
 * linear-acceleration readings on a worker thread and turns them into heading, step and
 * dead-reckoning track points. onSensorChanged only stores the newest value array per sensor in
 * volatile fields. PdrHandler samples those fields every 40 ms, rotates device vectors into the
 * world frame, and feeds several filters and a TrajectorySmoother; every 500 ms it reports a
 * TrackPoint2. Steps from the smoother come back through onStep and are re-posted to the same
 * looper. onStart must run first, and onStop unregisters the listeners, clears queued work and
 * releases the thread.
 */
package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Arrays;

public class PdrSensorProvider extends PdrProviderBase implements SensorEventListener, PdrCallback, ResultListener {
    private static final String TAG = "#GRIND#PdrSensorProvider";

    public SensorManager sensorManager;

    /**
     * Latest raw value arrays, written by onSensorChanged and read by PdrHandler; they are
     * volatile so the handler sees each new array reference.
     */
    public volatile float[] accelValues;
    public volatile float[] magneticValues;
    public volatile float[] gyroValues;
    public volatile float[] gravityValues;
    public volatile float[] rotationValues;
    public volatile float[] pressureValues;
    public volatile float[] linearAccValues;
    /**
     * Seven rows filled in processSensors: 0 gravity, 1 magnetic, 2 rotation vector, 3
     * accelerometer, 4 gyroscope, 5 pressure (first element only), 6 linear acceleration.
     */
    public float[][] sensorMatrix;
    /**
     * Wall-clock time of the last accelerometer event; both resample and reportRegular skip their
     * work once it is 1,000 ms old or more.
     */
    public volatile long lastAccelTime;

    public boolean accelRegistered;
    public boolean gravityRegistered;
    public boolean magneticRegistered;
    public boolean rotationRegistered;
    public boolean gyroRegistered;
    public boolean pressureRegistered = false;
    public boolean linearAccRegistered = false;
    /**
     * Static copy of the pressure registration result from the latest onStart.
     */
    public static boolean pressureAvailable;

    public static volatile boolean enabled = true;
    public PdrHandler handler;
    /**
     * Most recent LocationSample from onStateChanged; its time decides whether its satellite count
     * becomes the report mode (under 2,500 ms old) or mode 0 is used.
     */
    public LocationSample pdrState;
    /**
     * Azimuth in degrees, folded into the range 0 to 360 by processSensors.
     */
    public volatile double heading;
    public HandlerThread sensorThread;
    public FloorDetector floorDetector = null;

    public PdrSensorProvider(Context context) {
        super(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                accelValues = event.values;
                // The accelerometer arrival time serves as the freshness clock for the whole
                // pipeline.
                lastAccelTime = System.currentTimeMillis();
                break;

            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticValues = event.values;
                break;

            case Sensor.TYPE_GYROSCOPE:
                gyroValues = event.values;
                break;

            case Sensor.TYPE_GRAVITY:
                gravityValues = event.values;
                break;

            case Sensor.TYPE_ROTATION_VECTOR:
                rotationValues = event.values;
                break;

            case Sensor.TYPE_PRESSURE:
                pressureValues = event.values;
                // Pressure events also go to the floor detector, with both the wall-clock time and
                // the event timestamp.
                if (floorDetector != null) {
                    floorDetector.onPressureEvent(System.currentTimeMillis(), event
                            .timestamp, event.values[0]);
                }
                break;

            case Sensor.TYPE_LINEAR_ACCELERATION:
                linearAccValues = event.values;
                break;

            default:

        }
    }

    @Override
    public void onStop() {
        // Listeners are removed before the handler queue is cleared, so no new sensor callbacks
        // are delivered after the clear.
        if (sensorManager == null) {
            return;
        }
        if (floorDetector != null) {
            floorDetector.pause();
            floorDetector.release();
        }
        sensorManager.unregisterListener(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // RESET_STATE is queued after the clear so that the clear does not remove it.
            handler.sendEmptyMessage(RESET_STATE);
            handler = null;
        }
        // The worker thread is released by the name 'th_loc_pdr_sen', the same name onStart uses
        // to fetch it.
        if (sensorThread != null && sensorThread.isAlive()) {
            WorkerThreads.quitThread("th_loc_pdr_sen");
            sensorThread = null;
        }

    }

    @Override
    public void onStart() {
        if (sensorManager == null) {
            return;
        }
        // Buffers and a neutral LocationSample are created on every start, because resetState
        // nulls sensorMatrix.
        sensorMatrix = new float[7][3];
        pdrState = new LocationSample(System.currentTimeMillis(), 0, 1.0, 0, 1.0);
        sensorThread = WorkerThreads.getThread("th_loc_pdr_sen");
        handler = new PdrHandler(sensorThread.getLooper());

        // The sampling period is in microseconds: 40 * 1000 us = 40 ms, about 25 Hz. Events are
        // delivered on the PdrHandler's looper.
        accelRegistered = sensorManager.registerListener(this, sensorManager.getDefaultSensor
                (Sensor.TYPE_ACCELEROMETER), 40 * 1000, handler);
        linearAccRegistered =
                sensorManager.registerListener(this, sensorManager.getDefaultSensor
                        (Sensor.TYPE_LINEAR_ACCELERATION), 40 * 1000, handler);
        gravityRegistered = sensorManager.registerListener(this, sensorManager
                .getDefaultSensor(Sensor.TYPE_GRAVITY), 40 * 1000, handler);
        magneticRegistered =
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor
                        .TYPE_MAGNETIC_FIELD), 40 * 1000, handler);
        rotationRegistered =
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor
                        .TYPE_ROTATION_VECTOR), 40 * 1000, handler);
        gyroRegistered =
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor
                        .TYPE_GYROSCOPE), 40 * 1000, handler);

        // Pressure uses SENSOR_DELAY_NORMAL instead of 40 ms, and its result also sets the static
        // pressureAvailable.
        pressureRegistered = pressureAvailable =
                sensorManager.registerListener(this, sensorManager.getDefaultSensor
                        (Sensor.TYPE_PRESSURE), SensorManager
                        .SENSOR_DELAY_NORMAL, handler);
        Logger2.info(TAG, "sensor register info (acc, gra, mag, rot, gyr, pre, linacc): " +
                NumberUtils.toInt(accelRegistered) + "," + NumberUtils.toInt
                (gravityRegistered)
                + "," + NumberUtils.toInt(magneticRegistered) + "," + NumberUtils.toInt
                (rotationRegistered) + "," +
                NumberUtils.toInt(gyroRegistered) + "," + NumberUtils.toInt
                (pressureRegistered) + "," + NumberUtils
                .toInt(linearAccRegistered));
        // Optional sensors that failed to register get zero-filled arrays, so the all-inputs check
        // in resample can still pass without them.
        if (!pressureRegistered) {
            pressureValues = new float[3];
        }
        if (!linearAccRegistered) {
            linearAccValues = new float[3];
        }
        // The resample and report loops start only when all five core sensors registered;
        // otherwise no track points are produced. The first resample runs after 200 ms and the
        // first report after 500 ms.
        if (accelRegistered && gravityRegistered && magneticRegistered && rotationRegistered &&
                gyroRegistered) {
            handler.sendEmptyMessageDelayed(RESAMPLE, 200);
            handler.sendEmptyMessageDelayed(REGULAR_REPORT, 500);
        }
        // A floor detector is created only when the barometer registered; its results come back
        // through onResult.
        if (pressureRegistered) {
            floorDetector = new FloorDetectorImpl();
            floorDetector.start();
            floorDetector.setListener(this);
        }

    }

    /**
     * Nulling the arrays makes resample skip processSensors until every sensor has reported again.
     */
    public final void resetState() {
        sensorMatrix = null;
        accelValues = null;
        magneticValues = null;
        gyroValues = null;
        gravityValues = null;
        rotationValues = null;
        pressureValues = null;
        linearAccValues = null;
        lastAccelTime = 0;
    }

    @Override
    public void setHandler(Handler handler) {
        // Cached readings are dropped before the new handler is set, so no readings from before
        // the switch remain.
        resetState();
        super.setHandler(handler);
    }

    @Override
    public void onStateChanged(StateInfo stateInfo) {
        // StateInfo objects of any other type are ignored.
        if (stateInfo instanceof LocationSample) {
            pdrState = (LocationSample) stateInfo;
        }
    }

    @Override
    public void onResult(FloorSwitchEvent event) {
        Logger2.info(TAG, "detect a floor switch:" + event.toString());
    }

    /**
     * Message codes handled by PdrHandler.dispatch.
     */
    private static final int RESAMPLE = 2001;
    private static final int STEP = 2002;
    private static final int REGULAR_REPORT = 2003;
    private static final int RESET_STATE = 2004;

    /**
     * Runs on the sensor thread and owns the matrices and filters, which resample creates on first
     * use; as a StepListener it also receives steps from stateEstimator.
     */
    public class PdrHandler extends Handler implements StepListener {

        public Matrix3 rotationMatrix;
        public Matrix3 magneticMatrix;
        public Matrix3 gravityMatrix;
        public Matrix3 accelMatrix;
        public Matrix3 linearAccMatrix;
        public Matrix3 worldMagneticMatrix;
        public Matrix3 worldGravityMatrix;
        public Matrix3 worldLinearAcc;

        /**
         * 4x4 buffer for SensorManager.getRotationMatrixFromVector; processSensors takes its
         * upper-left 3x3 part.
         */
        public float[] rotationBuf = new float[16];
        public float[] orientation = new float[3];
        public MotionStateTracker stepFilter;
        public MotionStateTracker pressureFilter;
        public AngleSmoother headingFilter;
        public SignalBuffer resampler;
        public IntegralFilter eastFilter;
        public IntegralFilter northFilter;
        public double[] rowBuffer;
        public boolean initialized = false;
        public double[] stateOut;
        public double[] stateScratch;
        public double fallback = 0.0;
        public TrajectorySmoother stateEstimator;
        public PhoneHeadingFilter phoneHeadingFilter;
        public double spare = 0.0;
        public TrackPoint2 report = new TrackPoint2(0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, 0.0);
        /**
         * Raw azimuth in radians from SensorManager.getOrientation, in the range -pi to pi.
         */
        public double headingRad = 0.0;

        public PdrHandler(Looper looper) {
            super(looper);
        }

        /**
         * Builds the periodic track point from the filter outputs. Example: if pdrState's time is
         * 3,000 ms old the mode is 0; if it is 1,000 ms old the mode is the sample's satellite
         * count.
         */
        public final void reportRegular() {
            long now = System.currentTimeMillis();
            // Nothing is reported once accelerometer data is 1,000 ms old or more, since the
            // filter values would then be stale.
            if (now - lastAccelTime < 1000) {
                report.setTimestamp(now);
                // Yaw is the negated heading filter value, the same sign used for stateOut[5].
                report.setYaw(-headingFilter.getValue());
                report.setHeadingError(999.0);
                report.setPhoneHeading(phoneHeadingFilter.getHeading());
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "phone heading check: " + phoneHeadingFilter.getHeading());
                }
                report.setScore(stepFilter.score());
                report.setDominantAxis(stepFilter.dominantAxis());
                report.setEastIntegral(eastFilter.getIntegral());
                report.setNorthIntegral(northFilter.getIntegral());
                report.setSpare(0);
                report.setStepLength(-1);
                if (now - pdrState.getTime() > 2500) {
                    report.setMode(0);
                } else {
                    report.setMode(pdrState.getSatelliteCount());
                }
                report.setValid(true);
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "regular report:" + report.toString());
                }
                report(report);
            } else {
                Logger2.info(TAG, "sensor info outdated, regular report canceled.");
            }

        }

        /**
         * Periodic messages re-post themselves before doing their work, so a throw in resample or
         * reportRegular, caught in handleMessage, does not stop the loop. removeMessages first
         * keeps duplicate timers from piling up.
         */
        public final void dispatch(Message msg) {
            switch (msg.what) {
                case RESAMPLE:
                    removeMessages(RESAMPLE);
                    sendEmptyMessageDelayed(RESAMPLE, 40); // 25Hz
                    resample();
                    break;
                case STEP:
                    handleStep((TrackPoint2) msg.obj);
                    break;
                case REGULAR_REPORT:
                    removeMessages(REGULAR_REPORT);
                    sendEmptyMessageDelayed(REGULAR_REPORT, 500); // 2 hz
                    reportRegular();
                    break;
                case RESET_STATE:
                    resetState();
                    break;
                default:

            }
        }

        /**
         * Assumes resample has created the matrices and filters and that every input array is
         * non-null.
         */
        public final void processSensors() {

            System.arraycopy(gravityValues, 0, sensorMatrix[0], 0, 3);
            System.arraycopy(magneticValues, 0, sensorMatrix[1], 0, 3);
            System.arraycopy(rotationValues, 0, sensorMatrix[2], 0, 3);
            System.arraycopy(accelValues, 0, sensorMatrix[3], 0, 3);
            System.arraycopy(gyroValues, 0, sensorMatrix[4], 0, 3);
            // Only one value is copied for pressure, which is a single reading.
            System.arraycopy(pressureValues, 0, sensorMatrix[5], 0, 1);
            System.arraycopy(linearAccValues, 0, sensorMatrix[6], 0, 3);
            // Pressure is smoothed by pressureFilter, and its mean is converted to altitude
            // against the standard-atmosphere reference before being recorded.
            if (pressureRegistered) {
                pressureFilter.push(sensorMatrix[5]);
                double pressure = pressureFilter.mean[0];
                float altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE,
                        (float) pressure);
                AltitudeRecorder.record(altitude);
            }
            // These buffers are reused on every 25 Hz tick, so they are zeroed first.
            Arrays.fill(rotationBuf, 0);
            Arrays.fill(orientation, 0);
            Arrays.fill(rowBuffer, 0);
            // Android fills a row-major 4x4 matrix here, so indices 0-2, 4-6 and 8-10 are the
            // three rows of the 3x3 rotation.
            SensorManager.getRotationMatrixFromVector(rotationBuf, rotationValues);
            rotationMatrix.set(0, 0, rotationBuf[0]);
            rotationMatrix.set(0, 1, rotationBuf[1]);
            rotationMatrix.set(0, 2, rotationBuf[2]);
            rotationMatrix.set(1, 0, rotationBuf[4]);
            rotationMatrix.set(1, 1, rotationBuf[5]);
            rotationMatrix.set(1, 2, rotationBuf[6]);
            rotationMatrix.set(2, 0, rotationBuf[8]);
            rotationMatrix.set(2, 1, rotationBuf[9]);
            rotationMatrix.set(2, 2, rotationBuf[10]);
            // Column vectors are loaded from sensorMatrix rows so that rotationMatrix.multiply
            // yields world-frame vectors.
            magneticMatrix.set(0, 0, sensorMatrix[1][0]);
            magneticMatrix.set(1, 0, sensorMatrix[1][1]);
            magneticMatrix.set(2, 0, sensorMatrix[1][2]);
            gravityMatrix.set(0, 0, sensorMatrix[3][0]);
            gravityMatrix.set(1, 0, sensorMatrix[3][1]);
            gravityMatrix.set(2, 0, sensorMatrix[3][2]);
            accelMatrix.set(0, 0, sensorMatrix[1][0]);
            accelMatrix.set(1, 0, sensorMatrix[1][1]);
            accelMatrix.set(2, 0, sensorMatrix[1][2]);
            worldMagneticMatrix =
                    rotationMatrix.multiply(magneticMatrix);
            worldGravityMatrix =
                    rotationMatrix.multiply(gravityMatrix);
            // A negative azimuth is shifted by 360 degrees: -pi/2 rad gives -90 + 360 = 270.
            SensorManager.getOrientation(rotationBuf, orientation);
            if ((headingRad =
                    orientation[0]) < 0) {
                heading = Math.toDegrees(headingRad) + 360;
            } else {
                heading = Math.toDegrees(headingRad);
            }
            // stepFilter receives the gravity row on each tick; its score and dominant axis go
            // into the reports.
            stepFilter.push(sensorMatrix[0]);
            headingFilter.update((float) worldMagneticMatrix.get(2, 0), System
                    .currentTimeMillis());
            if (phoneHeadingFilter != null) {
                phoneHeadingFilter.update(headingRad, -headingFilter.getValue());
            }

            if (Logger2.isEnabled()) {
                Logger2.debug(TAG, "fileredHeading: " + headingRad + "," + worldMagneticMatrix
                        .get(2, 0) + "," + -headingFilter.getValue() + "," + phoneHeadingFilter
                        .getHeading());
            }
            // East and north are rows 0 and 1 of the world linear acceleration. Time is passed in
            // nanoseconds (milliseconds times 1,000,000).
            if (linearAccRegistered) {
                linearAccMatrix.set(0, 0, sensorMatrix[6][0]);
                linearAccMatrix.set(1, 0, sensorMatrix[6][1]);
                linearAccMatrix.set(2, 0, sensorMatrix[6][2]);
                worldLinearAcc =
                        rotationMatrix.multiply(linearAccMatrix);
                eastFilter.update((float) worldLinearAcc.get(0, 0), System
                        .currentTimeMillis() * 1000 * 1000);
                northFilter.update((float) worldLinearAcc.get(1, 0), System
                        .currentTimeMillis() * 1000 * 1000);
            }
            // A state sample is added only while pdrState is under 2,500 ms old and either its
            // satellite count is 2 or the static enabled flag is set.
            if (System.currentTimeMillis() - pdrState.getTime() < 2500 &&
                    (pdrState.getSatelliteCount() == 2 ||
                            enabled)) {
                double verticalComponent = AngleUtil.angleOf(sensorMatrix[3]);
                // stateOut layout: world gravity x and y, angle of the accelerometer row, world
                // magnetic x and y, negated filtered heading, phone heading (or fallback when
                // there is no filter), and step score.
                stateOut[0] = worldGravityMatrix.get(0, 0);
                stateOut[1] = worldGravityMatrix.get(1, 0);
                stateOut[2] = verticalComponent;
                stateOut[3] = worldMagneticMatrix.get(0, 0);
                stateOut[4] = worldMagneticMatrix.get(1, 0);
                stateOut[5] = -headingFilter.getValue();
                stateOut[6] = phoneHeadingFilter != null ? phoneHeadingFilter.getHeading() :
                        fallback;
                stateOut[7] = stepFilter.score();
                stateEstimator.addSample(stateOut, System.currentTimeMillis());
            }

        }

        /**
         * All handler work is wrapped so that a failure is logged with the thread name instead of
         * propagating out of the looper.
         */
        @Override
        public void handleMessage(Message msg) {
            try {

                dispatch(msg);
            } catch (Throwable e) {
                Logger2.error(TAG, Thread.currentThread().getName() + " error.", e);
            }
        }

        /**
         * Checks accelerometer freshness, builds the processing objects on first use, and then
         * runs processSensors once all inputs exist.
         */
        public final void resample() {
            if (System.currentTimeMillis() - lastAccelTime < 1000) {
                // All objects are rebuilt together when any checked one is null. stateEstimator's
                // listener is set to this handler so its steps reach onStep.
                if (!StringUtils2.allNonNull(rotationMatrix, magneticMatrix, gravityMatrix, linearAccMatrix,
                        accelMatrix, rowBuffer, stateOut, stateScratch, stepFilter, headingFilter,
                        stateEstimator)){
                    rotationMatrix = new Matrix3(3, 3);
                    magneticMatrix = new Matrix3(3, 1);
                    gravityMatrix = new Matrix3(3, 1);
                    linearAccMatrix =
                            new Matrix3(3, 1);
                    accelMatrix = new Matrix3(3, 1);
                    rowBuffer = new double[6];
                    stateOut = new double[8];
                    stateScratch = new double[8];
                    stepFilter = new MotionStateTracker(50,
                            3);
                    pressureFilter =
                            new MotionStateTracker(25, 3);
                    headingFilter = new AngleSmoother(0.0);
                    resampler = new SignalBuffer();
                    eastFilter = new IntegralFilter(0.0);
                    northFilter = new IntegralFilter(0.0);
                    stateEstimator =
                            new TrajectorySmoother(50, 0.3);
                    stateEstimator.setListener(this);
                    phoneHeadingFilter = new PhoneHeadingFilter(0.999);
                }
                // Skips the tick while any cached array is missing, for example right after
                // resetState.
                if (StringUtils2.allNonNull(sensorMatrix, gravityValues, accelValues, gyroValues,
                        magneticValues, rotationValues, pressureValues, linearAccValues)) {
                    processSensors();
                }
            } else {
                Logger2.info(TAG, "sensor info outdated, resample canceled");
                // Stale input also resets the resampler, when it exists.
                if (resampler != null) resampler.reset();
            }


        }

        /**
         * Posts the step as a STEP message, so handleStep runs from this handler's queue rather
         * than inside the caller.
         */
        @Override
        public void onStep(TrackPoint2 point) {
            Message message = obtainMessage(STEP);
            message.obj = point;
            MessageSender.send(this, message);
        }

        /**
         * Fills the step point with the same fields reportRegular fills, under the same 2,500 ms
         * mode rule, then copies it into report before sending it.
         */
        public final void handleStep(TrackPoint2 pdrTrackPoint2) {
            if (Logger2.isEnabled()) {
                Logger2.info(TAG, "step detector:" + pdrTrackPoint2.toString());
            }
            pdrTrackPoint2.setDominantAxis(stepFilter
                    .dominantAxis());
            pdrTrackPoint2.setEastIntegral(eastFilter.getIntegral());
            pdrTrackPoint2.setNorthIntegral(northFilter.getIntegral());
            pdrTrackPoint2.setSpare(0);
            if (System.currentTimeMillis() - pdrState.getTime() > 2500) {
                pdrTrackPoint2.setMode(0);
            } else {
                pdrTrackPoint2.setMode(pdrState.getSatelliteCount());
            }
            report.copyFrom(pdrTrackPoint2);
            report(pdrTrackPoint2);
        }
    }

}
