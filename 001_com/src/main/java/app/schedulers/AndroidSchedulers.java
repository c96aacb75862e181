/*
 * Provides one shared Scheduler that runs work on the main Looper through a non-async
 * HandlerScheduler; mainThread() passes it through the RxAndroidPlugins hook on each call, so a
 * registered hook can replace it.
 */
package app.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class AndroidSchedulers {

    /**
     * A scheduler which executes actions on the Android UI thread.
     */
    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }

    /**
     * The holder class loads only when this callable runs, so the main-thread Handler is created
     * then.
     */
    public static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.mainThreadScheduler;
        }
    });

    public static final class MainThreadHolder {
        public static final Scheduler mainThreadScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
