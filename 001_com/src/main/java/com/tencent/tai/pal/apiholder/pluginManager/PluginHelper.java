/*
 * Prepares the plugin APK on a worker thread and builds a class loader for it. init stores the
 * application context and listener and schedules start, which runs preparePlugin up to five times.
 * preparePlugin picks a version from the assets versions file or its copy under the files
 * directory, and copies the APK out of assets when that version differs from the one saved through
 * SpUtils. It then checks the file's SHA-256 against the recorded value and calls updateImpl to
 * create a BaseImplLoader. The listener receives the final result, and getLoader returns the
 * loader from the last updateImpl call, or null before one.
 */
package com.tencent.tai.pal.apiholder.pluginManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.apiholder.pluginLoader.BaseImplLoader;
import com.tencent.tai.pal.apiholder.pluginLoader.BaseUpdater;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.SpUtils;
import com.tencent.tai.pal.util.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import app.assets.AssetFileCopier;

/**
 * 复制并保留的接口具体实现
 * 包含主要流程：
 * 1、copy——插件包
 * 2、计算hash——插件包
 * 3、版本比较
 */
public class PluginHelper {
    private static final String TAG = "PAL_SDK.PluginHelper";
    private static final String PLUGIN_APK_PATH = "flavor/res/";
    private static final String PLUGIN_APK_PATH_VERSION = "versions";
    private static final String PLUGIN_PAL_APK = "plugin_pal.apk";
    /**
     * The three SpUtils keys hold the version last loaded, the SHA-256 recorded for it, and the
     * assets version whose versions file was copied into the files directory.
     */
    private static final String SP_PLUGIN_PAL_VERSION = "plugin_pal.versions";
    private static final String SP_PLUGIN_PAL_SHA256 = "plugin_pal.sha256";
    private static final String SP_ASSERT_PAL_VERSION = "assert_pal.versions";

    private BaseImplLoader mLoader = null;
    private BaseUpdater mUpdater;
    private Context mContext = null;
    private volatile boolean mStarted = false;

    private onFinishListener mFinishListener = null;

    /**
     * 从asset文件拷贝包到files目录下
     * @param file 目标文件
     * @param creOnly 是否只在目的文件不存在的情况下拷贝
     * @return boolean
     */
    private boolean copyAssert(File file, boolean creOnly){

        // Copies the bundled APK asset to file; creOnly is passed through as the copier's
        // ignore-if-exist flag, so false copies even when the target already exists.
        String dst = file.getAbsolutePath();

        Log.i(TAG, "copyAssert: copy path:" + dst + " ignoreIfExist:" + creOnly);
        boolean isSuc = AssetFileCopier.copyAssetToFile(mContext, PLUGIN_APK_PATH + PLUGIN_PAL_APK, dst, creOnly);
        if (!isSuc){
            Log.e(TAG, "copyAssert: copy error!!!");
        } else{
            Log.i(TAG, "copyAssert: copy success");
        }
        return isSuc;
    }

