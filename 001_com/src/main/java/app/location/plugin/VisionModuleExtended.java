/*
 * On attach, creates speed, IMU and camera clients, gives each the context and registers
 * speedListener, motionListener and imageListener on them in turn; detach adds nothing beyond
 * SignalHub's own detach.
 */
package app.location.plugin;

import android.content.Context;

import camera.CameraClient;
import camera.ImuClient2;
import camera.SpeedClient2;

public class VisionModuleExtended extends SignalHub {

    @Override
    public void attach(Context context) {
        super.attach(context);

        speedSource = new SpeedClient2();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);

        motionSource = new ImuClient2();
        motionSource.setContext(context);
        motionSource.addListener(motionListener);

        imageSource = new CameraClient();
        imageSource.setContext(context);
        imageSource.addListener(imageListener);
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
    }
}
