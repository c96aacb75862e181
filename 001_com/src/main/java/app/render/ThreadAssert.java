/*
 * Guards main-thread-only code by comparing the current thread with the main Looper's thread and
 * throwing IllegalStateException when they differ.
 */
package app.render;

import android.os.Looper;

import rendering.FeatureFlags;

public final class ThreadAssert {

    public static void checkMainThread(String errorMessage) {
        // When this flag is set, the check is skipped and nothing throws.
        if (FeatureFlags.skipThreadChecks) {
            return;
        }

        if (!isMainThread()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static void assertMainThread() {
        checkMainThread(
                "This must run on the main thread; but is running on " +
                        Thread.currentThread().getName());
    }

    public static boolean isMainThread() {
        final Looper mainLooper = Looper.getMainLooper();
        return mainLooper.getThread() == Thread.currentThread();
    }
}
