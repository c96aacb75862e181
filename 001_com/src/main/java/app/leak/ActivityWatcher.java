/*
 * Leak-fixing task: execute registers a lifecycle callback whose onDestroy hands each destroyed
 * activity to fixLeaks from BaseActivityWatcher, and prepare unregisters that same callback.
 * isEnabled gates the task on an Android version check.
 */
package app.leak;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.bugly.common.utils.AndroidVersion;
import com.tencent.rmonitor.common.lifecycle.IActivityStateCallback;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;

import app.host.FragmentHost;
import lifecycle.ActivityLifecycleBase;

/**
 * Watches activities for leaking.
 */
public class ActivityWatcher extends BaseActivityWatcher {

    public final IActivityStateCallback destroyCallback = new ActivityLifecycleBase() {
        @Override
        public void onDestroy(@NonNull Activity activity) {
            // fixLeaks applies the input-method and audio-manager fixes, then clears view
            // callbacks, logging rather than throwing any exception from that last step.
            fixLeaks(activity);
        }
    };

    public ActivityWatcher(FragmentHost fragmentHost) {
        super(fragmentHost);
    }

    @Override
    public void prepare() {
        LifecycleCallback.unRegister(destroyCallback);
    }

    @Override
    public boolean isEnabled() {
        return AndroidVersion.isOverIceScreamSandwich();
    }

    @Override
    public boolean execute() {
        LifecycleCallback.register(destroyCallback);
        return true;
    }
}
