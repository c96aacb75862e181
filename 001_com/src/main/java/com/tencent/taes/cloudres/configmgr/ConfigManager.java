/*
 * Singleton registry that gathers config file names from the cloud and test directories and from
 * APK assets (plus default assets when enabled). It creates one channel-type TemplateJsonConfig
 * per name and loads them in parallel on a thread pool. init(channel) must run first: it
 * initializes VersionManager, loads the configs and then sets mInited. Until then getConfig,
 * getConfigContentString and getConfigValue return null, "" or the default. The loading wait is
 * capped at ten seconds, so a config still loading after that may start its own load on first
 * read.
 */
package com.tencent.taes.cloudres.configmgr;

import android.text.TextUtils;

import com.tencent.taes.cloudres.config.BaseConfig;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.persist.VersionManager;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.cloudres.tools.FileUtils;
import com.tencent.taes.util.ThreadPool;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ConfigManager {
    private static final String TAG = "ConfigManager";
    /**
     * Keyed by file name. Callers read it without locking, while init and the reload methods write
     * it.
     */
    private Map<String, JsonConfig> mConfigMap = new ConcurrentHashMap<String, JsonConfig>();
    /**
     * Recreated for each batch in initConfigs; each load task counts it down once.
     */
    private CountDownLatch latch;
    /**
     * Volatile, so the unsynchronized getters see the flag once init has finished.
     */
    private volatile boolean mInited = false;

    /**
     * Empty names and "versions" are skipped. A name found in several sources gives one entry,
     * since the input is a Set.
     */
    private Map<String, JsonConfig> buildConfigMap(Set<String> filenames) {
        Map<String, JsonConfig> configs = new HashMap<>();

        for (String name : filenames) {
            LogUtils.d(TAG, "filename:" + name);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if ("versions".equals(name)) {
                continue;
            }
            TemplateJsonConfig config = new TemplateJsonConfig(name);
            config.setType(BaseConfig.TYPE_CHANNEL);
            configs.put(name, config);
        }
        return configs;
    }

    private Set<String> findAssetsConfigFiles(String sourcePath) {
        Set<String> filenames = new HashSet<>();
        String[] files = FileUtils.listAssetsPath(ApplicationHelper.getContext(), sourcePath);
        if (files.length > 0) {
            filenames.addAll(Arrays.asList(files));
        }
        return filenames;
    }

    /**
     * File.listFiles returns null when the path is not a readable directory, which gives an empty
     * set. Subdirectories are left out, and only regular files count.
     */
    private Set<String> findConfigFiles(String sourcePath) {
        File[] files = new File(sourcePath).listFiles();
        Set<String> filenames = new HashSet<>();
        if (files == null) {
            return filenames;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i] != null && files[i].isFile()) {
                filenames.add(files[i].getName());
            }
        }
        return filenames;
    }

    /**
     * The instance is created once, by class initialization, the first time getInstance touches
     * this holder.
     */
    public static class LazyHolder {
        private static final ConfigManager sInstance = new ConfigManager();

        private LazyHolder() {
        }
    }

    public static ConfigManager getInstance() {
        return LazyHolder.sInstance;
    }

    /**
     * The latch is copied to a local so each task counts down the latch of its own batch. Catching
     * Throwable and counting down in finally means a failing config still releases its count
     * instead of holding the wait open.
     */
    private void initAsync(Map<String, JsonConfig> configs) {
        final CountDownLatch taskLatch = latch;
        for (final  Map.Entry<String, JsonConfig> entry : configs.entrySet()) {
            final JsonConfig config = entry.getValue();
            ThreadPool.runHighPriorityTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        config.init();
                    } catch (Throwable t) {
                        LogUtils.e(TAG, "load config fail " + entry.getKey());
                    } finally {
                        taskLatch.countDown();
                    }
                }
            });
        }
    }

    /**
     * For 5 configs the latch starts at 5, and await returns when all 5 tasks finish or after 10
     * seconds, whichever comes first. The timed-out result is ignored and init proceeds. An empty
     * map gives a zero latch, and await returns at once.
     */
    private synchronized void initConfigs(Map<String, JsonConfig> configs) {
        long start  = System.currentTimeMillis();
        LogUtils.d(TAG, "initConfigs start " + start);
        latch = new CountDownLatch(configs.size());
        initAsync(configs);
        try {
            latch.await(10L, TimeUnit.SECONDS);
        } catch (Throwable e) {
            LogUtils.e(TAG, e.getMessage());
        }
        LogUtils.d(TAG, "initConfigs finish cost = " + (System.currentTimeMillis() - start));
    }

    /**
     * The file names from all sources are merged into one set, so a file present in both cloud and
     * assets gets one config, whose own loader then picks the source.
     */
    private void loadConfig() {
        Set<String> fileSet = findConfigFiles(VersionManager.getInstance().getCloudConfigPath());
        fileSet.addAll(findConfigFiles(VersionManager.getInstance().getTestConfigPath()));
        fileSet.addAll(findAssetsConfigFiles(VersionManager.getInstance().getApkConfigPath()));
        if (VersionManager.getInstance().isEnableDefault()) {
            fileSet.addAll(findAssetsConfigFiles(VersionManager.getInstance().getDefaultConfigPath()));
        }
        // putAll keeps entries under other names; reloadAllConfig clears the map first to drop
        // them.
        mConfigMap.putAll(buildConfigMap(fileSet));
        initConfigs(mConfigMap);
    }

    public JsonConfig getConfig(String configFileName) {
        if (!mInited) {
            LogUtils.d(TAG, "call getJsonConfig before init, configFileName = " + configFileName);
            return null;
        }
        JsonConfig jsonConfig = mConfigMap.get(configFileName);
        if (jsonConfig == null) {
            LogUtils.d(TAG, "configFile not found, configFileName = " + configFileName);
            return null;
        }
        return jsonConfig;
    }

    public String getConfigContentString(String configFileName) {
        if (!mInited) {
            LogUtils.d(TAG, "call getJsonConfig before init, configFileName = " + configFileName);
            return "";
        }
        JsonConfig jsonConfig = mConfigMap.get(configFileName);
        if (jsonConfig == null) {
            LogUtils.d(TAG, "configFile not found, configFileName = " + configFileName);
            return "";
        }
        return jsonConfig.getConfigContentString();
    }

    public <T> T getConfigValue(String configFileName, String key, Class<T> clz, T defValue) {
        if (!mInited) {
            LogUtils.d(TAG, "call getConfigValue before init, configFileName = " + configFileName + " key = " + key);
            return defValue;
        }
        JsonConfig jsonConfig = mConfigMap.get(configFileName);
        if (jsonConfig == null) {
            LogUtils.d(TAG, "configFile not found, configFileName = " + configFileName + " key = " + key);
            return defValue;
        }
        return jsonConfig.getConfig(key, clz, defValue);
    }

    /**
     * Does not check mInited: before init the map is empty, so the result is false. It is true
     * only when the last load found a non-empty cloud version for that file.
     */
    public boolean hasCloudFile(String configFileName) {
        boolean hasCloudFile = false;
        if (mConfigMap.containsKey(configFileName)) {
            JsonConfig jsonConfig = mConfigMap.get(configFileName);
            if (jsonConfig != null) {
                hasCloudFile = jsonConfig.hasCloudConfig();
            }
        }
        LogUtils.d(TAG, "hasCloudFile, configFileName = " + configFileName + " result = " + hasCloudFile);

        return hasCloudFile;
    }

    /**
     * A second call returns at once and ignores its channel. mInited becomes true only after
     * loadConfig returns, which can take up to the 10 second wait.
     */
    public synchronized void init(String channel) {
        if (mInited) {
            return;
        }
        VersionManager.getInstance().init(channel);
        loadConfig();
        mInited = true;
        LogUtils.d(TAG, "ConfigManager init finish, channel = " + channel);
    }


    /**
     * Only the cached text and JSON are dropped. The entries stay, and each one reloads from its
     * sources on its next read.
     */
    public void releaseAllConfig() {
        LogUtils.d(TAG, "releaseAllConfig");
        for (JsonConfig jsonConfig:mConfigMap.values()) {
            jsonConfig.release();
        }
    }

    /**
     * Names not in the map are ignored.
     */
    public void releaseCofig(String configFileName) {
        LogUtils.d(TAG, "releaseAllConfig");
        if (mConfigMap.containsKey(configFileName)) {
            JsonConfig jsonConfig = mConfigMap.get(configFileName);
            jsonConfig.release();
        }
    }

    /**
     * Between clear and refill, lookups find no entry and return null, "" or the default. Fresh
     * config objects replace the old ones, so references obtained earlier from getConfig are no
     * longer refreshed.
     */
    public void reloadAllConfig() {
        LogUtils.d(TAG, "reloadAllConfig start");
        mConfigMap.clear();
        loadConfig();
        LogUtils.d(TAG, "reloadAllConfig finish");
    }

    /**
     * Runs the reload on the caller's thread; init re-reads the sources and, through
     * onCfgFileLoaded, rebuilds the JSON.
     */
    public void reloadConfig(String configFileName) {
        if (mConfigMap == null || !mConfigMap.containsKey(configFileName)) {
            LogUtils.d(TAG, "reloadConfig failed, configFileName = " + configFileName);
            return;
        }
        JsonConfig jsonConfig = mConfigMap.get(configFileName);
        if (null == jsonConfig) {
            LogUtils.d(TAG, "reloadConfig failed, configFileName = " + configFileName);
            return;
        }
        LogUtils.d(TAG, "reloadConfig success, configFileName = " + configFileName);
        jsonConfig.init();
    }

}
