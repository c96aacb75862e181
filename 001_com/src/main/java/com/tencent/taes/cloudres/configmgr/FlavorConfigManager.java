/*
 * Discovers and loads configs the same way as ConfigManager, but it uses VersionManager's flavor
 * paths, creates TYPE_FLAVOR configs and has no default-assets source. Its init takes no channel
 * and does not call VersionManager.init. Every public method is synchronized and calls init on
 * first use, so no separate init call is needed. Because all of them share one monitor, a lookup
 * waits while another thread loads or reloads.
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

public class FlavorConfigManager {
    /**
     * Shares its tag with ConfigManager, so log lines from both managers appear under the same
     * name.
     */
    private static final String TAG = "ConfigManager";
    private Map<String, JsonConfig> mConfigMap = new ConcurrentHashMap<String, JsonConfig>();
    private CountDownLatch latch;
    private volatile boolean mInited = false;

    /**
     * Skips empty names and "versions", and marks each config as flavor so it resolves paths
     * through the flavor path holder.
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
            config.setType(BaseConfig.TYPE_FLAVOR);
            configs.put(name, config);
        }
        return configs;
    }

    /**
     * Collects the names listed in the flavor asset directory.
     */
    private Set<String> findAssetsConfigFiles(String sourcePath) {
        Set<String> filenames = new HashSet<>();
        String[] files = FileUtils.listAssetsPath(ApplicationHelper.getContext(), sourcePath);
        if (files.length > 0) {
            filenames.addAll(Arrays.asList(files));
        }
        return filenames;
    }

    /**
     * A null listFiles result, meaning no readable directory, gives an empty set. Only regular
     * files are named.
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
     * The single instance is built by class initialization when getInstance first reaches this
     * holder.
     */
    public static class LazyHolder {
        private static final FlavorConfigManager sInstance = new FlavorConfigManager();

        private LazyHolder() {
        }
    }

    public static FlavorConfigManager getInstance() {
        return FlavorConfigManager.LazyHolder.sInstance;
    }

    /**
     * Each task counts down the latch of its own batch in finally, even when init throws.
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
     * Reentrant locking lets init call this while already holding the same monitor. The wait is
     * capped at 10 seconds, and a timeout is ignored.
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
     * The names from the cloud, test and asset flavor locations are merged. A name present in
     * several places yields one config, whose loader picks the source.
     */
    private void loadConfig() {
        Set<String> fileSet = findConfigFiles(VersionManager.getInstance().getCloudFlavorConfigPath());
        fileSet.addAll(findConfigFiles(VersionManager.getInstance().getTestFlavorConfigPath()));
        fileSet.addAll(findAssetsConfigFiles(VersionManager.getInstance().getApkFlavorConfigPath()));
        mConfigMap.putAll(buildConfigMap(fileSet));
        initConfigs(mConfigMap);
    }

    /**
     * The first call from any method can block for up to the 10 second load wait while init runs.
     */
    public synchronized JsonConfig getConfig(String configFileName) {
        if (!mInited) {
            init();
        }
        JsonConfig jsonConfig = mConfigMap.get(configFileName);
        if (jsonConfig == null) {
            LogUtils.d(TAG, "configFile not found, configFileName = " + configFileName);
            return null;
        }
        return jsonConfig;
    }

    public synchronized String getConfigContentString(String configFileName) {
        if (!mInited) {
            init();
        }
        JsonConfig jsonConfig = mConfigMap.get(configFileName);
        if (jsonConfig == null) {
            LogUtils.d(TAG, "configFile not found, configFileName = " + configFileName);
            return "";
        }
        return jsonConfig.getConfigContentString();
    }

    /**
     * Returns defValue when no config is registered under that file name.
     */
    public synchronized <T> T getConfigValue(String configFileName, String key, Class<T> clz, T defValue) {
        if (!mInited) {
            init();
        }
        JsonConfig jsonConfig = mConfigMap.get(configFileName);
        if (jsonConfig == null) {
            LogUtils.d(TAG, "configFile not found, configFileName = " + configFileName + " key = " + key);
            return defValue;
        }
        return jsonConfig.getConfig(key, clz, defValue);
    }

    /**
     * Runs init first, so it reports on loaded configs even if no earlier call was made.
     */
    public synchronized boolean hasCloudFile(String configFileName) {
        if (!mInited) {
            init();
        }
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
     * Sets mInited only after loading, so a load that throws leaves the flag false, and the next
     * call tries again.
     */
    public synchronized void init() {
        if (mInited) {
            return;
        }
        loadConfig();
        mInited = true;
        LogUtils.d(TAG, "FlavorConfigManager init finish");
    }


    /**
     * On a fresh manager this loads every config and then releases their cached text; each one
     * reloads on its next read.
     */
    public synchronized void releaseAllConfig() {
        if (!mInited) {
            init();
        }
        LogUtils.d(TAG, "releaseAllConfig");
        for (JsonConfig jsonConfig:mConfigMap.values()) {
            jsonConfig.release();
        }
    }

    /**
     * A name with no entry is ignored.
     */
    public synchronized void releaseCofig(String configFileName) {
        if (!mInited) {
            init();
        }
        LogUtils.d(TAG, "releaseAllConfig");
        if (mConfigMap.containsKey(configFileName)) {
            JsonConfig jsonConfig = mConfigMap.get(configFileName);
            jsonConfig.release();
        }
    }

    /**
     * On a fresh manager the configs are loaded twice: once by init, then again after the clear.
     * Holding the monitor keeps other methods from seeing the empty map.
     */
    public synchronized void reloadAllConfig() {
        if (!mInited) {
            init();
        }
        LogUtils.d(TAG, "reloadAllConfig start");
        mConfigMap.clear();
        loadConfig();
        LogUtils.d(TAG, "reloadAllConfig finish");
    }

    /**
     * The reload runs synchronously under the monitor, so other calls wait until the file is read
     * and parsed again.
     */
    public synchronized void reloadConfig(String configFileName) {
        if (!mInited) {
            init();
        }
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
