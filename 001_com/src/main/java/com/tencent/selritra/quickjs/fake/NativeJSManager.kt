/*
 * Keeps a key-to-implementation registry and forwards card and component creation calls to the
 * INativeJS registered under that key; calls with unregistered keys silently do nothing.
 */
package com.tencent.selritra.quickjs.fake

import org.json.JSONObject

/**
 * 管理加载JS的地方
 */
object NativeJSManager {

    const val ALL_USE_JS = true

    const val CARD_USE_JS = true

    const val COMPONENT_USE_JS = true

    /**
     * 已注册的JS实现
     */
    private val cacheJsImpl by lazy(LazyThreadSafetyMode.NONE) {
        // Neither the lazy initialization nor this map is synchronized.
        LinkedHashMap<String, INativeJS>()
    }

    /**
     * 卡片数据创建
     */
    fun cardCreate(key: String, jsonObject: JSONObject) {
        cacheJsImpl[key]?.cardCreate(jsonObject)
    }

    /**
     * 组件数据创建
     */
    fun componentCreate(key: String, cssContext: Any, jsonObject: JSONObject?,
                        componentPath: String) {
        cacheJsImpl[key]?.componentCreate(cssContext, jsonObject, componentPath)
    }

    /**
     * JS注册
     */
    fun registerNativeJS(key: String, jsImpl: INativeJS) {
        // Registering an existing key replaces the previous implementation.
        cacheJsImpl[key] = jsImpl
    }
}
