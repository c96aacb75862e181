/*
 * Supplies the package names of the SDK's app and its host; reset asks for the values to be read
 * again.
 */
package com.tencent.wecarbase.config;

/**
 * 服务配置：接入SDK的应用与宿主的包名
 */
public interface ServiceConfig {
    String getPackageName();

    String getHostPackageName();

    /** 重新读取配置 */
    void reset();
}
