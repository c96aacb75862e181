/*
 * Default skew and scale configuration; isSaveAllConfigJson always returns true.
 * verticalScreenSkews and laneScreenSkews each have seven entries, the same count as scaleLevels.
 * skewScopesByHand and skewScopesLevels each have ten entries.
 */
package com.tencent.wecarnavi.business.bean;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

public class DefaultZalneVanConfigInfo extends BaseConfigInfo {
    // 纵向倾斜角度
    public int[] verticalScreenSkews = new int[]{10, 35, 45, 62, 63, 63, 64};

    // 横向倾斜角度
    public int[] laneScreenSkews = new int[]{10, 35, 45, 63, 64, 64, 65};


    /**
     * 配置的比例尺层级
     */
    public int[] scaleLevels = new int[]{16, 17, 18, 19, 20, 21, 22};


    /**
     * 手指调整后的所有层级增加的倾斜角范围
     */
    public int[] skewScopesByHand = new int[]{20, 27, 38, 40, 47, 50, 65, 65, 65, 65};

    /**
     * 手指调整后的所有层级增加的比例尺范围
     */
    public int[] skewScopesLevels = new int[]{13, 14, 15, 16, 17, 18, 19, 20, 21, 22};

    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }
}