    /**
     * Streams the file through SHA-256 in 2 KB chunks and returns the 64-character lowercase hex
     * digest; any failure, such as a missing file, yields an empty string, which never matches a
     * non-empty expected hash.
     */
    public static String getSha256(File file){
        try {
            byte[] buffer = new byte[2*1024];
            int length;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try (InputStream is = new FileInputStream(file)) {
                while ((length = is.read(buffer)) > 0) {
                    digest.update(buffer, 0, length);
                }
                return toHexString(digest.digest());
            }
        }catch (Throwable t){
            return "";
        }
    }
    /**
     * 准备插件apk
     * 1、版本对比，新版本复制到files目录
     * 2、hash 校验
     * @return boolean
     */
    private boolean preparePlugin(){
        // 获取版本号文件
        String sVersions = CommonUtils.getContentFromAssets(mContext, PLUGIN_APK_PATH + PLUGIN_APK_PATH_VERSION);
        String version = CommonUtils.getValFromJson(sVersions, "resName", PLUGIN_PAL_APK, "resVer");
        // 是否有assert更新过的标志，true代表有，false代表没有
        boolean isAssertUpdated = false;

        if (!TextUtils.isEmpty(version)
                && !version.equals(SpUtils.getString(mContext, SP_ASSERT_PAL_VERSION))) {
            // assets中的版本与sp存储的不同，说明更新了pal包
            isAssertUpdated = true;
        }
        Log.d(TAG, "checkUpdate hasAssertUpdate:" + isAssertUpdated);

        // 检查files目录中的版本文件
        if (!isAssertUpdated) {
            // 没有assert的更新时，尝试从files目录查找文件
            File filesVersion = new File(mContext.getFilesDir(), PLUGIN_APK_PATH + PLUGIN_APK_PATH_VERSION);
            // Without an assets update, a non-empty versions file under the files directory
            // overrides the assets one, both for the version and later for the expected hash.
            if (filesVersion.exists()) {
                String content = CommonUtils.getContentFromFile(filesVersion);
                if (!TextUtils.isEmpty(content)) {
                    sVersions = content;
                    version = CommonUtils.getValFromJson(sVersions, "resName", PLUGIN_PAL_APK, "resVer");
                } else {
                    Log.e(TAG, "checkUpdate contentFromFile is empty");
                }
            }
        }
        
        Log.d(TAG, "checkUpdate final content = " + sVersions + ", version = " + version);

        File mFlexibleApk = new File(mContext.getFilesDir(), PLUGIN_APK_PATH + PLUGIN_PAL_APK);
        if (!TextUtils.isEmpty(version)) {
            String oldVersion = SpUtils.getString(mContext, SP_PLUGIN_PAL_VERSION);
              Log.d(TAG, "checkUpdate old version:" + oldVersion);
            String oriSha = "";
            // A version different from the one last loaded triggers the copy path; the copy runs
            // when the APK is missing or the assets changed, and overwrites an existing file only
            // in the assets-changed case.
            if (!version.equals(oldVersion)) {
                // 有pal包更新，进入复制流程，从assets目录拷贝到files
                Log.d(TAG, "checkUpdate versions:" + sVersions);
                // 目标apk不存在，或assets更新过时复制
                if ((!mFlexibleApk.exists() || isAssertUpdated)) {
                    // 执行copy操作。
                    if (!copyAssert(mFlexibleApk, !isAssertUpdated)) {
                        return false;
                    }
                }
                // versions里指定的sha256值
                oriSha = CommonUtils.getValFromJson(sVersions, "resName", PLUGIN_PAL_APK, "fileSha256");
                if(TextUtils.isEmpty(oriSha)){
                    Log.e(TAG, "preparePlugin: oriSha null !!!");
                }
                // Stored even when empty, so a later run with the same version also skips the hash
                // check.
                SpUtils.putString(mContext, SP_PLUGIN_PAL_SHA256, oriSha);
            } else{
                //版本没变化，说明已经copy过
                oriSha = SpUtils.getString(mContext, SP_PLUGIN_PAL_SHA256);
                Log.d(TAG, "checkUpdate no need copy! ");

            }
            Log.d(TAG, "preparePlugin:  oriSha:" + oriSha );
            // 校验hash
            if (!TextUtils.isEmpty(oriSha)) {
                // files目录拷贝的apk的sha256
                String sha256 = getSha256(mFlexibleApk);
                if (!oriSha.equals(sha256)) {
                    // packge中的plugin被修改过，不可信，清除缓存
                    Log.e(TAG, "preparePlugin: plugin file destroyed !!! sha:" + sha256 );
                    // Example: after a mismatch the saved version becomes empty and the APK is
                    // deleted, so the next attempt sees a version change and a missing file,
                    // copies the asset again and rechecks it.
                    SpUtils.putString(mContext, SP_PLUGIN_PAL_VERSION, "");
                    if (mFlexibleApk.exists()) {
                        mFlexibleApk.delete();
                    }
                    return false;
                }
            }
            File tempPm = null;
            FixedPathPmUpdater updater =  new FixedPathPmUpdater(mFlexibleApk);
            tempPm = updater.getLatest();
            Log.d(TAG, "preparePlugin:tempPm:" + tempPm );
            if (tempPm != null) { // validate pm
                mUpdater = updater;
                Log.d(TAG, "preparePlugin:mUpdater:" + mUpdater );
                boolean ret = updateImpl(mContext);
                if (ret) {
                    // Saved only after the class loader exists, so a failed load leaves the old
                    // value and the next run tries again.
                    SpUtils.putString(mContext, SP_PLUGIN_PAL_VERSION, version);
                    // 如果assets的versions文件更新过，需要清除files里的旧versions文件，重新复制最新的
                    if (isAssertUpdated) {
                        String desPath = mContext.getFilesDir() + File.separator + PLUGIN_APK_PATH + PLUGIN_APK_PATH_VERSION;
                        // ret now reflects the versions-file copy: if it fails, preparePlugin
                        // reports false and the assets version stays unsaved, so the next run
                        // again treats the assets as updated and overwrites both files.
                        ret = AssetFileCopier.copyAssetToFile(mContext, PLUGIN_APK_PATH + PLUGIN_APK_PATH_VERSION, desPath,false);
                        if (ret) {
                            Log.d(TAG, "copyAssert: copy success " + desPath);
                            SpUtils.putString(mContext, SP_ASSERT_PAL_VERSION, version);
                        }
                    }
                }
                return ret;
            } else {
                Log.e(TAG, "preparePlugin: plugin_pal.apk invalid !!!");
                return false;
            }
        } else {
            Log.e(TAG, "preparePlugin: version null !!!");
            return false;
        }
    }

