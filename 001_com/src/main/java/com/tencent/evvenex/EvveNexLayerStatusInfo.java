package com.tencent.evvenex;

/**
 * 图层状态信息，由引擎在状态变化回调和查询时给出
 */
public class EvveNexLayerStatusInfo {
}
