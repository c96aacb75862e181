package com.tencent.wecarbase.config;

/**
 * 设备配置
 */
public interface DeviceConfig {
}
