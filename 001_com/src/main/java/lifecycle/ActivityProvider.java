package lifecycle;

import android.app.Activity;

import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;

/**
 * Gives the activity last started or resumed, as followed by the lifecycle callback.
 */
public class ActivityProvider {

    public static Activity getCurrentActivity() {
        return LifecycleCallback.getCurrentActivity();
    }
}
