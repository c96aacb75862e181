/*
 * Supplies this app's real package name, version code and version name, plus virtual versions of
 * each. The virtual values can come from setters or from manifest meta-data of the app's own
 * package, and fall back to the real values. Every getter loads lazily into a static field and
 * treats empty or 0 as not loaded yet. A genuine 0 version code is therefore fetched again on each
 * call. ContextHolder must hold a Context before the first getter runs.
 */
package com.tencent.taes.util;

import com.tencent.map.extraordinarymap.utils.ContextHolder;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class WeCarAppInfoUtils {
    public static final String KEY_VIRTUAL_PKG_NAME = "virtual_packageName";
    public static final String KEY_VIRTUAL_VERSION_CODE = "virtual_versionCode";
    public static final String KEY_VIRTUAL_VERSION_NAME = "virtual_versionName";

    private static final String TAG = "WeCarAppInfoUtils";

    /**
     * Stored and returned as given, with nothing here deciding its value.
     */
    private static boolean mIsSdk = false;
    private static String mVirtualPkgName = "";
    private static int mVirtualVersionCode = 0;
    private static String mVirtualVersionName = "";
    private static String mAppPkgName = "";
    private static int mAppVersionCode = 0;
    private static String mAppVersionName = "";


    public static boolean getIsSdk() {
        return mIsSdk;
    }

    public static void setVirtualPackageName(String virtualPkgName){
        // Empty input is ignored, so a setter cannot clear a value that was set before.
        if(TextUtils.isEmpty(virtualPkgName)){
            return;
        }
        mVirtualPkgName = virtualPkgName;
        Log.i(TAG, "set virtual packageName: " + mVirtualPkgName);
    }

    public static void setVirtualVersionName(String virtualVersionName){
        if(TextUtils.isEmpty(virtualVersionName)){
            return;
        }
        mVirtualVersionName = virtualVersionName;
        Log.i(TAG, "set virtual versionName: " + mVirtualVersionName);
    }

    public static void setIsSdk(boolean isSdk) {
        mIsSdk = isSdk;
    }

    private static int getMetaData(String metaDataName, int defaultVal) {
        try {
            PackageManager pm = ContextHolder.getContext().getPackageManager();
            // Reads meta-data from the real package, so virtual values come from this app's own
            // manifest. Any exception, including a missing package, is logged and the default is
            // returned.
            ApplicationInfo ai = pm.getApplicationInfo(getRealPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null && ai.metaData.containsKey(metaDataName)) {
                // Bundle.getInt yields 0 when the entry is not an int. getVirtualVersionCode then
                // caches 0, which keeps it reloading.
                return ai.metaData.getInt(metaDataName);
            }
        } catch (Exception e) {
            Log.e(TAG, "getMetaData " + metaDataName + "  error " + e.getMessage());
        }
        return defaultVal;
    }

    private static String getMetaData(String metaDataName, String defaultVal) {
        try {
            PackageManager pm = ContextHolder.getContext().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(getRealPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null && ai.metaData.containsKey(metaDataName)) {
                return ai.metaData.getString(metaDataName);
            }
        } catch (Exception e) {
            Log.e(TAG, "getMetaData " + metaDataName + " error " + e.getMessage());
        }
        return defaultVal;
    }


    public static String getRealPackageName() {
        // An empty cache triggers a lookup, so an app with an empty package name would be queried
        // every time.
        if (TextUtils.isEmpty(mAppPkgName)) {
            mAppPkgName = ContextHolder.getContext().getPackageName();
        }
        return mAppPkgName;
    }

    public static String getVirtualPackageName() {
        if (TextUtils.isEmpty(mVirtualPkgName)) {
            mVirtualPkgName = getMetaData(KEY_VIRTUAL_PKG_NAME, getRealPackageName());
            Log.d(TAG, "getVirtualPackageName = " + mVirtualPkgName);
        }
        return mVirtualPkgName;
    }

    public static int getRealVersionCode() {
        // Zero doubles as the not-loaded marker, so an app whose version code really is 0 queries
        // AndroidUtils on each call.
        if (mAppVersionCode == 0) {
            mAppVersionCode = AndroidUtils.getVersionCode(ContextHolder.getContext());
        }
        return mAppVersionCode;
    }

    public static int getVirtualVersionCode() {
        if (mVirtualVersionCode == 0) {
            mVirtualVersionCode = getMetaData(KEY_VIRTUAL_VERSION_CODE, getRealVersionCode());
            Log.d(TAG, "mVirtualVersionCode = " + mVirtualVersionCode);
        }
        return mVirtualVersionCode;
    }

    public static String getRealVersionName() {
        if (TextUtils.isEmpty(mAppVersionName)) {
            mAppVersionName = AndroidUtils.getVersionName(ContextHolder.getContext());
        }
        return mAppVersionName;
    }

    public static String getVirtualVersionName() {
        if (TextUtils.isEmpty(mVirtualVersionName)) {
            mVirtualVersionName = getMetaData(KEY_VIRTUAL_VERSION_NAME, getRealVersionName());
            Log.d(TAG, "getVirtualVersionName = " + mVirtualVersionName);
            // Loading the name also warms the version code cache. There is no setter for the
            // virtual version code, so it always comes from meta-data or the real code.
            getVirtualVersionCode();
        }
        return mVirtualVersionName;
    }
}
