package app.leak;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.memory.leakdetect.ActivityLeakSolution;

import app.host.FragmentHost;
import image.task.BaseTask;

/**
 * Watches activities for leaking.
 */
public abstract class BaseActivityWatcher extends BaseTask {

    private static final String TAG = "VelleVel_MemoryLeak_BaseActivityWatcher";

    public BaseActivityWatcher(FragmentHost fragmentHost) {
        super(fragmentHost);
    }

    /**
     * Cleans up references that can keep a destroyed activity alive.
     */
    public void fixLeaks(@NonNull Activity activity) {

        ActivityLeakSolution.fixInputMethodManagerLeak(activity);

        ActivityLeakSolution.fixAudioManagerLeak(activity);

        // Exceptions from this step are logged and swallowed, so cleanup never crashes the destroy
        // path.
        try {
            clearLeakedReferences(activity, "");
        } catch (Exception e) {
            Logger.INSTANCE.exception(TAG, e);
        }
    }

    /**
     * Drops the callbacks from the destroyed activity's view backgrounds to its views, so a
     * drawable kept elsewhere (a shared or cached one) no longer holds the activity.
     */
    public void clearLeakedReferences(@NonNull Activity activity, String tag) {
        if (activity.getWindow() != null) {
            clearViewTree(activity.getWindow().peekDecorView());
        }
    }
}
