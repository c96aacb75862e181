package com.tencent.tsdapm.apmcore.reporter.impl

import android.util.Log
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.reporter.DataReporter

/**
 * 默认的数据上报器实现
 * 
 * 该类实现了 [DataReporter] 接口，是 APM 框架中默认的性能数据上报处理器。
 * 当前实现采用简单的日志输出方式。
 * 
 */
class DefaultReporter : DataReporter {
    /**
     * 实现数据上报方法
     * 
     * 将性能采集的数据进行上报处理。当前实现仅将数据输出到系统日志中。
     * 
     * @param data 性能采集数据，包含性能指标、时间戳等信息
     */
    override fun report(data: PerformanceData<*>) {
        // 使用系统日志输出性能数据，便于开发调试和问题定位
        Log.d(
            DefaultReporter::class.java.name,
            data.toString()
        )
    }

    /**
     * 重写 equals 方法
     * 
     * 用于判断两个 [DefaultReporter] 实例是否相等。所有实例都被视为相等。
     * 
     * @param other 需要比较的对象
     * @return 如果 other 是 [DefaultReporter] 类型则返回 true
     */
    override fun equals(other: Any?): Boolean {
        // Every DefaultReporter compares equal to every other, so a set or de-duplicating registry
        // of reporters holds at most one of them.
        return other is DefaultReporter
    }

    /**
     * 重写 hashCode 方法
     * 
     * 生成哈希码时使用类对象的哈希码，确保与 equals 方法保持一致的语义。
     * 由于 equals 方法认为所有实例都相等，所以哈希码也必须相同。
     * 
     * @return 基于类对象生成的哈希码值
     */
    override fun hashCode(): Int {
        // Every instance returns the same class-based hash, matching equals, where all instances
        // are equal.
        return DefaultReporter::class.java.hashCode()
    }
}
