/*
 * A hub variant with no signal sources of its own: attach and detach only run the base class
 * behaviour.
 */
package app.location.plugin;

import android.content.Context;

public class EmptySignalImpl extends SignalHub {

    @Override
    public void attach(Context context) {
        super.attach(context);
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
    }

}
