/*
 * Extends the shared config base with a list of mini-app categories; the setter and getter pass
 * that list reference through without copying it.
 */
package com.tencent.navibiz.miniapp;

import androidx.annotation.Keep;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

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
