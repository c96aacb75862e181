/*
 * On attach, creates a SpeedClient2 and an ImuClient2, gives each the context and registers the
 * hub's speed and motion listeners on them; detach only defers to SignalHub.
 */
package app.location.plugin;

import android.content.Context;

import camera.ImuClient2;
import camera.SpeedClient2;

public class VisionModuleBasic extends SignalHub {

    @Override
    public void attach(Context context) {
        super.attach(context);

        speedSource = new SpeedClient2();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);

        motionSource = new ImuClient2();
        motionSource.setContext(context);
        motionSource.addListener(motionListener);
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
    }
}
