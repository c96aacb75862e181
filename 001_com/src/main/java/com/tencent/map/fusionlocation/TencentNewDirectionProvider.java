/*
 * Turns the device rotation-vector sensor into compass headings: startup registers this object for
 * that sensor at normal rate and keeps the callback, onSensorChanged converts each event to an
 * azimuth in degrees and passes it straight on, and shutdown unregisters. One shared instance is
 * created on the first getInstance call, which uses that call's context to fetch the
 * SensorManager; contexts passed in later calls are ignored.
 */
package com.tencent.map.fusionlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import c.t.m.location.DirectionCallback;

import com.tencent.map.fusionlocation.model.TencentLocationDirection;

class TencentNewDirectionProvider implements SensorEventListener {
    private static volatile TencentNewDirectionProvider sInstance;

    private float[] mRotationMatrix;
    private float[] mOrientationValues;

    private final SensorManager mSensorManager;
    private final boolean mHasSensorApi;
    private boolean mStart;
    private DirectionCallback mListener;
    private double mDirection;

    public static TencentNewDirectionProvider getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentNewDirectionProvider(context);
        }
        return sInstance;
    }

    private TencentNewDirectionProvider(Context ctx) {
        mSensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        mHasSensorApi = mSensorManager != null;
        mRotationMatrix = new float[16];
        mOrientationValues = new float[3];
    }

    @Override
    @SuppressLint("NewApi")
    public void onSensorChanged(SensorEvent event) {
        try {
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
                SensorManager.getOrientation(mRotationMatrix, mOrientationValues);
                // getOrientation puts the azimuth in radians in element 0, and scaling by
                // 180/3.1415926 gives degrees in about -180..180 (for example, -π/2 gives -90),
                // with no shift into 0..360 and no filtering; accuracy is always passed as 1.
                mDirection = (mOrientationValues[0] * 180.0 / 3.1415926);
                mListener.onDirection(new TencentLocationDirection(mDirection, System.currentTimeMillis(), 1));
            }
        } catch (Error | Exception ex) {
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @SuppressLint("NewApi")
    public void startup(DirectionCallback listener) {
        if (!mHasSensorApi) return;

        // A second startup while already running is ignored, including its listener; the listener
        // is stored only after registration has succeeded.
        if (!mStart) {
            try {
                Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

                if (sensor == null) return;

                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                mStart = true;
                mListener = listener;
            } catch (Error | Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void shutdown() {
        if (!mHasSensorApi)return;

        if (mStart) {
            mStart = false;
            mDirection = Double.NaN;
            mSensorManager.unregisterListener(this);
        }
    }

}
