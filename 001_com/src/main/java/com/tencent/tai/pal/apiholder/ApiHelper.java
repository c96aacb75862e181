/*
 * A static, non-instantiable helper that passes an interface class and a factory class name to a
 * BaseImplLoader.
 */
package com.tencent.tai.pal.apiholder;

import com.tencent.tai.pal.apiholder.pluginLoader.BaseImplLoader;

/**
 * 从PAL插件中加载能力实现
 */
public final class ApiHelper {

    private ApiHelper() {
    }

    /**
     * 没有插件加载器或加载失败时返回null
     */
    public static <T> T getApi(Class<T> apiClass, String factoryClassName, BaseImplLoader loader) {
        // A missing loader yields null instead of an exception, so callers must null-check the
        // result.
        if (loader == null) {
            return null;
        }
        return loader.load(apiClass, factoryClassName);
    }
}
