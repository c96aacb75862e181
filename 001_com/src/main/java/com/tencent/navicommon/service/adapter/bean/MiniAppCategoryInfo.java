/*
 * Groups mini apps under one named category, together with a two-dimensional array of category ids
 * and an array of recommend-time strings; MiniAppConfigInfo holds a list of these.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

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

    /**
     * Setters keep the caller's array or list reference itself, so later changes the caller makes
     * to it show through the getters.
     */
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
