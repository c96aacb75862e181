/*
 * Receives statistics data as a string for the host to report.
 */
package com.tencent.mapsdk2.api.listeners.provider;

public interface IStatisticsReporter {

    /**
     * 统计上报，需要自行上报，请勿加入耗时任务或者单独起线程执行
     *
     * @param statsData 统计数据
     */
    void onStatisticsInfo(String statsData);

}
