/*
 * Two mutable static storage root paths shared across the process.
 */
package com.tencent.taes.util;

/**
 * 存储根路径配置，由宿主在启动时设置
 */
public class SDCardConfig {

    public static String INTERNAL_STORAGE_PATH = "/";

    public static String EXTERNAL_STORAGE_PATH = "";
}
