package com.tencent.mapsdk2.api.listeners.provider;

import java.util.Map;

/**
 * The returned map is handed back to the map as configuration, so keys must follow the names the
 * caller asks for with featureCode.
 */
public interface IConfigProvider {

    /**
     * 说明：该接口返回需要的基础配置信息，请按照参数返回
     *
     * @param featureCode 功能码
     * @param sn          设备码
     * @param version     版本
     *
     * @return 配置信息
     */
    Map<String, String> requestConfig(String featureCode, String sn, String version);

}
