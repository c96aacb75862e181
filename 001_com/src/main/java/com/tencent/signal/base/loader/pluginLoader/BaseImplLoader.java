/*
 * Builds the class loader and context wrapper for one plugin APK and creates implementations of
 * host interfaces from it. Optimized dex output goes into a directory under the app's files dir
 * named after the APK's modification time, so a changed APK gets a fresh directory. load wraps
 * ApkClassLoader.getInterface and turns any failure into a logged null.
 */
package com.tencent.signal.base.loader.pluginLoader;

import com.tencent.tai.pal.apiholder.pluginLoader.ImplLoader;

import com.tencent.tai.pal.apiholder.pluginLoader.InstalledApk;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class BaseImplLoader extends ImplLoader {
    private static final String[] REMOTE_PLUGIN_MANAGER_INTERFACES = new String[]{
            "com.tencent.signal.base",
            "com.tencent.signal.base.adapter",
            "com.tencent.signal.base.adapter.listener",
            "com.tencent.signal.base.adapter.bean",
            "com.tencent.signal.base.common",
            "com.tencent.signal.plugin"
    };
    private final ApkClassLoader apkClassLoader;
    private final Context contextForApi;
    private static final String LOADER_CLASS_NAME = "BaseImplLoader";

    public static final String TAG = LOADER_CLASS_NAME;


    public BaseImplLoader(Context context, File apkFile, String libPath) {
        Context appContext = context.getApplicationContext();
        File baseDir = new File(appContext.getFilesDir(), LOADER_CLASS_NAME);
        // Base-36 text of the modification time; for example 1000 becomes "rs".
        File oDexDir = new File(baseDir, Long.toString(apkFile.lastModified(), 36));
        oDexDir.mkdirs();
        InstalledApk installedApk = new InstalledApk(apkFile.getAbsolutePath(), oDexDir.getAbsolutePath(), libPath);
        ClassLoader classLoader = BaseImplLoader.class.getClassLoader();
        // Depth 1 makes non-white-listed classes fall back to the parent of this library's own
        // class loader rather than to that loader.
        apkClassLoader = new ApkClassLoader(installedApk, classLoader, loadWhiteList(installedApk), 1);
        contextForApi = new ChangeApkContextWrapper(appContext, apkClassLoader);
        Log.d(TAG, "installedApk=" + installedApk + ", apkClassLoader=" + apkClassLoader + ", contextForApi=" + contextForApi);
    }

    public ApkClassLoader getApkClassLoader() {
        return apkClassLoader;
    }

    @Override
    public String[] getCustomWhiteList() {
        return REMOTE_PLUGIN_MANAGER_INTERFACES;
    }

    public <T> T load(Class<T> apiClazz, String implClassName) {
        try {
            return apkClassLoader.getInterface(apiClazz, implClassName);
        } catch (Exception e) {
            Log.e(TAG, "\u3000load exception caught", e);
            return null;
        }
    }
}
