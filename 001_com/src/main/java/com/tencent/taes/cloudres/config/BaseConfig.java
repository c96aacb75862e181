/*
 * Loads the text of one named configuration file from the first source that gives non-empty text.
 * The sources are tried in this order: a test directory (read only with external storage read
 * permission), the cloud directory, the APK assets directory and, when VersionManager enables it,
 * a default assets directory. Subclasses supply the file name and receive the loaded text through
 * onCfgFileLoaded. loadConfigFile sets the path holder that every loader reads; init and
 * getConfigContentString both reach it. The text stays cached in content until release empties it,
 * and the next getConfigContentString then reloads it.
 */
package com.tencent.taes.cloudres.config;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.persist.VersionManager;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.cloudres.tools.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public abstract class BaseConfig {
    private static final String TAG = BaseConfig.class.getSimpleName();
    public static final byte LOAD_MODE_REPLACE = 1;

    public static final byte LOAD_MODE_MODIFY = 2;

    /**
     * mType chooses which VersionManager path holder loadConfigFile uses: TYPE_FLAVOR picks the
     * flavor holder, and any other value, including the channel default, picks the regular one.
     */
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_FLAVOR = "flavor";

    /**
     * Both versions are looked up by file name on every load; hasCloudConfig reads only the cloud
     * one.
     */
    private String mApkVersion = "";
    private String mCloudVersion = "";
    /**
     * Stays null until loadConfigFile runs, and loadReplaceModeConfig and loadAssetsCfg
     * dereference it.
     */
    private PathHolder mPathHolder = null;
    private String mConfigFileName;
    /**
     * An empty string means not loaded yet, released, or every source empty, and any of these
     * makes getConfigContentString load again.
     */
    private String content = "";

    private String mType = TYPE_CHANNEL;

    public abstract String getFileName();

    public abstract void onCfgFileLoaded(String cfgFileContent);

    public void setType(String type) {
        this.mType = type;
    }
    /**
     * The result decides whether the test directory is consulted; the cloud and asset sources are
     * read either way.
     */
    private boolean hasSDCardPermission() {
        int per = ContextCompat.checkSelfPermission(ApplicationHelper.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return per == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the first non-empty result. For example, if the test file exists but reads as empty,
     * the cloud file is tried, and if that is missing too, the assets are used.
     */
    private String loadReplaceModeConfig(String fileName) {
        LogUtils.d(TAG, "loadReplaceModeConfig: " + fileName);
        String config = "";

        if (hasSDCardPermission()) {
            if (new File(mPathHolder.getTestConfigPath() + fileName).exists()) {
                config = loadCfgFile(mPathHolder.getTestConfigPath() + fileName);
                if (!TextUtils.isEmpty(config)) {
                    LogUtils.d(TAG, "load test cfg, fileName = " + fileName + " content = " + config);
                    return config;
                }
            }
        } else {
            LogUtils.d(TAG, "no sdcard read permission, cannot read test file");
        }

        File file = new File(mPathHolder.getCloudConfigPath() + fileName);
        // config is empty at this point, because a non-empty test result has already returned
        // above.
        if (TextUtils.isEmpty(config) && file.exists()) {
            config = loadCfgFile(mPathHolder.getCloudConfigPath() + fileName);
            if (!TextUtils.isEmpty(config)) {
                LogUtils.d(TAG, "load cloud cfg, fileName = " + fileName + " content = " + config);
                return config;
            }
        }

        // Assets are the last source, and their result is returned even when it is empty.
        config = loadAssetsCfg(fileName);
        LogUtils.d(TAG, "load apk cfg, fileName = " + fileName + " content = " + config);
        return config;
    }

    /**
     * When every source is empty, each call runs a full loadConfigFile again, including the
     * onCfgFileLoaded callback.
     */
    public String getConfigContentString() {

        if (TextUtils.isEmpty(content)) {
            loadConfigFile();
        }

        LogUtils.d(TAG, "getConfigContentString file = " + getFileName() + " content = " + content);
        return content;
    }

    public boolean hasCloudConfig() {
        return !TextUtils.isEmpty(mCloudVersion);
    }

    public void init() {
        loadConfigFile();
    }

    /**
     * The default path is read only when the APK asset read gives empty text and VersionManager
     * reports default enabled.
     */
    public String loadAssetsCfg(String fileName) {
        String pluginCfg = FileUtils.readAssetsString(ApplicationHelper.getContext(), mPathHolder.getApkConfigPath() + fileName);
        if (TextUtils.isEmpty(pluginCfg)) {
            boolean enableDefault = VersionManager.getInstance().isEnableDefault();
            if (enableDefault) {
                pluginCfg = FileUtils.readAssetsString(ApplicationHelper.getContext(), mPathHolder.getDefaultConfigPath() + fileName);
            }
        }
        return pluginCfg;
    }

    /**
     * Lines are joined with no separator, so a file holding "a" and "b" on two lines yields "ab".
     * A missing path yields "", and a read error yields whatever was read before it.
     */
    public String loadCfgFile(String path) {
        StringBuilder sb = new StringBuilder();
        if (!FileUtils.isFileExist(path)) {
            LogUtils.d(TAG, path + " not exist");
            return sb.toString();
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Steps run in a fixed order: name check, path holder choice, version lookup, content load,
     * callback. An empty or null name throws before anything is read. The callback runs even when
     * the loaded text is empty.
     */
    public void loadConfigFile() {
        mConfigFileName = getFileName();
        if (TextUtils.isEmpty(mConfigFileName)) {
            throw new NullPointerException("config file name can't be null!");
        }

        if (TYPE_FLAVOR.equals(mType)) {
            mPathHolder = VersionManager.getInstance().getFlavorConfigPathHolder();
        } else {
            mPathHolder = VersionManager.getInstance().getConfigPathHolder();
        }
        mApkVersion = VersionManager.getInstance().getApkConfigVersion(mConfigFileName);
        mCloudVersion = VersionManager.getInstance().getCloudConfigVersion(mConfigFileName);
        LogUtils.d(TAG, "start load config, fileName = " + mConfigFileName + " apkVersion = " +
                mApkVersion + " cloudVersion = " + mCloudVersion);

        content = loadReplaceModeConfig(mConfigFileName);
        onCfgFileLoaded(this.content);
    }

    /**
     * Only the cached text is cleared; the path holder and versions stay as they were after the
     * last load.
     */
    public void release() {
        content = "";
    }

}
