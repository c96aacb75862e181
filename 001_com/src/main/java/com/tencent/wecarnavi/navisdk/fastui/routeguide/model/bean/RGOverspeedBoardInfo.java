package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

/**
 * 导航 -- 超速信息
 */
public class RGOverspeedBoardInfo extends RGBaseInfo {

    /**
     * 是否超速
     */
    public boolean isOverspeed;

    /**
     * 限速
     */
    public int speedLimit;

    /**
     * 平均速度
     */
    public int avgSpeed;

    /**
     * 剩余距离
     */
    public int remainDist;
}
