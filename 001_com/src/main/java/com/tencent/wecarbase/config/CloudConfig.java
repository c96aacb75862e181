package com.tencent.wecarbase.config;

/**
 * 云端配置
 */
public class CloudConfig {
}
