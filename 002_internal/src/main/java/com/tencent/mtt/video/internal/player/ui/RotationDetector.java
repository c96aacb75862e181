/*
 * Watches the orientation sensor and uses each of its events only as a prompt to read the current
 * display rotation from the Activity context. A listener is told only when that rotation differs
 * from the last one seen. Contexts that are not an Activity never produce a callback.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tencent.common.utils.LogUtils;

public class RotationDetector implements SensorEventListener {
    private SensorManager sensorManager = null;
    private Sensor rotationSensor = null;
    Context context;
    private RotationListener listener;
    /**
     * -1 is never a real rotation, so the first event after creation or release always notifies,
     * with -1 as the from value.
     */
    private int lastRotation = -1;

    public RotationDetector(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void startListening() {
        if (sensorManager != null)
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
    
    public void setListener(RotationListener listener) {
    	this.listener = listener;
    }    

    public void stopListening() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    public void release() {
    	LogUtils.d("RotationDetector", "destroy");
        stopListening();
        // With the manager cleared, later startListening and stopListening calls do nothing.
        sensorManager = null;
        rotationSensor = null;
        lastRotation = -1;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    
    @Override
    public void onSensorChanged(SensorEvent event) {
    	LogUtils.d("RotationDetector", "onSensorChanged");
        if (context instanceof Activity) {
            // The sensor values are ignored; only the display rotation decides whether a change is
            // reported.
            int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
            if (lastRotation != rotation) {
                    if (listener != null)
                        listener.onRotationChanged(lastRotation, rotation);
                // Updated after the callback, so the listener receives the previous value as from.
                lastRotation = rotation;
            }
        }
    }
    
    interface RotationListener {
        void onRotationChanged(int from, int to);
    }
}
