/*
 * Abstract IBYDAutoListener base with time and time-format callbacks. The constructor and all
 * three methods throw RuntimeException, so no subclass can be constructed.
 */
package android.hardware.bydauto.time;

import android.hardware.IBYDAutoEvent;
import android.hardware.IBYDAutoListener;

public abstract class AbsBYDAutoTimeListener implements IBYDAutoListener {

    public AbsBYDAutoTimeListener() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void onDataChanged(IBYDAutoEvent event) {
        throw new RuntimeException("Stub!");
    }

    public void onTimeChanged(int[] time) {
        throw new RuntimeException("Stub!");
    }

    public void onTimeFormatChanged(int timeFormat) {
        throw new RuntimeException("Stub!");
    }
}
