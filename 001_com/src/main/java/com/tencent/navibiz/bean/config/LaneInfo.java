/*
 * Holds lane-display settings for two situations, navigation and other scenes, each as a pair of
 * flags for the navigation road and for other roads. Both situations use the same inner type.
 */
package com.tencent.navibiz.bean.config;

import androidx.annotation.Keep;

/**
 * 车道导航配置信息
 */
@Keep
public class LaneInfo {

    /**
     * 导航场景车道信息
     */
    private NaviOtherSceneLaneInfo naviSceneLaneInfo;

    /**
     * 其他场景车道信息
     */
    private NaviOtherSceneLaneInfo normalSceneLaneInfo;


    /**
     * Returns null until a value is set, so callers must check before reading the flags.
     */
    public NaviOtherSceneLaneInfo getNaviSceneLaneInfo() {
        return naviSceneLaneInfo;
    }

    public NaviOtherSceneLaneInfo getNormalSceneLaneInfo() {
        return normalSceneLaneInfo;
    }

    /**
     * Stores the reference as given; null is accepted and read back as null.
     */
    public void setNaviSceneLaneInfo(NaviOtherSceneLaneInfo naviSceneLaneInfo) {
        this.naviSceneLaneInfo = naviSceneLaneInfo;
    }

    public void setNormalSceneLaneInfo(
            NaviOtherSceneLaneInfo normalSceneLaneInfo) {
        this.normalSceneLaneInfo = normalSceneLaneInfo;
    }

    /**
     * 场景车道信息
     */
    @Keep
    public class NaviOtherSceneLaneInfo {

        /**
         * 导航道路上是否显示车道
         */
        private boolean naviRoadEnable;

        /**
         * 其他道路上是否显示车道
         */
        private boolean otherRoadEnable;

        /**
         * 导航道路上是否显示车道
         **/
        public boolean isNaviRoadEnable() {
            // Defaults to false when the object is created without setting it.
            return naviRoadEnable;
        }

        /**
         * 其他道路上是否显示车道
         **/
        public boolean isOtherRoadEnable() {
            // Defaults to false, like the navigation-road flag.
            return otherRoadEnable;
        }

        /**
         * NaviOtherSceneLaneInfo is a non-static inner class, so code outside LaneInfo must create
         * it through an existing LaneInfo instance.
         */
        public void setNaviRoadEnable(boolean naviRoadEnable) {
            this.naviRoadEnable = naviRoadEnable;
        }

        public void setOtherRoadEnable(boolean otherRoadEnable) {
            this.otherRoadEnable = otherRoadEnable;
        }
    }
}
