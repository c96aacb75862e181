package app.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import lu.t_2;
import mu.a_2;

public final class AndroidSchedulers {

    /**
     * A scheduler which executes actions on the Android UI thread.
     */
    public static t_2 mainThread() {
        return a_2.e(MAIN_THREAD);
    }

    /**
     * The holder class is initialized only when its field is first read, so the main-looper
     * Handler is built on first use.
     */
    public static final t_2 MAIN_THREAD = a_2.d(new Callable<t_2>() {
        @Override
        public t_2 call() throws Exception {
            return MainThreadHolder.mainThreadScheduler;
        }
    });

    public static final class MainThreadHolder {
        public static final t_2 mainThreadScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
