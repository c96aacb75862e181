package com.tencent.wecar.tts.client.cloudresmanager;

/**
 * 宿主注入的云端配置读取
 */
public interface IClientCloudManager {
    <T> T getCloudConfig(String key, Class<T> clazz, T defValue);
}
