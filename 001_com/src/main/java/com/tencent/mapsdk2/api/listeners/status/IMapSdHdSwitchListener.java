package com.tencent.mapsdk2.api.listeners.status;

/**
 * Both arguments are map mode type codes, given before and after the switch.
 */
public interface IMapSdHdSwitchListener {

    /**
     * 地图切换了 Sd 和 Hd 状态回调
     *
     * @param sdHdSwitchFrom 切换的开始类型
     * @param sdHdSwitchTo   切换的结束类型
     */
    void onSdHdSwitch(int sdHdSwitchFrom, int sdHdSwitchTo);

}
