/*
 * Holds one category of mini apps as a plain bean: its name, a two-level array of category ids,
 * the apps in it and an array of recommend-time strings. Setters store the given references and
 * getters return those same objects, so callers share any list or array they pass in.
 */
package com.tencent.navibiz.miniapp;

import androidx.annotation.Keep;

import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;

import java.util.List;

@Keep
public class MiniAppCategoryInfo {
    private int[][] categoryIds;
    private String categoryName;
    private List<MiniAppInfo> miniApps;
    private String[] recommendTime;

    public int[][] getCategoryIds() {
        return categoryIds;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<MiniAppInfo> getMiniApps() {
        return miniApps;
    }

    public String[] getRecommendTime() {
        return recommendTime;
    }

    public void setCategoryIds(int[][] categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setMiniApps(List<MiniAppInfo> miniApps) {
        this.miniApps = miniApps;
    }

    public void setRecommendTime(String[] recommendTime) {
        this.recommendTime = recommendTime;
    }
}
