/*
 * Uses a ContentProvider's onCreate as an early startup hook that serves no data; every query,
 * insert, update, delete and type call returns null or 0. onCreate records the start time and
 * hands one task to the thread pool. That task installs MultiDex, loads the ADEngine native
 * library in the main process only, and logs the elapsed time.
 */
package com.tencent.wecarnavi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.ThreadPool;

import java.lang.ref.WeakReference;

public class AppInitProvider extends ContentProvider {
    /**
     * Static, so the pool task, which holds no provider reference, can work out the elapsed time
     * from it.
     */
    public static long startTimeMillis;

    @Override
    public boolean onCreate() {
        if (getContext() == null) {
            TLog.d("AppInitProvider", "onCreate: getContext() == null");
            return false;
        }
        startTimeMillis = System.currentTimeMillis();

        ThreadPool.execute(new MultiDexInitTask(getContext()));
        return false;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    public static final class MultiDexInitTask implements Runnable {
        /**
         * Held weakly so the queued task does not keep the context alive; each use checks get()
         * for null again.
         */
        public WeakReference<Context> contextRef;
        public MultiDexInitTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            if (contextRef != null && contextRef.get() != null) {
                TLog.d("AppInitProvider", "MultiDex.install");
                // Both steps run in order on the same pool thread, MultiDex first and then the
                // library load.
                MultiDex.install(contextRef.get());
            }

            //主进程提前加载ADEngine库
            if (contextRef != null && contextRef.get() != null && PackageUtils.isMainAppProcess(contextRef.get())) {
                // Reached only in the main app process and only while the context is still
                // reachable.
                TLog.d("AppInitProvider", "load ADEngine so");
                System.loadLibrary("ADEngine");
            }

            // The elapsed time runs from provider creation to the end of this task, so it includes
            // the wait in the pool queue.
            TLog.d("AppInitProvider", "AppInitProvider耗时：" + (System.currentTimeMillis() - startTimeMillis));
        }
    }
}
