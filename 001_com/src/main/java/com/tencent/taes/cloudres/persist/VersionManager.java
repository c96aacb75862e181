/*
 * Tracks the version lists of config and resource files for two path sets: a channel set and a
 * shared "flavor" set, each described by a PathHolder. Each set has a cloud copy stored in the
 * app's files directory and a copy bundled in the APK assets. init(channel) and initFlavor() each
 * build their path holder once from the assets JSON. They then load both lists into
 * VersionsContainer maps keyed by file name, dropping and deleting cloud entries that fail the
 * version or hash checks. Callers read versions, hashes and paths through getters, and change the
 * cloud lists through an Editor whose finish() rewrites the shared container and the versions
 * files. Bundled resource hashes missing from the lists are computed from the assets and cached in
 * a multi-process MMKV store.
 */
package com.tencent.taes.cloudres.persist;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.tencent.taes.cloudres.bean.ConfigListBean;
import com.tencent.taes.cloudres.bean.ResListBean;
import com.tencent.taes.cloudres.config.PathHolder;
import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.cloudres.tools.CloudResAppInfoHelper;
import com.tencent.taes.cloudres.tools.FileUtils;
import com.tencent.taes.util.GsonUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Channel getters read whatever init(channel) has loaded and never trigger it. The flavor path and
 * hash getters call initFlavor() themselves, but the four flavor list getters do not.
 */
public class VersionManager {
    public static final String TAG = "VersionManager";
    /**
     * When set, this replaces the default exact-equality check between the app version name and an
     * entry's appVer.
     */
    private IVersionMatchListener mVersionMatchListener;
    //渠道相关的路径
    private PathHolder mChannelPathHolder = new PathHolder();
    //云端和apk内置的版本信息
    private VersionsContainer mChannelCloudVersionsContainer = new VersionsContainer();
    /**
     * Apk containers hold the bundled lists, which are read once and never filtered. Cloud
     * containers are the objects an Editor from edit() later clears and refills in place.
     */
    private VersionsContainer mChannelApkVersionsContainer = new VersionsContainer();

    private VersionsContainer mFlavorCloudVersionsContainer = new VersionsContainer();
    private VersionsContainer mFlavorApkVersionsContainer = new VersionsContainer();

    /**
     * Becomes true only after the paths and both lists are loaded, so later init calls are no-ops
     * whatever channel they pass.
     */
    private volatile boolean isInited = false;
    //assets中的路径配置文件名
    private static final String BASE_CONFIG_FILE_NAME = "cloud_res_path.json";
    /**
     * Version name of the running app, used by isVersionMatched when no listener is set.
     */
    private String mAppVersion = "";
    //公共和定制的versions文件名
    public static final String VERSION_FILE_NAME = "versions";
    //定制化的共用路径
    private static final String PATH_FLAVOR = "flavor";
    //没有渠道相关路径时返回的路径
    private static final String PATH_PUBLIC = "public";

    /**
     * Reads the bundled config and res versions JSON from assets under the holder's apk paths. If
     * either file is empty, both lists are discarded and an empty container is returned. A parse
     * that throws is logged and treated as an empty list. Bundled entries get no version or hash
     * check.
     */
    private VersionsContainer readApkVersions(PathHolder pathHolder) {
        String configVersion = FileUtils.readAssetsString(ApplicationHelper.getContext(), pathHolder.getApkConfigPath() + VERSION_FILE_NAME, "utf-8");
        String resVersion = FileUtils.readAssetsString(ApplicationHelper.getContext(), pathHolder.getApkResPath() + VERSION_FILE_NAME, "utf-8");

        if (TextUtils.isEmpty(configVersion) || TextUtils.isEmpty(resVersion)) {
            return new VersionsContainer();
        }

        LogUtils.d(TAG, "readApkVersions, configVersion = " + configVersion + " resVersion = " + resVersion);

        List<ConfigListBean> configBeanList = null;
        // The anonymous TypeToken subclass keeps the generic type ArrayList<ConfigListBean>, so
        // Gson builds ConfigListBean objects rather than generic maps.
        Type typeConfig = new com.google.gson.reflect.TypeToken<ArrayList<ConfigListBean>>() {
        }.getType();
        try {
            configBeanList = GsonUtils.fromJson(configVersion, typeConfig);
        } catch (Throwable th) {
            LogUtils.e(TAG, "readApkVersions failed " + th.getMessage());
        }
        // Both a thrown parse and a null result end up as an empty list, so the container
        // constructor never iterates null.
        if (configBeanList == null) {
            configBeanList = new ArrayList<>();
        }

        List<ResListBean> resListBeanList = null;
        Type typeRes = new com.google.gson.reflect.TypeToken<ArrayList<ResListBean>>() {
        }.getType();
        try {
            resListBeanList = GsonUtils.fromJson(resVersion, typeRes);
        } catch (Throwable th) {
            LogUtils.e(TAG, "readApkVersions failed " + th.getMessage());
        }

        if (resListBeanList == null) {
            resListBeanList = new ArrayList<>();
        }
       return new VersionsContainer(configBeanList, resListBeanList);
    }

