package com.tencent.map.paas.promise;

/**
 * 可获取最终数据
 *
 * @param <Data> 数据类型
 */
public interface IWaitData<Data> {

    /**
     * 等待数据，这个动作可能会导致阻塞
     */
    Data waitData();
}
