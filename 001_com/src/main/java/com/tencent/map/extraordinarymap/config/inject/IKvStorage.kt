package com.tencent.map.extraordinarymap.config.inject

import android.content.Context

/**
 * kv 存储
 */
interface IKvStorage {

    /**
     * 初始化
     */
    fun init(context: Context)

    /**
     * 是否包含 [key]
     */
    fun containsKey(key: String): Boolean

    /**
     * 获取 key 对应的整型数据
     */
    fun getInteger(key: String, defValue: Int): Int

    /**
     * 获取 key 对应的长整型数据
     */
    fun getLong(key: String, defValue: Long): Long

    /**
     * 获取 key 对应的字符型数据
     */
    fun getString(key: String, defValue: String): String?

    /**
     * 获取 key 对应的布尔类型数据
     */
    fun getBool(key: String, defValue: Boolean): Boolean

    /**
     * 获取 key 对应的浮点类型数据
     */
    fun getFloat(key: String, defValue: Float): Float

    /**
     * put 整型数据
     */
    fun put(key: String, value: Int)

    /**
     * put 长整型数据
     */
    fun put(key: String, value: Long)

    /**
     * put 字符型数据
     */
    fun put(key: String, value: String)

    /**
     * put 布尔型数据
     */
    fun put(key: String, value: Boolean)

    /**
     * put 浮点型数据
     */
    fun put(key: String, value: Float)
}
