package app.location.plugin;

import android.content.Context;

import app.garsaren.SystemLocationClient;
import app.logging.Logger2;
import vehicle.signal.CameraModule;
import vehicle.signal.ImuSensor;
import vehicle.signal.SpeedSensor;

/**
 * Same as the basic hub, plus a camera source for image data.
 */
public class ExtendedSignalPlugin extends SignalHub {
    public static final String TAG = "k";





    @Override
    public void attach(Context context) {
        // The hub is set up first because each source below is handed one of the hub's listeners.
        super.attach(context);
        Logger2.debug(TAG, " init.");
        locationSource = new SystemLocationClient();
        locationSource.setContext(context);
        locationSource.addListener(locationListener);

        speedSource = new SpeedSensor();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);

        motionSource  = new ImuSensor();
        motionSource .setContext(context);
        motionSource.addListener(motionListener);


        // The camera frames go to imageListener, which only this hub variant feeds.
        imageSource = new CameraModule();
        imageSource.setContext(context);
        imageSource.addListener(imageListener);


    }

    @Override
    public void detach(Context context) {
        // Nothing is released here beyond what the hub itself does.
        super.detach(context);
    }
}
