package com.tencent.wecarbase.stats;

/**
 * 宿主提供的统计上报对象, 由 PackageUtils 保存
 */
public interface StatsReporter {
}
