/*
 * Works out and creates the directories the map SDK reads and writes. It picks a root under
 * external storage or the app's internal files directory and hangs render data, offline data,
 * satellite, DEM and config paths off it. A process-wide singleton holds these paths in fields;
 * setMapPath and setCfgPath may fill them first, and checkToInitPath then derives only those still
 * null and prepares them. checkToInitPath also resolves the satellite, DEM and scenic version
 * strings from memory, then SdkPreferences, then defaults, and starts a background thread that
 * removes satellite entries not named by the current version.
 */
package com.tencent.mapsdk2.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.FileNameUtils;
import com.tencent.txmapsdk.FileUtil2;
import com.tencent.txmapsdk.SdkPreferences;

import java.io.File;

/**
 * 存储管理类，负责地图目录管理
 *
 */
public class TXStorageManager {
    /**
     * Fragments are appended straight onto the root, which has no trailing separator, so each
     * begins with a slash; e.g. root R gives R/data/v3/render/.
     */
    private static final String SDK_ROOT = "/tencent/txmapsdk/";
    private static final String DATA_PATH = "/data/v3/render/";
    private static final String SAT_PATH = "/sat/";
    private static final String DEM_PATH = "/dem/";
    private static final String OFFLINE_PATH = "/data/v3/map/";
    private static final String CFG_PATH = "/config/";

    /**
     * Fallbacks used when both the in-memory version and the stored preference are empty; the
     * satellite and DEM versions also name the subdirectory under their base path.
     */
    private static final String DEM_VERSION_DEFAULT = "0";
    private static final String SAT_VERSION_DEFAULT = "0";
    private static final String SCENIC_VERSION_DEFAULT = "1";
    private static final String DEFAULT_DIR = "tmp";

    /**
     * Preference keys under which SdkPreferences holds the versions read by the check*Version
     * methods.
     */
    public static final String SAT_VERSION_KEY = "sat_version";
    public static final String DEM_VERSION_KEY = "dem_version";
    public static final String SCENIC_VERSION_KEY = "scenic_version";

    /**
     * Base of every default path; set by initRootPath and reused by each init*Path while it is
     * non-empty.
     */
    private String mRootPath;
    private String mDataPath;
    private String mCfgPath;
    private String mSatPath;
    private String mDemPath;
    private String mOfflineDataPath;
    /**
     * Empty means unresolved; the check*Version methods fill these and do not re-read preferences
     * once a value is non-empty.
     */
    private String mSatVersion = "";
    private String mDemVersion = "";
    private String mScenicVersion = "";
    /**
     * Stored and returned as given; nothing in this class derives or creates this directory.
     */
    private String mAssetBundlePath = "";
    /**
     * 日志路径
     */
    private String mLogPath;

    /**
     * Nerd数据路径，与数据目录相同，不受离线目录影响
     */
    private String mNerdDataPath;

    /**
     * Only stored and reported by EnableConfigDebug and IsDebugConfigEnabled; no path logic here
     * reads it.
     */
    private boolean mBackUpConfig = false;

    /**
     * Read only when the root is computed, so it must be set before checkToInitPath to change
     * where files go.
     */
    private boolean mForceUseInnerStorage = false;

    /**
     * One-byte array used only as the monitor guarding sInstance in getInstance and destroy.
     */
    private static byte SLOCK[] = new byte[1];

    private static TXStorageManager sInstance = null;

    private TXStorageManager() {
    }

    /**
     * Creates the singleton lazily under SLOCK, so concurrent first calls share one instance.
     */
    public static TXStorageManager getInstance() {
        synchronized (SLOCK) {
            if (null == sInstance) {
                sInstance = new TXStorageManager();
            }
            return sInstance;
        }
    }

    /**
     * The next getInstance builds a fresh instance with all paths unset; callers still holding the
     * old reference keep its state.
     */
    public void destroy() {
        synchronized (SLOCK) {
            sInstance = null;
        }
    }

    /**
     * External storage is chosen only when it reports mounted, both storage permissions are
     * granted to this process and inner storage is not forced. Any other case, including a
     * NullPointerException from the state query, falls back to the app's internal files directory.
     * The elapsed time is logged.
     */
    private String getStorageRootPath(Context ctx) {
        long now = System.currentTimeMillis();
        String sdCardRoot = null;
        boolean mounted = false;
        try {
            mounted = Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState());
        } catch (NullPointerException e) {
        }

