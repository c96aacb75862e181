/*
 * Reads the car-logo configuration, and sets, returns or removes the logo chosen for the current
 * car. It also exposes a check and a flag setter for repairing logos whose position was changed.
 */
package com.tencent.navicommon.service.adapter.base;

import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;

public interface ICarLogoManager {
    CarLogoConfigInfo getCarLogoConfigInfo();

    /**
     * 获取当前车辆车标
     */
    CarLogoConfigInfo.CarLogoInfo getCurrentCarLogo();


    /**
     * 设置当前车辆车标
     */
    void setCurrentCarLogo(CarLogoConfigInfo.CarLogoInfo carSpecificCarLogo);

    void removeCurrentCarLogo();
    String getCurrentCarSpKey();

    /**
     * 是否需要修复车标位置被修改了的车标
     */
    boolean shouldFixCarLogo();


    /**
     * 设置修复车标标记
     */
    void setFixCarLogoFlag();
}
