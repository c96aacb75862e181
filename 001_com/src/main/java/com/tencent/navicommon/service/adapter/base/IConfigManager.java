/*
 * Reads JSON configuration by key, and saves, reads back as a given class, or clears config
 * objects derived from BaseConfigInfo.
 */
package com.tencent.navicommon.service.adapter.base;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.service.adapter.constant.DataFetchConstants;
import com.tencent.taes.cloudres.config.JsonConfig;

public interface IConfigManager {
    void init();

    /**
     * oft must be a value allowed by DataFetchConstants.ConfigConstants. The same key ties
     * together getConfig, saveConfigInfo, getConfigInfo and clearConfigInfo.
     */
    JsonConfig getConfig(@DataFetchConstants.ConfigConstants String oft);

    void saveConfigInfo(@DataFetchConstants.ConfigConstants String oft, BaseConfigInfo baseConfigInfo);

    <T extends BaseConfigInfo> T getConfigInfo(@DataFetchConstants.ConfigConstants String oft, Class<? extends BaseConfigInfo> aClass);

    void clearConfigInfo(@DataFetchConstants.ConfigConstants String oft);


    public void clearRearDoorInfo();
}