        int permWrite = ctx
                .checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                        android.os.Process.myPid(), android.os.Process.myUid());
        int permRead = ctx
                .checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                        android.os.Process.myPid(), android.os.Process.myUid());

        if (mounted && permWrite == PackageManager.PERMISSION_GRANTED &&
                permRead == PackageManager.PERMISSION_GRANTED &&
                !mForceUseInnerStorage) {
            File sdCardRootFile = Environment.getExternalStorageDirectory();
            sdCardRoot = sdCardRootFile.getPath();
        } else {
            sdCardRoot = ctx.getFilesDir().getPath();
        }
        long now1 = System.currentTimeMillis();
        TXLogUtil.logInfo("[MAPINITTIME] getStorageRootPath_1:" + (now1 - now) + "ms");
        return sdCardRoot;
    }

    private void initRootPath(Context ctx) {
        // Failing fast here means every init*Path that still needs the root throws
        // IllegalArgumentException on a null context.
        if (null == ctx) {
            throw new IllegalArgumentException(
                    "Failed to init map path: invalid context!");
        }
        // Example: package com.example.app on storage root R gives
        // R/tencent/txmapsdk/com.example.app, with no trailing separator.
        String expandDirPrefix = SDK_ROOT + getPackageName(ctx);
        mRootPath = getStorageRootPath(ctx) + expandDirPrefix;
    }

    /**
     * 获取包名，超长时截断，获取失败时返回默认目录名
     */
    public static String getPackageName(Context ctx) {
        // Null context, empty name or a throwing lookup all yield the fixed tmp directory name, so
        // a usable directory segment is always returned.
        if (null == ctx) {
            return DEFAULT_DIR;
        }
        try {
            String pkg = ctx.getPackageName();
            if (FileNameUtils.isNullOrEmpty(pkg)) {
                return DEFAULT_DIR;
            } else if (pkg.length() > 255) {
                // Names longer than 255 characters are cut to their first 254, e.g. a
                // 300-character name becomes 254 characters.
                return pkg.substring(0, 254);
            } else {
                return pkg;
            }
        } catch (Exception e) {
            TXLogUtil.logWarn("[TXStorageMgr] Failed to get package name");
        }
        return DEFAULT_DIR;
    }

    /**
     * 初始化卫星目录
     */
    private void initSatPath(Context ctx) {
        // Resolving the root on demand lets the init*Path methods run in any order.
        if (FileNameUtils.isNullOrEmpty(mRootPath)) {
            initRootPath(ctx);
        }
        mSatPath = mRootPath + SAT_PATH;
    }

    /**
     * 初始化DEM目录
     */
    private void initDemPath(Context ctx) {
        if (FileNameUtils.isNullOrEmpty(mRootPath)) {
            initRootPath(ctx);
        }
        mDemPath = mRootPath + DEM_PATH;
    }

    /**
     * 初始化数据目录路径
     */
    private void initDataPath(Context ctx) {
        if (FileNameUtils.isNullOrEmpty(mRootPath)) {
            initRootPath(ctx);
        }
        mDataPath = mRootPath + DATA_PATH;
    }

    /**
     * 初始化离线数据路径
     *
     * @param ctx
     */
    private void initOfflinePath(Context ctx) {
        if (FileNameUtils.isNullOrEmpty(mRootPath)) {
            initRootPath(ctx);
        }
        mOfflineDataPath = mRootPath + OFFLINE_PATH;
    }

    /**
     * 初始化NerdData路径
     *
     * @param ctx
     */
    private void initNerdPath(Context ctx) {
        if (FileNameUtils.isNullOrEmpty(mRootPath)) {
            initRootPath(ctx);
        }
        // Same default location as mDataPath, but setMapPath never changes this field, so it stays
        // under the root even when data is moved elsewhere.
        mNerdDataPath = mRootPath + DATA_PATH;
    }

    private void initCfgPath(Context ctx) {
        if (FileNameUtils.isNullOrEmpty(mRootPath)) {
            initRootPath(ctx);
        }

        // Config always lives under the internal files directory, whatever the root is; the root
        // is still initialised above, so a null context throws there while the root is unset.
        mCfgPath = ctx.getFilesDir().getAbsolutePath() + CFG_PATH;
    }

    private void checkSatVersion(Context ctx) {
        // Order is value already held, then stored preference, then default "0", so the field is
        // non-empty afterwards.
        if (TextUtils.isEmpty(mSatVersion)) {
            mSatVersion = SdkPreferences.getInstance(ctx).readString(SAT_VERSION_KEY);
        }

        if (TextUtils.isEmpty(mSatVersion)) {
            mSatVersion = SAT_VERSION_DEFAULT;
        }
    }

    private void checkDemVersion(Context ctx) {
        if (TextUtils.isEmpty(mDemVersion)) {
            mDemVersion = SdkPreferences.getInstance(ctx).readString(DEM_VERSION_KEY);
        }

        if (TextUtils.isEmpty(mDemVersion)) {
            mDemVersion = DEM_VERSION_DEFAULT;
        }
    }

    private void checkScenicVersion(Context ctx) {
        // Same resolution order as the other versions, but the scenic default is "1".
        if (TextUtils.isEmpty(mScenicVersion)) {
            mScenicVersion = SdkPreferences.getInstance(ctx).readString(SCENIC_VERSION_KEY);
        }

        if (TextUtils.isEmpty(mScenicVersion)) {
            mScenicVersion = SCENIC_VERSION_DEFAULT;
        }
    }

    /**
     * Runs on the worker thread started by checkSatDir and reads mSatPath and mSatVersion when it
     * runs. Every entry in the satellite base directory whose name differs from the current
     * version is deleted, directories recursively; e.g. with version 3, entries 1 and 2 go and 3
     * stays. If listFiles returns null, for example because the directory is missing, nothing is
     * deleted.
     */
    private void removeOldSatFiles() {
        if (null != mSatPath) {
            File satFolder = new File(mSatPath);
            File[] files = satFolder.listFiles();
            if (null != files) {
                for (File file : files) {
                    if (file.getName().equals(mSatVersion)) {
                        continue;
                    }

                    if (file.isDirectory()) {
                        FileUtil2.deleteRecursively(file.getPath());
                    } else if (file.isFile()) {
                        FileUtil2.deleteFile(file);
                    }
                }
            }
        }
    }

    private void checkSatDir(Context ctx) {
        if (mSatPath == null) {
            initSatPath(ctx);
        }

        // Builds base plus version, the same location getSatPath returns, and passes it to
        // ensureParentDirectory; a failure is only logged.
        String oldSatPath = mSatPath + File.separator + mSatVersion;
        if (!FileUtil2.ensureParentDirectory(oldSatPath, false)) {
            MarsLogger.getInstance().logInfo("checkSatDir failed");
        }
        try {
            // Deletion runs on its own thread so clearing old satellite data does not hold up
            // initialisation; if starting the thread throws, it is logged and ignored.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    removeOldSatFiles();
                }
            }).start();
        } catch (Throwable th) {
            TXLogUtil.logInfo("checkSatDir exception: " + th.toString());
        }
    }

    private void checkDemDir(Context ctx) {
        if (mDemPath == null) {
            initDemPath(ctx);
        }
        // Unlike satellite data, old DEM versions are not cleaned up; only the versioned location
        // is prepared.
        String oldDemPath = mDemPath + File.separator + mDemVersion;
        if (!FileUtil2.ensureParentDirectory(oldDemPath, false)) {
            TXLogUtil.logInfo("checkDemDir failed");

        }

    }

    /**
     * Each version is resolved before its directory check because both the directory path and the
     * entry the cleanup keeps are built from the version field.
     */
    private void checkLocalResource(Context ctx) {
        checkSatVersion(ctx);
        checkSatDir(ctx);
        checkDemVersion(ctx);
        checkDemDir(ctx);
        // Scenic has only a version; no directory is prepared for it.
        checkScenicVersion(ctx);
    }

    public void EnableConfigDebug(boolean enable) {

        TXLogUtil.logInfo("[TXConfig]EnableConfigDebug:" + enable);
        mBackUpConfig = enable;
    }

    public boolean IsDebugConfigEnabled() {
        return mBackUpConfig;
    }

    /**
     * Overrides the config path; checkToInitPath keeps a non-null value instead of deriving one,
     * so call this first.
     */
    public void setCfgPath(String path) {

        mCfgPath = path;
    }

    public void setAssetBundlePath(String path) {
        TXLogUtil.logInfoWithTag("setAssetBundlePath", path);
        mAssetBundlePath = path;
    }

    public String getAssetBundlePath() {
        return mAssetBundlePath;
    }

    /**
     * 检查确保目录已创建
     */
    public void checkToInitPath(Context ctx) {
        // 检查Config
        if (mCfgPath == null) {
            // Each path is derived only while null, so values given earlier through setCfgPath or
            // setMapPath survive this call.
            initCfgPath(ctx);
        }

        FileUtil2.ensureParentDirectory(mCfgPath, false);

        // 检查数据目录
        if (mDataPath == null) {
            initDataPath(ctx);
        }
        FileUtil2.ensureParentDirectory(mDataPath, false);
        // Also prepares the ldm subdirectory under the data path.
        FileUtil2.ensureParentDirectory(mDataPath + File.separator + "/ldm", false);

        // 检查离线目录
        if (mOfflineDataPath == null) {
            initOfflinePath(ctx);
        }
        FileUtil2.ensureParentDirectory(mOfflineDataPath, false);

        // Only assigned here, so the nerd path comes from the root even when setMapPath has moved
        // the data path.
        if (mNerdDataPath == null) {
            initNerdPath(ctx);
        }

        // Runs last, after every path above is set, so still-null satellite and DEM bases are
        // derived from the same root.
        checkLocalResource(ctx);
    }

    public String getCfgPath() {
        return mCfgPath;
    }

    /**
     * Normalises a path to end with the platform separator, e.g. /a/b becomes /a/b/ and /a/b/ is
     * kept. Null or empty becomes null, which lets checkToInitPath derive a default for that field
     * later.
     */
    private String checkSeparator(String path) {
        if (FileNameUtils.isNullOrEmpty(path)) {
            return null;
        }
        String separator = File.separator;
        if (!path.endsWith(separator)) {
            return path + separator;
        }
        return path;
    }

    /**
     * Replaces the data, log, satellite, DEM and offline paths together, so an argument given as
     * null or empty sets its field to null. Only the data and log directories, plus data's ldm
     * subdirectory, are prepared here; the rest wait for checkToInitPath. A missing data directory
     * is only logged.
     */
    public synchronized void setMapPath(String dataPath, String satPath, String demPath, String offlineDataPath, String logPath) {
        TXLogUtil.logWarn("setMapPath: dataPath=" + dataPath + ";satPath=" + satPath + ";demPath=" + demPath +
                "  ;offlineDataPath=" + offlineDataPath + ";logPath=" + logPath);

        mDataPath = checkSeparator(dataPath);
        mLogPath = checkSeparator(logPath);
        mSatPath = checkSeparator(satPath);
        mDemPath = checkSeparator(demPath);
        mOfflineDataPath = checkSeparator(offlineDataPath);
        FileUtil2.ensureParentDirectory(mDataPath, false);
        FileUtil2.ensureParentDirectory(mLogPath, false);
        if (!FileNameUtils.isNullOrEmpty(mDataPath)) {
            FileUtil2.ensureParentDirectory(mDataPath + File.separator + "/ldm", false);
        }
        boolean check = FileUtil2.fileExists(mDataPath);
        if (!check) {
            TXLogUtil.logInfo("dataPath is not exit");
        }
    }

    public String getDataPath() {
        return mDataPath;
    }

    public String getNerdDataPath() {
        return mNerdDataPath;
    }

    public String getLogPath() {
        return mLogPath;
    }

    public String getSatPath() {
        // Returns the versioned subdirectory beneath the base, the one the cleanup thread keeps;
        // the version must already be resolved by checkToInitPath.
        return mSatPath + File.separator + mSatVersion;
    }

    public String getDemPath() {
        return mDemPath + File.separator + mDemVersion;
    }

    public String getSatVersion() {
        return mSatVersion;
    }

    public String getDemVersion () {
        return mDemVersion;
    }

    public String getScenicVersion () {
        return mScenicVersion;
    }

    public String getOfflineDataPath() {
        return mOfflineDataPath;
    }

    /**
     * 清理缓存数据
     */
    public void clearAllCache(String cfgPath) {
        // Recursively deletes whichever path the caller passes; the stored config path is not
        // consulted.
        FileUtil2.deleteRecursively(cfgPath);
    }

    public void removeCache() {
        // Removes only the render data and satellite trees; config, offline, DEM, nerd and log
        // directories are left.
        FileUtil2.deleteRecursively(mDataPath);
        FileUtil2.deleteRecursively(mSatPath);
    }

    public String getRootPath() {
        return mRootPath;
    }

    /**
     * 设置存储管家只使用内部存储
     */
    public void setUseInnerStorageOnly(boolean innerStorage) {
        // Affects only a root computed after this call; a root that is already set is not
        // recomputed.
        mForceUseInnerStorage = innerStorage;
    }

}
