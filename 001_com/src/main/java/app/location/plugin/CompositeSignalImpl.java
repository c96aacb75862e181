/*
 * Feeds motion and vehicle-speed readings into the hub by wiring two newly built clients to the
 * inherited motion and speed listeners whenever the hub is attached.
 */
package app.location.plugin;

import android.content.Context;

import app.pal4.PalImuClient;
import app.pal4.PalSpeedClient;

public class CompositeSignalImpl extends SignalHub {

    @Override
    public void attach(Context context) {
        super.attach(context);
        // Each client gets the context before its listener is added.
        motionSource = new PalImuClient();
        motionSource.setContext(context);
        motionSource.addListener(motionListener);

        speedSource = new PalSpeedClient();
        speedSource.setContext(context);
        speedSource.addListener(speedListener);

    }

    @Override
    public void detach(Context context) {
        super.detach(context);
    }

}