    /**
     * Same parsing as readApkVersions, but from files under the cloud paths, followed by
     * filtering. Config entries survive only if the version matches and the file's SHA-256
     * validates. Res entries survive on the version check alone. Each rejected entry's file is
     * deleted from the cloud directory. The versions files themselves are not rewritten here; that
     * only happens in Editor.finish().
     */
    private VersionsContainer readCloudVersions(PathHolder pathHolder) {
        String configVersion = FileUtils.readFileString(pathHolder.getCloudConfigPath() + VERSION_FILE_NAME, "utf-8");
        String resVersion = FileUtils.readFileString(pathHolder.getCloudResPath() + VERSION_FILE_NAME, "utf-8");

        if (TextUtils.isEmpty(configVersion) || TextUtils.isEmpty(resVersion)) {
            return new VersionsContainer();
        }

        LogUtils.d(TAG, "readCloudVersions, configVersion = " + configVersion + " resVersion = " + resVersion);

        List<ConfigListBean> configBeanList = null;
        Type typeConfig = new com.google.gson.reflect.TypeToken<ArrayList<ConfigListBean>>() {
        }.getType();
        try {
            configBeanList = GsonUtils.fromJson(configVersion, typeConfig);
        } catch (Throwable th) {
            LogUtils.e(TAG, "readCloudVersions failed " + th.getMessage());
        }

        if (configBeanList == null) {
            configBeanList = new ArrayList<>();
        }

        List<ResListBean> resListBeanList = null;
        Type typeRes = new com.google.gson.reflect.TypeToken<ArrayList<ResListBean>>() {
        }.getType();
        try {
            resListBeanList = GsonUtils.fromJson(resVersion, typeRes);
        } catch (Throwable th) {
            LogUtils.e(TAG, "readCloudVersions failed " + th.getMessage());
        }

        if (resListBeanList == null) {
            resListBeanList = new ArrayList<>();
        }

        List<ConfigListBean> validConfigBeanList = new ArrayList<>();
        List<ResListBean> validResListBeanList = new ArrayList<>();
        for(ConfigListBean config: configBeanList) {
            // The && short-circuits, so the hash is computed only for entries whose version
            // already matches. Example: mAppVersion "2.1.0" with entry appVer "2.0.0" and no
            // listener fails here, and the entry's file is deleted.
            if(isVersionMatched(config.getAppVer()) && isValidConfig(config, pathHolder)) {
                validConfigBeanList.add(config);
            } else {
                LogUtils.e(TAG, config.getConfigFileName() + " appVersion is not match or sha256 is wrong, configAppVersion = " + config.getAppVer() + " mAppVersion = " + mAppVersion + " delete cloud file");
                String filePath = pathHolder.getCloudConfigPath() + config.getConfigFileName();
                if (FileUtils.isFileExist(filePath)) {
                    FileUtils.deleteFile(filePath);
                }
            }
        }

        for(ResListBean res: resListBeanList) {
            // Resources are checked by version only; their stored hashes are not verified at load.
            if(isVersionMatched(res.getAppVer())) {
                validResListBeanList.add(res);
            } else {
                LogUtils.d(TAG, res.getResName() + " appVersion is not match, configAppVersion = " + res.getAppVer() + " mAppVersion = " + mAppVersion + " delete cloud file");
                String filePath = pathHolder.getCloudResPath() + res.getResName();
                if(FileUtils.isFileExist(filePath)) {
                    FileUtils.deleteFile(filePath);
                }
            }
        }

        return new VersionsContainer(validConfigBeanList, validResListBeanList);
    }

