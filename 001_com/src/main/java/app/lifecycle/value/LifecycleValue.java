/*
 * Holds a long that switches between two fixed values as the app moves to the foreground or
 * background. register() must be called before any callbacks arrive, and stop() ends them.
 */
package app.lifecycle.value;

import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;

import lifecycle.ActivityLifecycleBase;

public class LifecycleValue extends ActivityLifecycleBase {

    public final long foregroundValue;
    public final long backgroundValue;
    /**
     * Keeps initialValue until the first lifecycle callback after register(), then always holds
     * one of the two fixed values.
     */
    public long currentValue;

    public LifecycleValue(long initialValue, long foregroundValue, long backgroundValue) {
        this.currentValue = initialValue;
        this.foregroundValue = foregroundValue;
        this.backgroundValue = backgroundValue;
    }

    public long getCurrentValue() {
        return currentValue;
    }

    public void register() {
        LifecycleCallback.register(this);
    }

    @Override
    public void onBackground() {
        this.currentValue = backgroundValue;
    }

    @Override
    public void onForeground() {
        this.currentValue = foregroundValue;
    }

    public void stop() {
        LifecycleCallback.unRegister(this);
    }
}
