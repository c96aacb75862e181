package com.tencent.niolocationsignal;

import com.tencent.niolocationsignal.adc.ADCInfoBase;
import com.tencent.niolocationsignal.sa.SAInfoBase;

/**
 * 定位数据过滤器
 */
public interface LocFilter {

    /**
     * SA数据过滤
     * @param sdInfo SD数据
     * @return true：sd数据加入派发队列
     */
    default boolean isValidLocation(final SAInfoBase sdInfo) {
        // Defaults accept every SA record into the dispatch queue.
        return true;
    }

    /**
     * ADC数据过滤
     * @param hdInfo HD数据
     * @return true：hd数据加入派发队列
     */
    default boolean isValidLocation(final ADCInfoBase hdInfo) {
        return true;
    }
}
