/*
 * Configures and starts the crash reporter and keeps the application context in sContext, which
 * ExtraMessageCrashCallback reads during crash handling. initBugly builds a strategy pointing at
 * the native library in the given directory, disables log upload and user info, and registers the
 * callback. It then records the build version and scheme as SDK extra data before starting
 * reporting. invokeStatic is the reflective helper the callback uses, and postCathcedException
 * forwards handled exceptions.
 */
package com.tencent.smtt.tbs.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.tbscore.crashreport.CrashReport;

import java.io.File;
import java.lang.reflect.Method;

public class TBSBuglyManager {

    static Context sContext = null;
    
    static String TAG = "TBSBuglyManager";

    private static boolean sInitialized = false;

    public synchronized static void initBugly(Context context, String sopath,String buildversion, String applicationScheme){
        if(sInitialized) {
            return;
        }
        // The flag is set before the context check, so a first call with a null context leaves
        // reporting unstarted and every later call returns here.
        sInitialized = true;
        if (null == sContext) {
            if (null == context) {
                Log.i(TBSBuglyManager.TAG, "initBugly context is null");
                return;
            }
            sContext = context.getApplicationContext();
        }

        Log.i(TBSBuglyManager.TAG, "initBugly start... mSoPath = " + sopath);

        try {
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(sContext);
            // For example, sopath "/data/lib" gives "/data/lib/libBugly-tbscore.so".
            userStrategy.setLibBuglySOFilePath(sopath + File.separator +"libBugly-tbscore.so");
            userStrategy.setBuglyLogUpload(false);
            userStrategy.setEnableUserInfo(false);
            userStrategy.setRecordUserInfoOnceADay(true);
            userStrategy.setCrashHandleCallback(new ExtraMessageCrashCallback());
            
            CrashReport.setSdkExtraData(sContext,"YOUR_BUGLY_APP_ID", buildversion);
            CrashReport.setSdkExtraData(sContext,"YOUR_SECONDARY_SDK_APP_ID",  applicationScheme);

            CrashReport.initCrashReport(sContext, "YOUR_BUGLY_APP_ID", false, userStrategy);
        } catch (Throwable e) {
            // Any setup failure is logged and swallowed, so the "finish" message is skipped.
            Log.e(TBSBuglyManager.TAG, "initBugly failed:" + Log.getStackTraceString(e));
            return;
        }
        Log.i(TBSBuglyManager.TAG, "initBugly finish");
    }  
    
    /**
     * Looks up a public method by name and parameter types and calls it with no receiver. Any
     * exception is logged and yields null, which callers cannot tell apart from a real null
     * result.
     */
    public static Object invokeStatic(Class cls, String methodName,
            Class[] argClass, Object... argv) {
        Object ret = null;
        try {
            Method method = cls.getMethod(methodName, argClass);
            method.setAccessible(true);
            ret = method.invoke(null, argv);
        } catch (Throwable e) {
            Log.i(TAG, Log.getStackTraceString(e));
        }
        return ret;
    }
    
    public static void postCathcedException(Throwable t) {
        CrashReport.postCatchedException(t);
    }
}