    /*
        获取默认路径
     */
    private String getApkPath(String channel) {
        //渠道为空或没有此渠道的目录，返回public
        String apkPath = PATH_PUBLIC;
        // Picks the first top-level assets entry whose name contains the channel as a substring
        // and that lists at least one child. If none qualifies, the result is "public". A channel
        // "ab" would also match an entry named "xabc", and ties go to listing order.
        String[] pathList = FileUtils.listAssetsPath(ApplicationHelper.getContext(), "");
        for (String path : pathList) {
            // Called only with a non-empty channel; an empty one would match every entry.
            if (path.contains(channel)) {
                String[] fileList = FileUtils.listAssetsPath(ApplicationHelper.getContext(), path);
                if (fileList != null && fileList.length > 0) {
                    apkPath = path + "";
                    break;
                }
            }
        }
        return apkPath;
    }

    private final static String MMKV_ID = "CloudVersionManager";
    private MMKV mKv = null;
    /**
     * MMKV must be initialized with a context before a store is opened. Multi-process mode lets
     * other processes share the cached asset hashes in this store.
     */
    private VersionManager() {
        MMKV.initialize(ApplicationHelper.getContext());
        mKv = MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE);
        mAppVersion = CloudResAppInfoHelper.getAppVersionName();
    }

    /**
     * The JVM runs LazyHolder's static initializer once, on the first call here, so the
     * constructor runs at most once per process.
     */
    public static VersionManager getInstance() {
        return LazyHolder.sInstance;
    }

    public static class LazyHolder {
        private static final VersionManager sInstance = new VersionManager();

        private LazyHolder() {
        }
    }

    /**
     * Maps the configured test path onto the external storage root. Example with root
     * "/storage/emulated/0": "/sdcard/t/" becomes "/storage/emulated/0/t/", and "t/" becomes the
     * same. replace rewrites every "/sdcard/" occurrence, and an absolute path not starting with
     * it is still appended to the root.
     */
    private String getRealSdcardPath(String testPath) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        if (testPath.startsWith("/sdcard/")) {
            return testPath.replace("/sdcard/", root);
        } else {
            return root + testPath;
        }
    }
    /*
        根据渠道拼出路径，若渠道为空，则是public
     */
    private void initChannelPath(String channelId) {
        // Only testPath and enableDefault are taken from the assets JSON. If the JSON is empty,
        // the holder keeps its initial values and only the log line runs.
        String mBaseJson = FileUtils.readAssetsString(ApplicationHelper.getContext(), BASE_CONFIG_FILE_NAME);
        if (!TextUtils.isEmpty(mBaseJson)) {
            PathHolder base = GsonUtils.fromJson(mBaseJson, PathHolder.class);

            // Cloud files live directly under the app's internal files directory, with a trailing
            // slash so file names can be appended.
            mChannelPathHolder.setCloudPath(ApplicationHelper.getContext().getFilesDir().getPath() + "/");
            mChannelPathHolder.setTestPath(getRealSdcardPath(base.getTestPath()));
            mChannelPathHolder.setDefaultPath(PATH_PUBLIC + "/");
            if (TextUtils.isEmpty(channelId)) {
                mChannelPathHolder.setApkPath(PATH_PUBLIC + "/");
            } else {
                mChannelPathHolder.setApkPath(getApkPath(channelId) + "/");
            }
            // The default set is enabled only when the JSON allows it and the apk path is not
            // already "public/". Example: channel "x" with no matching asset directory gives
            // apkPath "public/", equal to the default path, so enableDefault becomes false.
            boolean enableDefault = base.isEnableDefault()
                    && !mChannelPathHolder.getDefaultPath().equals(mChannelPathHolder.getApkPath());
            mChannelPathHolder.setEnableDefault(enableDefault);
        }
        LogUtils.d(TAG, "initChannelPath, channel = " + channelId +
                " apkPath = " + mChannelPathHolder.getApkPath() +
                " testPath = " + mChannelPathHolder.getTestPath() +
                " cloudPath = " + mChannelPathHolder.getCloudPath() +
                " isEnableDefault = " + mChannelPathHolder.isEnableDefault());
    }

    /**
     * Builds the flavor holder like initChannelPath, but every location is nested under a "flavor"
     * folder. The default set is always disabled and no default path is set.
     */
    private void initFlavorPath() {
        String mBaseJson = FileUtils.readAssetsString(ApplicationHelper.getContext(), BASE_CONFIG_FILE_NAME);
        if (!TextUtils.isEmpty(mBaseJson)) {
            PathHolder base = GsonUtils.fromJson(mBaseJson, PathHolder.class);

            mFlavorPathHolder.setCloudPath(ApplicationHelper.getContext().getFilesDir().getPath() + "/" + PATH_FLAVOR + "/");
            // The JSON test path is joined without a separator, so it needs its own trailing slash
            // for the result to end in ".../flavor/".
            mFlavorPathHolder.setTestPath(getRealSdcardPath(base.getTestPath() + PATH_FLAVOR + "/"));
            mFlavorPathHolder.setApkPath(PATH_FLAVOR + "/");
            mFlavorPathHolder.setEnableDefault(false);
        }
        LogUtils.d(TAG, "initFlavorPath apkPath = " + mFlavorPathHolder.getApkPath() +
                " testPath = " + mFlavorPathHolder.getTestPath() +
                " cloudPath = " + mFlavorPathHolder.getCloudPath() +
                " isEnableDefault = " + mFlavorPathHolder.isEnableDefault());
    }

    /**
     * Paths must be set before the reads, because both reads build file names from
     * mChannelPathHolder. The lock plus the flag make concurrent first calls load once.
     */
    public synchronized void init(String channel) {
        if (isInited) {
            return;
        }
        initChannelPath(channel);
        mChannelCloudVersionsContainer = readCloudVersions(mChannelPathHolder);
        mChannelApkVersionsContainer = readApkVersions(mChannelPathHolder);

        isInited = true;
    }

    private volatile boolean isFlavorInited = false;
    private PathHolder mFlavorPathHolder = new PathHolder();
    /**
     * Called lazily by edit(true), the flavor path getters and the flavor hash getters. It loads
     * with the same filtering and deletion rules as the channel set.
     */
    public synchronized void initFlavor() {
        if (isFlavorInited) {
            return;
        }
        initFlavorPath();
        mFlavorCloudVersionsContainer = readCloudVersions(mFlavorPathHolder);
        mFlavorApkVersionsContainer = readApkVersions(mFlavorPathHolder);

        isFlavorInited = true;
    }

    public void setVersionMatchListener(IVersionMatchListener listener) {
        mVersionMatchListener = listener;
    }

    /**
     * Implementations decide whether an entry's stored appVer counts as current. Returning false
     * drops the entry and deletes its cloud file at the next load.
     */
    public interface IVersionMatchListener {
        boolean isVersionMatched(String configAppVersion);
    }
    /**
     * TextUtils.equals treats two nulls as equal and null versus non-null as different. Example:
     * "1.2.0" against "1.2.0" is true; null against "1.2.0" is false.
     */
    private boolean isVersionMatched(String configAppVersion) {
        if (mVersionMatchListener != null) {
            return mVersionMatchListener.isVersionMatched(configAppVersion);
        }
        return TextUtils.equals(mAppVersion, configAppVersion);
    }

    /**
     * Compares the recorded SHA-256 with the file of that name in the cloud config directory.
     */
    private boolean isValidConfig(ConfigListBean config, PathHolder pathHolder) {
        boolean ret;
        String filePath = pathHolder.getCloudConfigPath() + config.getConfigFileName();
        ret = FileUtils.validateFile(config.getFileSha256() , new File(filePath));
        return ret;
    }

    /**
     * Works on a private copy. The constructor copies the live container's entries into inputVc,
     * and puts and removes touch only that copy. Nothing reaches the shared container or disk
     * until finish(). Two editors on the same container each start from their own copy, so the
     * last finish() wins.
     */
    public static class Editor {
        VersionsContainer inputVc = new VersionsContainer();
        VersionsContainer outVc;
        PathHolder pathHolder;
        /**
         * Captured once per editor and stamped on every put entry, so new entries pass the default
         * version check at the next load.
         */
        String appVersion = CloudResAppInfoHelper.getAppVersionName();
        /**
         * Set only by a put or a remove that actually applied; finish() does nothing while it is
         * false.
         */
        boolean changed = false;

        public Editor(VersionsContainer vc, PathHolder p) {
            safePutAll(vc, inputVc);
            outVc = vc;
            pathHolder = p;
        }

        /**
         * Adds entries without clearing dst first. Entries with empty keys or null values are
         * skipped, and equal keys are overwritten. The bean objects are shared rather than copied.
         */
        private void safePutAll(VersionsContainer src, VersionsContainer dst) {
            if (src == null  || dst == null) {
                return;
            }
            if (src.getConfigVersionMap() != null && dst.getConfigVersionMap() != null) {
                for (Map.Entry<String, ConfigListBean> entry : src.configVersionMap.entrySet()) {
                    if (entry != null && !TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                        dst.configVersionMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (src.getResVersionMap() != null && dst.getResVersionMap() != null) {
                for (Map.Entry<String, ResListBean> entry : src.resVersionMap.entrySet()) {
                    if (entry != null && !TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                        dst.resVersionMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }

        /**
         * Writes each map's values as a JSON array, the shape readCloudVersions parses. If
         * serialization throws, empty strings are written, which the next load reads as an empty
         * container.
         */
        private synchronized void writeCloudVersions(VersionsContainer vc, PathHolder pathHolder) {
            String configVersion = "";
            String resVersion = "";
            try {
                configVersion = GsonUtils.toJson(new ArrayList<>(vc.configVersionMap.values()));
                resVersion = GsonUtils.toJson(new ArrayList<>(vc.resVersionMap.values()));
                LogUtils.d(TAG, "writeCloudVersions, configVersion = " + configVersion + " resVersion = " + resVersion);
            } catch (Exception e) {
                LogUtils.e(TAG, "writeCloudVersions error : " + e.getMessage(), e);
            }
            FileUtils.writeFile(pathHolder.getCloudConfigPath() + VERSION_FILE_NAME, configVersion);
            FileUtils.writeFile(pathHolder.getCloudResPath() + VERSION_FILE_NAME, resVersion);
        }

        /**
         * Clears and refills under the container's own monitor, so finish() calls from editors on
         * the same container do not interleave. Every entry removed or not re-put is therefore
         * dropped from memory and from the written files.
         */
        public synchronized void finish() {
            if (changed) {
                synchronized (outVc) {
                    outVc.configVersionMap.clear();
                    outVc.resVersionMap.clear();
                    safePutAll(inputVc, outVc);
                    writeCloudVersions(outVc, pathHolder);
                }
            }
        }

        /**
         * Mutates the caller's bean by overwriting its appVer. A bean with an empty file name is
         * ignored and leaves changed untouched. A bean with a name already present replaces the
         * old entry.
         */
        public synchronized Editor putConfigVersion(ConfigListBean config) {
            LogUtils.d(TAG, "putConfigVersion name = " + config.getConfigFileName() + " value = " + config);
            if (inputVc != null && inputVc.configVersionMap != null && !TextUtils.isEmpty(config.getConfigFileName())) {
                config.setAppVer(appVersion);
                inputVc.configVersionMap.put(config.getConfigFileName(), config);
                changed = true;
            }
            return this;
        }

        public synchronized Editor putResVersion(ResListBean res) {
            LogUtils.d(TAG, "putResVersion name = " + res.getResName() + " value = " + res);
            if (inputVc != null && inputVc.resVersionMap != null && !TextUtils.isEmpty(res.getResName())) {
                res.setAppVer(appVersion);
                inputVc.resVersionMap.put(res.getResName(), res);
                changed = true;
            }
            return this;
        }

        /**
         * Removing an absent or empty key leaves changed as it was, so a finish() with only such
         * calls writes nothing.
         */
        public synchronized Editor removeConfigVersion(String key) {
            LogUtils.d(TAG, "removeConfigVersion name = " + key);
            if (inputVc != null && inputVc.configVersionMap != null && !TextUtils.isEmpty(key) && inputVc.configVersionMap.containsKey(key)) {
                inputVc.configVersionMap.remove(key);
                changed = true;
            }
            return this;
        }

        public synchronized Editor removeResVersion(String key) {
            LogUtils.d(TAG, "removeResVersion name = " + key);
            if (inputVc != null && inputVc.resVersionMap != null && !TextUtils.isEmpty(key) && inputVc.resVersionMap.containsKey(key)) {
                inputVc.resVersionMap.remove(key);
                changed = true;
            }
            return this;
        }
    }

    /**
     * The flavor branch loads the flavor set first. The channel branch does not call init, so it
     * wraps whatever channel container exists at this moment.
     */
    public Editor edit(boolean isFlavor) {
        if (isFlavor) {
            initFlavor();
            return new Editor(mFlavorCloudVersionsContainer, mFlavorPathHolder);
        }
        return new Editor(mChannelCloudVersionsContainer, mChannelPathHolder);
    }

    /**
     * Each list getter returns a new list of the map's values, empty when there are none. The
     * order follows hash-map iteration, not the order in the versions file.
     */
    public List<ConfigListBean> getFlavorCloudConfigVersions() {
        List<ConfigListBean> result = new ArrayList<>();
        if (mFlavorCloudVersionsContainer != null && mFlavorCloudVersionsContainer.configVersionMap != null) {
            result.addAll(mFlavorCloudVersionsContainer.configVersionMap.values());
        }
        return result;
    }

    public List<ResListBean> getFlavorCloudResVersions() {
        List<ResListBean> result = new ArrayList<>();
        if (mFlavorCloudVersionsContainer != null && mFlavorCloudVersionsContainer.resVersionMap != null) {
            result.addAll(mFlavorCloudVersionsContainer.resVersionMap.values());
        }
        return result;
    }
    public List<ConfigListBean> getFlavorApkConfigVersions() {
        List<ConfigListBean> result = new ArrayList<>();
        if (mFlavorApkVersionsContainer != null && mFlavorApkVersionsContainer.configVersionMap != null) {
            result.addAll(mFlavorApkVersionsContainer.configVersionMap.values());
        }
        return result;
    }

    public List<ResListBean> getFlavorApkResVersions() {
        List<ResListBean> result = new ArrayList<>();
        if (mFlavorApkVersionsContainer != null && mFlavorApkVersionsContainer.resVersionMap != null) {
            result.addAll(mFlavorApkVersionsContainer.resVersionMap.values());
        }
        return result;
    }

    /**
     * Channel lists are empty until init(channel) has loaded them.
     */
    public List<ConfigListBean> getCloudConfigVersions() {
        List<ConfigListBean> result = new ArrayList<>();
        if (mChannelCloudVersionsContainer != null && mChannelCloudVersionsContainer.configVersionMap != null) {
            result.addAll(mChannelCloudVersionsContainer.configVersionMap.values());
        }
        return result;
    }

    public List<ResListBean> getCloudResVersions() {
        List<ResListBean> result = new ArrayList<>();
        if (mChannelCloudVersionsContainer != null && mChannelCloudVersionsContainer.resVersionMap != null) {
            result.addAll(mChannelCloudVersionsContainer.resVersionMap.values());
        }
        return result;
    }
    public List<ConfigListBean> getApkConfigVersions() {
        List<ConfigListBean> result = new ArrayList<>();
        if (mChannelApkVersionsContainer != null && mChannelApkVersionsContainer.configVersionMap != null) {
            result.addAll(mChannelApkVersionsContainer.configVersionMap.values());
        }
        return result;
    }

    public List<ResListBean> getApkResVersions() {
        List<ResListBean> result = new ArrayList<>();
        if (mChannelApkVersionsContainer != null && mChannelApkVersionsContainer.resVersionMap != null) {
            result.addAll(mChannelApkVersionsContainer.resVersionMap.values());
        }
        return result;
    }

    /**
     * Channel path getters delegate to mChannelPathHolder and reflect its state as left by
     * init(channel).
     */
    public String getDefaultConfigPath() {
        return mChannelPathHolder.getDefaultConfigPath();
    }

    public String getTestConfigPath() {
        return mChannelPathHolder.getTestConfigPath();
    }
    public String getCloudConfigPath() {
        return mChannelPathHolder.getCloudConfigPath();
    }

    public String getApkConfigPath() {
        return mChannelPathHolder.getApkConfigPath();
    }

    public String getDefaultResPath() {
        return mChannelPathHolder.getDefaultResPath();
    }

    public String getTestResPath() {
        return mChannelPathHolder.getTestResPath();
    }
    public String getCloudResPath() {
        return mChannelPathHolder.getCloudResPath();
    }

    public String getApkResPath() {
        return mChannelPathHolder.getApkResPath();
    }

    /**
     * Returns what PathHolder.clone() gives rather than the held instance.
     */
    public PathHolder getFlavorConfigPathHolder() {
        return mFlavorPathHolder.clone();
    }

    public PathHolder getConfigPathHolder() {
        return mChannelPathHolder.clone();
    }

    /**
     * True only when the assets JSON enables it and the channel's apk path is not "public/".
     */
    public boolean isEnableDefault() {
        return mChannelPathHolder.isEnableDefault();
    }

    /**
     * Synchronized like initFlavor, so a caller never reads the flavor holder while another thread
     * is still filling it.
     */
    public synchronized String getTestFlavorConfigPath() {
        if (!isFlavorInited) {
            initFlavor();
        }
        return mFlavorPathHolder.getTestConfigPath();
    }
    public synchronized String getCloudFlavorConfigPath() {
        if (!isFlavorInited) {
            initFlavor();
        }
        return mFlavorPathHolder.getCloudConfigPath();
    }
    public synchronized String getApkFlavorConfigPath() {
        if (!isFlavorInited) {
            initFlavor();
        }
        return mFlavorPathHolder.getApkConfigPath();
    }
    public synchronized String getTestFlavorResPath() {
        if (!isFlavorInited) {
            initFlavor();
        }
        return mFlavorPathHolder.getTestResPath();
    }
    public synchronized String getCloudFlavorResPath() {
        if (!isFlavorInited) {
            initFlavor();
        }
        return mFlavorPathHolder.getCloudResPath();
    }
    public synchronized String getApkFlavorResPath() {
        if (!isFlavorInited) {
            initFlavor();
        }
        return mFlavorPathHolder.getApkResPath();
    }


    /**
     * Returns "" when the key is absent from the bundled channel list.
     */
    public String getApkConfigVersion(String key) {
        String version = "";
        if (mChannelApkVersionsContainer != null && mChannelApkVersionsContainer.getConfigVersionMap().containsKey(key)) {
            version = mChannelApkVersionsContainer.getConfigVersionMap().get(key).getConfigFileVer();
        }
        return version;
    }

    /**
     * A single get replaces containsKey plus get; a missing key still yields "".
     */
    public String getCloudConfigVersion(String key) {
        String version = "";
        ConfigListBean bean;
        if (mChannelCloudVersionsContainer != null && (bean = mChannelCloudVersionsContainer.getConfigVersionMap().get(key)) != null) {
            version = bean.getConfigFileVer();
        }
        return version;
    }


    public String getApkResVersion(String key) {
        String version = "";
        if (mChannelApkVersionsContainer != null && mChannelApkVersionsContainer.getResVersionMap().containsKey(key)) {
            version = mChannelApkVersionsContainer.getResVersionMap().get(key).getResVer();
        }
        return version;
    }

    public String getCloudResVersion(String key) {
        String version = "";
        ResListBean bean;
        if (mChannelCloudVersionsContainer != null && (bean = mChannelCloudVersionsContainer.getResVersionMap().get(key)) != null) {
            version = bean.getResVer();
        }
        return version;
    }
    /**
     * Tries three sources in order: the bundled list's hash, then the MMKV cache under
     * "channel_"+key, then a hash of the asset stream. A freshly computed hash is stored in the
     * cache. Example: "a.png" with no listed hash and no cache entry is hashed from
     * apkResPath+"a.png" and saved as "channel_a.png". An empty result is not cached, so it is
     * retried on every call.
     */
    public String getApkResSha256(String key) {
        String version = "";
        if (mChannelApkVersionsContainer != null && mChannelApkVersionsContainer.getResVersionMap().containsKey(key)) {
            version = mChannelApkVersionsContainer.getResVersionMap().get(key).getFileSha256();
        }
        // 从磁盘缓存中获取，没有计算sha256并存入
        if (TextUtils.isEmpty(version)) {
            version = mKv.getString( "channel_" + key, "");
        }
        if (TextUtils.isEmpty(version)) {
            version = FileUtils.getSha256(FileUtils.readAssetsForStream(
                    ApplicationHelper.getContext(), mChannelPathHolder.getApkResPath() + key));
            if (!TextUtils.isEmpty(version)) {
                mKv.putString("channel_" + key, version);
            }
        }
        return version;
    }

    /**
     * Cloud hashes come only from the loaded list; there is no cache or file fallback.
     */
    public String getCloudResSha256(String key) {
        String version = "";
        ResListBean bean;
        if (mChannelCloudVersionsContainer != null && (bean = mChannelCloudVersionsContainer.getResVersionMap().get(key)) != null) {
            version = bean.getFileSha256();
        }
        return version;
    }

    /**
     * Loads the flavor set first if needed, then reads the hash from its cloud list.
     */
    public String getFlavorCloudResSha256(String key) {
        initFlavor();
        String version = "";
        ResListBean bean;
        if (mFlavorCloudVersionsContainer != null && (bean = mFlavorCloudVersionsContainer.getResVersionMap().get(key)) != null) {
            version = bean.getFileSha256();
        }
        return version;
    }

    /**
     * Same three-step fallback as getApkResSha256. The "flavor_" prefix keeps these cache entries
     * apart from the channel entries in the shared store.
     */
    public String getFlavorApkResSha256(String key) {
        initFlavor();
        String version = "";
        if (mFlavorApkVersionsContainer != null && mFlavorApkVersionsContainer.getResVersionMap().containsKey(key)) {
            version = mFlavorApkVersionsContainer.getResVersionMap().get(key).getFileSha256();
        }
        if (TextUtils.isEmpty(version)) {
            version = mKv.getString("flavor_" + key, "");
        }
        if (TextUtils.isEmpty(version)) {
            version = FileUtils.getSha256(FileUtils.readAssetsForStream(
                    ApplicationHelper.getContext(), mFlavorPathHolder.getApkResPath() + key));
            if (!TextUtils.isEmpty(version)) {
                mKv.putString("flavor_" + key, version);
            }
        }
        return version;
    }

    /**
     * Holds a config list and a res list as maps keyed by config file name and resource name. Both
     * maps are concurrent, so getters can copy their values while an Editor clears and refills
     * them.
     */
    public static class VersionsContainer {
        private Map<String, ConfigListBean> configVersionMap = new ConcurrentHashMap<>();
        private Map<String, ResListBean> resVersionMap = new ConcurrentHashMap<>();

        public Map<String, ConfigListBean> getConfigVersionMap() {
            return configVersionMap;
        }

        public Map<String, ResListBean> getResVersionMap() {
            return resVersionMap;
        }

        public void setConfigVersionMap(Map<String, ConfigListBean> configVersionMap) {
            this.configVersionMap = configVersionMap;
        }

        public void setResVersionMap(Map<String, ResListBean> resVersionMap) {
            this.resVersionMap = resVersionMap;
        }

        public VersionsContainer(){

        }

        /**
         * When names repeat in the input lists, the later bean replaces the earlier one.
         */
        public VersionsContainer(List<ConfigListBean> configs, List<ResListBean> resList) {
            for (ConfigListBean bean : configs) {
                configVersionMap.put(bean.getConfigFileName(), bean);
            }
            for (ResListBean bean : resList) {
                resVersionMap.put(bean.getResName(), bean);
            }
        }
    }
}
