/*
 * Exposes configuration save, get and clear operations through one shared instance and forwards
 * them to a ConfigDataFetch that init creates. Until init runs, save and clear calls only log a
 * warning and getConfigInfo returns null. getConfig does not use the fetcher; it reads a JSON
 * config from ConfigManager directly.
 */
package app.config;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.service.adapter.constant.DataFetchConstants;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;

import datafetch.ConfigDataFetch;
import datafetch.ConfigDataFetchImpl;

public class ConfigManagerAdapter implements IConfigManager {
    /**
     * Null until init runs; each init call replaces it with a new ConfigDataFetchImpl, and every
     * method except getConfig checks it first.
     */
    public ConfigDataFetch dataFetch;

    /**
     * The holder's static field is created when the holder class is first used, which getInstance
     * triggers, so all callers share one instance.
     */
    public static class InstanceHolder {
        public static ConfigManagerAdapter INSTANCE = new ConfigManagerAdapter();
    }

    public static ConfigManagerAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void init() {
        this.dataFetch = new ConfigDataFetchImpl();
        TLog.i("ConfigManager", "init end");
    }

    @Override
    public void saveConfigInfo(@DataFetchConstants.ConfigConstants String fileName, BaseConfigInfo configInfo) {
        // Reading the field once into a local keeps the null check and the call on the same
        // reference.
        ConfigDataFetch configDataFetch = this.dataFetch;
        if (configDataFetch == null) {
            TLog.w("ConfigManager", "saveConfigInfo , mDataFetch is null");
        } else {
            configDataFetch.saveConfigInfo(fileName, configInfo);
        }
    }

    @Override
    public <T extends BaseConfigInfo> T getConfigInfo(@DataFetchConstants.ConfigConstants String fileName, Class<? extends BaseConfigInfo> cls) {
        if (this.dataFetch == null) {
            TLog.w("ConfigManager", "getConfigInfo, ConfigManager is not init :" + fileName);
            return null;
        }
        // The cast is unchecked: T comes from the call site, so if it does not match the object
        // returned for cls, the caller gets a ClassCastException where it uses the result.
        return (T) this.dataFetch.getConfigInfo(fileName, cls);
    }

    @Override
    public JsonConfig getConfig(@DataFetchConstants.ConfigConstants String fileName) {
        // The name is given without an extension, so "navi" is looked up as "navi.json"; a null
        // result is logged and returned as is.
        JsonConfig config = ConfigManager.getInstance().getConfig(fileName + ".json");
        if (config == null) {
            TLog.w("ConfigManager", "getConfig, config is null for fileName: " + fileName);
        }
        return config;
    }

    @Override
    public void clearConfigInfo(@DataFetchConstants.ConfigConstants String fileName) {
        ConfigDataFetch configDataFetch = this.dataFetch;
        if (configDataFetch == null) {
            TLog.w("ConfigManager", "clearConfigInfo , mDataFetch is null");
        } else {
            configDataFetch.delete(fileName);
        }
    }

    @Override
    public void clearRearDoorInfo() {
        ConfigDataFetch configDataFetch = this.dataFetch;
        if (configDataFetch == null) {
            TLog.w("ConfigManager", "clearRearDoorInfo , mDataFetch is null");
        } else {
            configDataFetch.clearRearDoorInfo();
        }
    }
}
