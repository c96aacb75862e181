/*
 * Application subclass that stores itself in a static field in onCreate and records whether the
 * current process is the app's main process. getContext returns null until onCreate has run. The
 * remaining statics are plain flags that other code sets and reads.
 */
package com.tencent.navicommon;

import android.app.Application;

import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.PackageUtils;

public class BaseApplication extends Application{
    private static final String TAG = "BaseApplication";

    public static final String LAYOUT_TYPE_DEFAULT = "default";
    public volatile static boolean mIsMainProcess;
    private volatile static BaseApplication mContext;

    public static boolean mIsMainActivityRunning = false;
    public static boolean mLowPerformanceMode = false;

    public static String sLayoutType;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        TLog.d(TAG, "mContext: " + mContext);
        mIsMainProcess = PackageUtils.isMainAppProcess(this);
    }

    public static BaseApplication getContext() {
        return mContext;
    }

    /**
     * An unset sLayoutType gives false rather than an exception.
     */
    public static boolean isDefault() {
        return LAYOUT_TYPE_DEFAULT.equals(sLayoutType);
    }

    /**
     * This instance method writes a static flag, so every caller shares one value.
     */
    public void setIsMainActivityRunning(boolean isMainActivityRunning) {
        mIsMainActivityRunning = isMainActivityRunning;
    }

    public static void setLowPerformanceMode(boolean enable) {
        mLowPerformanceMode = enable;
    }

}
