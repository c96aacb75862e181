package com.tencent.wecarbase.config.impl;

import com.tencent.wecarbase.config.DeviceConfig;

/**
 * 默认设备配置
 */
public class DefaultDeviceConfig implements DeviceConfig {
}
