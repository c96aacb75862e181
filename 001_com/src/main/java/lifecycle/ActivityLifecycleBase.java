/*
 * Nine no-op handlers cover the seven per-activity steps and the two app-wide foreground and
 * background events. Because the class is abstract it is used only through subclasses, and an
 * override need not call super, since these bodies do nothing.
 */
package lifecycle;

import android.app.Activity;

import com.tencent.rmonitor.common.lifecycle.IActivityStateCallback;

/**
 * Activity state callback with empty handlers, so a listener overrides only the events it needs.
 */
public abstract class ActivityLifecycleBase implements IActivityStateCallback {

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onPostCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }
}
