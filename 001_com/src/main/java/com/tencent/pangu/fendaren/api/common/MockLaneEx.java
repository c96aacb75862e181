/*
 * Mock lane-change settings. Both constructors set the same defaults (no reverse change, ratio 0,
 * guide area mock on) and differ only in the lane offset: 0, or the value given.
 */
package com.tencent.pangu.fendaren.api.common;

public class MockLaneEx {


    public int laneIndexOffset;//与当前车道的偏移量
    public boolean changeDir;//是否启用反向换道
    public double changeTimeRatio;//换道时刻位于车辆剩余行驶距离的比例
    public boolean isUsedGuideAreaInfoMock;//是否使用轨迹编辑的数据当做Mock数据

    public MockLaneEx(){
        laneIndexOffset = 0;
        changeDir = false;
        changeTimeRatio = 0;
        isUsedGuideAreaInfoMock = true;
    }

    public MockLaneEx(int offset){
        changeDir = false;
        changeTimeRatio = 0;
        isUsedGuideAreaInfoMock = true;
        laneIndexOffset = offset;
    }

}
