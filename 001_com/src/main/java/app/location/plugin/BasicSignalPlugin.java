package app.location.plugin;

import android.content.Context;

import app.garsaren.SystemLocationClient;
import vehicle.signal.ImuSensor;
import vehicle.signal.SpeedSensor;

/**
 * Hub that reads location, speed and IMU data from local sensor classes, with no plugin.
 */
public class BasicSignalPlugin extends SignalHub {
    @Override
    public void attach(Context context) {
        // The hub is set up first so the listeners passed below already exist.
        super.attach(context);
        locationSource = new SystemLocationClient();
        locationSource.setContext(context);
        locationSource.addListener(locationListener);

        speedSource = new SpeedSensor();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);

        motionSource  = new ImuSensor();
        motionSource .setContext(context);
        motionSource.addListener(motionListener);
    }

    @Override
    public void detach(Context context) {
        // Nothing is released here beyond what the hub itself does.
        super.detach(context);
    }
}
