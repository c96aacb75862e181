/*
 * Holds two tree-search settings, one for urban regions and one for roads. Each setting has three
 * independent precision switches: low, middle and high. The outer object only stores and returns
 * the two references.
 */
package com.tencent.navibiz.bean.config;

import androidx.annotation.Keep;

/**
 * 树木精细化配置
 */
@Keep
public class TreeLayerInfo {
    /**
     * 树木检索配置
     */
    @Keep
    public static class StreetRegionTreeInfo {
        /**
         * All three flags default to false, so a fresh instance has every level off. Nothing ties
         * the flags together, so any combination can be true at once.
         */
        private boolean low;
        private boolean middle;
        private boolean high;

        //低精度开启
        public boolean isLow() {
            return low;
        }
        //中精度开启
        public boolean isMiddle() {
            return middle;
        }
        //高精度开启
        public boolean isHigh() {
            return high;
        }

        public void setHigh(boolean high) {
            this.high = high;
        }

        public void setLow(boolean low) {
            this.low = low;
        }

        public void setMiddle(boolean middle) {
            this.middle = middle;
        }
    }

    /**
     * Both references stay null until set, so either getter can return null.
     */
    private StreetRegionTreeInfo regionTreeInfo; //城区树木检索配置
    private StreetRegionTreeInfo streetTreeInfo; //道路树木检索配置

    public StreetRegionTreeInfo getRegionTreeInfo() {
        return regionTreeInfo;
    }

    public StreetRegionTreeInfo getStreetTreeInfo() {
        return streetTreeInfo;
    }

    public void setRegionTreeInfo(StreetRegionTreeInfo regionTreeInfo) {
        this.regionTreeInfo = regionTreeInfo;
    }

    public void setStreetTreeInfo(StreetRegionTreeInfo streetTreeInfo) {
        this.streetTreeInfo = streetTreeInfo;
    }
}
