package com.tencent.map.navigation.guidance.data;

/**
 * 车道隐藏信息
 *
 * @see com.tencent.pangu.mapbase.common.LaneHideInfo
 */
public class LaneHideInfo extends com.tencent.pangu.mapbase.common.LaneHideInfo {

}