    private void start(){
        if (null == mContext){
            Log.e(TAG, "start error: content null error");
            return;
        }
        if (mStarted){
            Log.e(TAG, "start error: already started");
            return;
        }
        mStarted = true;
        Log.d(TAG, "start: ");
        boolean ret = false;
        // Up to five attempts, pausing 200 ms after each failed one, including the last; an
        // interrupt or NullPointerException during an attempt is printed and the loop moves on.
        for (int i = 0; i < 5; i++) {
            try {
                ret = preparePlugin();
                if (ret) {
                    break;
                }
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "start: return="+ret);
        // Read once into a local so an unInit on another thread between the check and the call
        // cannot cause a null dereference; after unInit no callback is made.
        onFinishListener listener = mFinishListener;
        if(null != listener){
            listener.onFinish(ret);
        }
    }

    /**
     * callback when the plugin preparation finishes
     */
    public interface onFinishListener extends INoProguardInterface {
        /**
         * @param commutable whether the plugin is ready
         */
        void onFinish(boolean commutable);
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first; for example 0xAB masks to
     * 171, giving digits[10] 'a' and digits[11] 'b', and a byte of -1 masks to 255, giving "ff".
     */
    private static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] digits = "0123456789abcdef".toCharArray();
        int len = bytes.length;
        char[] chars = new char[len << 1];

        int index = 0;
        for (int i = 0; i < len; i++) {
            int value = bytes[i] & 0xFF;
            chars[index++] = digits[value >>> 4];
            chars[index++] = digits[value & 0xF];
        }
        return new String(chars);
    }

    /**
     * Builds a loader for the APK held by mUpdater, so mUpdater must be set first, as
     * preparePlugin does; success means the loader produced an APK class loader, and mLoader is
     * replaced even when that check fails.
     */
    private boolean updateImpl(Context context) {

        File tempPm = mUpdater.getLatest();

        mLoader = new BaseImplLoader(context, tempPm);
        Log.d(TAG, "updateImpl:mLoader=" + mLoader);
        if (null != mLoader && null != mLoader.getApkClassLoader()) {
            return true;
        }
        return false;
    }

    public BaseImplLoader getLoader() {
        return mLoader;
    }

    public void init(Context context, onFinishListener callback){
        Log.d(TAG, "init:"  + context);
        mContext = context.getApplicationContext();
        mFinishListener = callback;
        ThreadUtils.runOnWorkerThread(this::startInBackground);
    }
    public void unInit(){
        mFinishListener = null;
    }
    private void startInBackground(){
        start();
    }

}
