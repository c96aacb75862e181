package com.tencent.tsdapm.apmcore.base

interface ISystemResourceExhaustListener{
    /**
     * Ordered from least to most severe: DEFAULT, TIGHT, CRITICAL.
     */
    enum class ExhaustLevel {
        DEFAULT,    // 资源未爆表
        TIGHT,      // 资源接近爆表
        CRITICAL    // 资源已爆表
    }
    // 接口 A：内存相关的资源枯竭回调（主要涉及 java堆,native堆 和 pss）
    fun memoryExhaust(leve: ExhaustLevel)

    // 接口 B：CPU 相关的资源枯竭回调
    fun cpuExhaust(leve: ExhaustLevel)

    // 接口 C：存储空间相关的资源枯竭回调
    fun storageExhaust(leve: ExhaustLevel)
}
