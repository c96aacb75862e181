/*
 * Config bean that adds a list of MiniAppCategoryInfo categories to whatever BaseConfigInfo
 * carries.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MiniAppConfigInfo extends BaseConfigInfo {
    private List<MiniAppCategoryInfo> miniAppCategoryInfo;

    public List<MiniAppCategoryInfo> getMiniAppCategoryInfo() {
        return miniAppCategoryInfo;
    }

    public void setMiniAppCategoryInfo(List<MiniAppCategoryInfo> miniAppCategoryInfo) {
        this.miniAppCategoryInfo = miniAppCategoryInfo;
    }
}
