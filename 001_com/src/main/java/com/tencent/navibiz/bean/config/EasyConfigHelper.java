/*
 * Wraps the shared config manager, which is reached through ServiceManager's singleton and its
 * adapter service, so callers can load a config as a typed object or save one under an option id.
 * Every call goes through that chain again; nothing is cached in this class.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.service.adapter.constant.DataFetchConstants;

public class EasyConfigHelper {
    /**
     * 获取配置并解析成想要的对象
     *
     * @param optionId    配置id
     * @param configClass 用于解析配置的对象
     * @return 解析后的对象
     */
    public static <T extends BaseConfigInfo> T getConfig(@DataFetchConstants.ConfigConstants String optionId, Class<? extends BaseConfigInfo> configClass) {
        return ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo(optionId, configClass);
    }

    /**
     * 保存配置信息
     *
     * @param optionId         配置id
     * @param baseConfigInfo   解析后的配置
     */
    public static void saveConfigInfo(@DataFetchConstants.ConfigConstants String optionId, BaseConfigInfo baseConfigInfo) {
        // Hands the object and id straight to the config manager; this method adds no checks of
        // its own.
        ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo(optionId, baseConfigInfo);
    }
}
