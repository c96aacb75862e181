/*
 * Resolves the process Application, preferring AppContextProvider and otherwise calling
 * ActivityThread.currentApplication by reflection; the reflective result is cached in static
 * fields.
 */
package app.core;

import android.app.Application;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 获取 Application 对象的工具方法
 */
public class ApplicationHolder {

    public volatile static Application application;
    public volatile static boolean applicationResolved;

    public final static AtomicInteger requestSequence = new AtomicInteger(1);

    public final static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * 获取 Application
     */
    public static Application getApplication() {
        Application app = AppContextProvider.getApplication();
        if (app != null) {
            return app;
        }
        // Double-checked on a volatile flag so only one thread reflects at a time. The flag turns
        // true on success or on any Throwable, so a failure is never retried. A null result
        // without an exception leaves the flag false, and the next call tries again.
        if (!applicationResolved) {
            // 没有拿到 Application 且未出错时，下次调用会再次尝试
            synchronized (ApplicationHolder.class) {
                if (!applicationResolved) {
                    try {
                        // 通过反射 ActivityThread.currentApplication 获取
                        application = (Application) Class
                                .forName("android.app.ActivityThread")
                                .getMethod("currentApplication")
                                .invoke(null);
                        if (application != null) {
                            // 拿到后下次就不用到这边了
                            applicationResolved = true;
                        }
                    } catch (Throwable e) {
                        applicationResolved = true;
                        e.printStackTrace();
                    }
                }
            }
        }
        // May be null, e.g. after the reflection failed.
        return application;
    }

}
