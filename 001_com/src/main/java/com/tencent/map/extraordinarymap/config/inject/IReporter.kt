package com.tencent.map.extraordinarymap.config.inject

/**
 * 上报
 */
interface IReporter {

    /**
     * 上报塔信息
     */
    fun accumulateTower(name: String)

    /**
     * 上报塔信息
     */
    fun accumulateTower(name: String, params: Map<String, String>)
}
