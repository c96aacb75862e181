/*
 * Default service config that treats the app as its own host. Both names are read live from the
 * held context, so AppContextHolder.init has to run first.
 */
package com.tencent.wecarbase.config.impl;

import com.tencent.wecarbase.common.AppContextHolder;
import com.tencent.wecarbase.config.ServiceConfig;

/**
 * 默认服务配置：应用自身即宿主
 */
public class DefaultServiceConfig implements ServiceConfig {
    @Override
    public String getPackageName() {
        return AppContextHolder.getContext().getPackageName();
    }

    @Override
    public String getHostPackageName() {
        return getPackageName();
    }

    @Override
    public void reset() {
        // 包名每次实时读取，没有缓存需要清除
    }
}
