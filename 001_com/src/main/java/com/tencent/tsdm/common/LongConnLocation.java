/*
 * Mutable location result delivered over the long connection, with every field defaulting to zero
 * or an empty string, so an instance that was never filled holds no nulls.
 */
package com.tencent.tsdm.common;

/* 长链定位结果 */
public class LongConnLocation {
    public int sourceType = 0;          //定位来源，后续重新定义枚举
    public String buildingId = "";      //室内子building用于拉poiid,展示侧
    public int locationAvailable = 0;   //后续重新定义枚举，区别定位可用性
    public float posAcc = 0;            //备用，暂时无数据
    public float roadDir = 0;           //备用，暂时无数据
    public float speed = 0;
    public float alt = 0;               //高度
    public int motionState = 0;         //运动状态
    public double motionConfidence = 0;
    /**
     * Only lat and lng carry map coordinates, and 0,0 is a real position, so default values cannot
     * be told apart from a fix by position alone.
     */
    public double lat = 0;            //地图sdk坐标系，展示侧可直接使用lat，用于地图展示
    public double lng = 0;

    @Override
    public String toString() {
        // Lists every field with its name, which makes the output usable for logging.
        return "LongConnLocation{" +
                "sourceType=" + sourceType +
                ", buildingId='" + buildingId + '\'' +
                ", locationAvailable=" + locationAvailable +
                ", posAcc=" + posAcc +
                ", roadDir=" + roadDir +
                ", speed=" + speed +
                ", alt=" + alt +
                ", motionState=" + motionState +
                ", motionConfidence=" + motionConfidence +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
