package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

/**
 * 导航 -- 运营区域
 */
public class RGOperateAreaInfo extends RGBaseInfo {

    /**
     * 离开运营区域时，是否要重置倒计时
     */
    public boolean isReCountDown = true;

    /**
     * 当前是否处于导航状态
     */
    public boolean isRealNavi = true;

}
