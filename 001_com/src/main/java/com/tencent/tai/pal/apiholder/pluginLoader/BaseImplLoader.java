/*
 * Loads a plugin APK into an ApkClassLoader and builds API objects from factory classes inside it.
 * The constructor picks a per-APK optimized-dex directory under the app's files dir, then creates
 * the loader and a context wrapper around it. load then instantiates a named factory in the plugin
 * and calls its build with that wrapped context.
 */
package com.tencent.tai.pal.apiholder.pluginLoader;

import com.tencent.signal.base.loader.pluginLoader.ChangeApkContextWrapper;

import android.content.Context;

import com.tencent.tai.pal.INoProguardClass;
import com.tencent.tai.pal.api.BaseFactory;
import com.tencent.tai.pal.error.ErrorCodes;
import com.tencent.tai.pal.util.Log;

import java.io.File;

final public class BaseImplLoader extends ImplLoader implements INoProguardClass {

    private static final String LOADER_CLASS_NAME = "BaseImplLoader";
    /**
     * 插件中含有的需要从插件中直接load的类所在的包名
     */
    private static final String[] REMOTE_PLUGIN_MANAGER_INTERFACES = new String[]{
            "com.tencent.shadow.core.common",
            "com.tencent.tai.pal.api.vehiclebasicinfo",
            "com.tencent.tai.pal.api.screen",
            "com.tencent.tai.pal.api.bluetooth",
            "com.tencent.tai.pal.api.network",
            "com.tencent.tai.pal.api.ins",
            "com.tencent.tai.pal.api.extensible",
            "com.tencent.tai.pal.api.input",
            "com.tencent.tai.pal.api.vehiclerichinfo",
            "com.tencent.tai.pal.api.telephone",
            "com.tencent.tai.pal.api.audio",
            "com.tencent.tai.pal.api.power",
            "com.tencent.tai.pal.api.exception",
    };
    private final ApkClassLoader apkClassLoader;
    private final Context contextForApi;

    @Override
    public String[] getCustomWhiteList() {
        return REMOTE_PLUGIN_MANAGER_INTERFACES;
    }

    public BaseImplLoader(Context hostContext, File apkFile) {
        // Uses the application context so the loader does not keep a shorter-lived caller context.
        hostContext = hostContext.getApplicationContext();
        File installRootDir = new File(hostContext.getFilesDir(), LOADER_CLASS_NAME);
        // The directory name is the APK's last-modified time in base 36 (e.g. 36 gives "10"), so a
        // rewritten APK gets a fresh directory.
        File apkDir = new File(installRootDir, Long.toString(apkFile.lastModified(), 36));
        //noinspection ResultOfMethodCallIgnored
        apkDir.mkdirs();
        InstalledApk installedApk = new InstalledApk(apkFile.getAbsolutePath(), apkDir.getAbsolutePath(), null);
        // The whitelist comes from the inherited loadWhiteList; a trace-back level of 1 makes
        // non-whitelisted lookups fall back to the parent of this class's own loader.
        apkClassLoader = new ApkClassLoader(installedApk, BaseImplLoader.class.getClassLoader(), loadWhiteList(installedApk), 1);
        contextForApi = new ChangeApkContextWrapper(hostContext, apkClassLoader);
        Log.d("PAL_SDK", LOADER_CLASS_NAME + ": installedApk=" + installedApk + ", apkClassLoader=" + apkClassLoader + ", contextForApi=" + contextForApi);
    }

    public ApkClassLoader getApkClassLoader() {
        return apkClassLoader;
    }

    public <T> T load(Class<T> clazz, String factoryClassName) {
        try {
            // Any failure, whether in loading, instantiating or build, is logged, reported as
            // PLUGIN_IMPL_LOAD_EXCEPTION_ERROR and turned into null, so callers must check for
            // null.
            return (T) apkClassLoader.getInterface(BaseFactory.class, factoryClassName).build(contextForApi);
        } catch (Exception e) {
            Log.e("PAL_SDK", "exception caught", e);
            ErrorCodes.PLUGIN_IMPL_LOAD_EXCEPTION_ERROR.reportErrorCode();
            return null;
        }
    }
}
