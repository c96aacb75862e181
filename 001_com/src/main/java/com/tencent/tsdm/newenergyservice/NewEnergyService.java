package com.tencent.tsdm.newenergyservice;

import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.newenergyservice.RangeOnMapCallback;

/**
 * Range queries for new-energy vehicles; results arrive through the callback, and the
 * ReturnMessage only reports whether the request was accepted.
 */
public interface NewEnergyService {

    /**
     * 设置测试环境参数。
     *
     * @param bTestEnvironment 是否为测试环境
     * @param product          事业部名称
     */
    void setTestEnvironment(boolean bTestEnvironment, String product);

    /**
     * 查询在线新能源城市范围。
     *
     * @param rangeOnMapParam 查询参数
     * @param rangeOnMapCallback 查询回调
     * @return 请求结果
     */
    ReturnMessage queryRangeOnMap(RangeOnMapParam rangeOnMapParam, RangeOnMapCallback rangeOnMapCallback);
}
