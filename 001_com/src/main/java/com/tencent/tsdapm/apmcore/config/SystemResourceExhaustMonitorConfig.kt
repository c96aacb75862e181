/*
 * Holds the tunable limits for system resource exhaustion monitoring as a mutable data class.
 * These are percentage thresholds for storage, memory and CPU, absolute minimum sizes, a smoothing
 * count, a memory circuit-breaker switch with its limit, and an optional listener. Every
 * constructor parameter falls back to a constant from the companion object, so callers override
 * only what they need. Since all fields are var, an instance shared between parts of the program
 * can be changed after it is created.
 */
package com.tencent.tsdapm.apmcore.config

import com.tencent.tsdapm.apmcore.base.ISystemResourceExhaustListener

/**
 * 系统资源枯竭监听相关设置
 */
data class SystemResourceExhaustMonitorConfig(
    // [storageTightThreshold, storageCriticalThreshold) 会触发系统存储资源紧张回调
    // 默认存储空间使用百分比大于70%触发存储资源紧张回调
    var storageTightThreshold: Int = DEFAULT_STORAGE_TIGHT_THRESHOLD,  // 存储空间使用大于该阈值百分比时 认为储存资源进入紧张状态
    // [storageCriticalThreshold, 100) 会触发系统存储资源枯竭回调
    // 默认存储空间使用百分比大于90%触发存储资源枯竭回调
    var storageCriticalThreshold: Int = DEFAULT_STORAGE_CRITICAL_THRESHOLD,  // 存储空间使用大于该阈值百分比时 认为储存资源进入枯竭状态

    // [memoryTightThreshold, memoryCriticalThreshold) 会触发APP内存资源紧张回调
    // 默认APP内存使用百分比大于70%触发APP内存紧张回调
    var memoryTightThreshold: Int = DEFAULT_MEMORY_TIGHT_THRESHOLD, // 内存使用大于该阈值百分比时 认为内存资源进入紧张状态
    // [memoryCriticalThreshold, 100) 会触发APP内存资源枯竭回调
    // 默认APP内存使用百分比大于90%触发APP内存枯竭回调
    var memoryCriticalThreshold: Int = DEFAULT_MEMORY_CRITICAL_THRESHOLD,  // APP内存使用大于该阈值百分比时 认为APP内存资源进入枯竭状态

    // cpuCriticalThreshold、memoryCriticalThreshold含义有区别  前者是设备使用百分比，后者是APP使用百分比
    // 默认不判断设备CPU是否紧张 可以通过监听系统资源变化事件中的百分比，自行判断设备CPU状态
    // [cpuCriticalThreshold, 100) 会触发系统CPU资源枯竭回调 // 默认CPU使用百分比大于90%触发CPU资源枯竭回调
    var cpuCriticalThreshold: Int = DEFAULT_CPU_CRITICAL_THRESHOLD,

    // APP使用系统存储资源超过该阈值占系统剩余资源百分比时 上报事件
    var storageAppThreshold: Int = DEFAULT_STORAGE_APP_THRESHOLD,
    // APP使用内存资源超过该阈值占系统剩余资源百分比时 上报事件
    var memoryAppThreshold: Int = DEFAULT_MEMORY_APP_THRESHOLD,
    // APP使用CPU资源超过该阈值占系统剩余资源百分比时 上报事件
    var cpuAppThreshold: Int = DEFAULT_CPU_APP_THRESHOLD,

    // 存储资源最小值  当系统可用存储空间小于该值时 直接认为存储资源枯竭
    var minStorageSize: Int = DEFAULT_MIN_STORAGE_SIZE,
    // 内存资源最小值  当APP可用内存空间小于该值时 直接认为内存资源枯竭
    var minMemorySize: Int = DEFAULT_MIN_MEMORY_SIZE,
    // 平滑系数阈值，大于该值后才会判定资源系统资源变成紧张/枯竭状态（防止抖动）
    var smoothThreshold: Int = DEFAULT_SMOOTH_THRESHOLD,
    // 内存熔断开关
    var enableMemoryCircuitBreaker: Boolean = true,
    // 内存熔断阈值，单位MB
    var memoryCircuitBreakerThreshold: Int = DEFAULT_MEMORY_CIRCUIT_BREAKER_THRESHOLD,

    // 系统资源枯竭回调
    var systemResourceExhaustListener: ISystemResourceExhaustListener? = null
) {
    /**
     * Defaults used by the constructor. Being const val, they are compile-time constants inlined
     * wherever they are referenced.
     */
    companion object {
        const val DEFAULT_CPU_CRITICAL_THRESHOLD: Int = 90
        const val DEFAULT_CPU_APP_THRESHOLD: Int = 80
        /**
         * Each tight default (70) sits below its matching critical default (90). With the
         * defaults, a usage of 80 percent falls in the tight range [70, 90) and a usage of 95
         * falls in the critical range.
         */
        const val DEFAULT_STORAGE_TIGHT_THRESHOLD: Int = 70
        const val DEFAULT_STORAGE_CRITICAL_THRESHOLD: Int = 90
        const val DEFAULT_MEMORY_TIGHT_THRESHOLD: Int = 70
        const val DEFAULT_MEMORY_CRITICAL_THRESHOLD: Int = 90
        const val DEFAULT_STORAGE_APP_THRESHOLD: Int = 75
        const val DEFAULT_MEMORY_APP_THRESHOLD: Int = 75
        const val DEFAULT_MIN_STORAGE_SIZE: Int = 1024  // 默认设备存储资源1024MB(1GB)时触发存储资源枯竭回调
        const val DEFAULT_MIN_MEMORY_SIZE: Int = 400  // 默认APP可用内存小于400MB时触发内存资源枯竭回调
        const val DEFAULT_SMOOTH_THRESHOLD: Int = 3  // 默认平滑系数阈值3
        const val DEFAULT_MEMORY_CIRCUIT_BREAKER_THRESHOLD: Int = 2000  // 默认内存熔断阈值2000M
        /**
         * These are the bounds of the 0 to 100 percentage scale used by the threshold fields.
         */
        const val MAX_PERCENTAGE: Int = 100
        const val MIN_PERCENTAGE: Int = 0
    }
}
