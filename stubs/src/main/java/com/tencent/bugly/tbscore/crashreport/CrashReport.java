/*
 * Stand-in for the maker's crash-report SDK (Bugly, tbscore build), which is not served.
 * Only the members that 003_bugly calls. It keeps the strategy and the extra data, and hands a
 * posted exception to the strategy's crash callback; nothing leaves the device.
 */
package com.tencent.bugly.tbscore.crashreport;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class CrashReport {

    /** Crash type of an exception that the app caught and posted itself. */
    public static final int CRASHTYPE_JAVA_CATCH = 1;

    private static final Map<String, String> sSdkExtraData = new HashMap<>();
    private static UserStrategy sStrategy;
    private static String sAppId;
    private static Map<String, String> sLastCrashUserData;

    public static synchronized void setSdkExtraData(Context context, String key, String value) {
        sSdkExtraData.put(key, value);
    }

    public static synchronized void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        sAppId = appId;
        sStrategy = strategy;
    }

    /** Builds a report for the exception; the strategy's callback adds its user data to it. */
    public static synchronized void postCatchedException(Throwable t) {
        if (t == null || sAppId == null) {
            return;
        }
        Map<String, String> userData = new HashMap<>(sSdkExtraData);
        CrashHandleCallback callback = sStrategy == null ? null : sStrategy.getCrashHandleCallback();
        if (callback != null) {
            StringWriter stack = new StringWriter();
            t.printStackTrace(new PrintWriter(stack));
            Map<String, String> extra = callback.onCrashHandleStart(CRASHTYPE_JAVA_CATCH,
                    t.getClass().getName(), String.valueOf(t.getMessage()), stack.toString());
            if (extra != null) {
                userData.putAll(extra);
            }
            callback.onCrashHandleStart2GetExtraDatas(CRASHTYPE_JAVA_CATCH,
                    t.getClass().getName(), String.valueOf(t.getMessage()), stack.toString());
        }
        sLastCrashUserData = userData;
    }

    /** The user data of the last report, or null before any. */
    public static synchronized Map<String, String> getLastCrashUserData() {
        return sLastCrashUserData;
    }

    public static class UserStrategy {
        private final Context mContext;
        private String mLibBuglySOFilePath;
        private boolean mBuglyLogUpload = true;
        private boolean mEnableUserInfo = true;
        private boolean mRecordUserInfoOnceADay;
        private CrashHandleCallback mCrashHandleCallback;

        public UserStrategy(Context context) {
            mContext = context;
        }

        public void setLibBuglySOFilePath(String path) {
            mLibBuglySOFilePath = path;
        }

        public void setBuglyLogUpload(boolean upload) {
            mBuglyLogUpload = upload;
        }

        public void setEnableUserInfo(boolean enable) {
            mEnableUserInfo = enable;
        }

        public void setRecordUserInfoOnceADay(boolean once) {
            mRecordUserInfoOnceADay = once;
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            mCrashHandleCallback = callback;
        }

        public CrashHandleCallback getCrashHandleCallback() {
            return mCrashHandleCallback;
        }
    }

    public abstract static class CrashHandleCallback {
        public abstract Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack);

        public abstract byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack);
    }
}
