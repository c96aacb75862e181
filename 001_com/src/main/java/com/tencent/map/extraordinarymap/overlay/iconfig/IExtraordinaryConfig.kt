/*
 * Groups switches that all default to false unless overridden, plus a createCanvas retry setting
 * that every implementer must supply because it has no default.
 */
package com.tencent.map.extraordinarymap.overlay.iconfig

interface IExtraordinaryConfig {

    // UI线程绑定渲染线程是否允许异步执行
    fun viewBindRenderAsyncEnable(): Boolean = false

    // 是否需要替换为ConcurrentHashMap
    fun needChangeConcurrentHashMap(): Boolean = false

    // 是否需要上报frameBeginTimeOut
    fun needReportFrameBeginTimeOut(): Boolean = false

    // 锁开关是否需要开启
    fun isLockSwitchOpen(): Boolean = false

    // 获取createCanvas重试配置（重试次数与延迟）
    fun getCreateCanvasRetryConfig(): CreateCanvasRetryConfig

    /**
     * Both fields default to zero, so CreateCanvasRetryConfig() built with no arguments holds a
     * count of 0 and a delay of 0 milliseconds.
     */
    data class CreateCanvasRetryConfig(
        val retryCount: Int = 0,
        val delayMills: Long = 0
    )
}
