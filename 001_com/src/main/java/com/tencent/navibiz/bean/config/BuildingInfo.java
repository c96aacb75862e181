/*
 * Holds four sets of building display switches, split by HQ and LQ and by round and rect shapes;
 * each set has booleans for top, bottom, center and door. Marked @Keep so code shrinking does not
 * remove or rename it. The four fields are public and also have getters and setters, so code may
 * use either route and will see the same value.
 */
package com.tencent.navibiz.bean.config;

import androidx.annotation.Keep;

@Keep
public class BuildingInfo {

    /**
     * Each of the four references is null until it is set, so readers must check it before calling
     * isTop and the others.
     */
    public HqLqRoundRectBuildingInfo hqRoundBuildingInfo;

    public HqLqRoundRectBuildingInfo lqRoundBuildingInfo;

    public HqLqRoundRectBuildingInfo hqRectBuildingInfo;

    public HqLqRoundRectBuildingInfo lqRectBuildingInfo;

    /**
     * Declared as an inner, non-static class, so every instance is tied to an enclosing
     * BuildingInfo; code outside must build one as buildingInfo.new HqLqRoundRectBuildingInfo(). A
     * parser that creates objects without an enclosing instance needs to handle that itself.
     */
    @Keep
    public class HqLqRoundRectBuildingInfo {

        /**
         * All four flags default to false, so a set created without setters shows none of the
         * parts.
         */
        private boolean top;

        private boolean bottom;

        private boolean center;

        private boolean door;

        public boolean isTop() {
            return top;
        }

        public boolean isBottom() {
            return bottom;
        }

        public boolean isCenter() {
            return center;
        }

        public boolean isDoor() {
            return door;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public void setBottom(boolean bottom) {
            this.bottom = bottom;
        }

        public void setCenter(boolean center) {
            this.center = center;
        }

        public void setDoor(boolean door) {
            this.door = door;
        }
    }

    public HqLqRoundRectBuildingInfo getHqRoundBuildingInfo() {
        return hqRoundBuildingInfo;
    }

    public HqLqRoundRectBuildingInfo getLqRoundBuildingInfo() {
        return lqRoundBuildingInfo;
    }

    public HqLqRoundRectBuildingInfo getHqRectBuildingInfo() {
        return hqRectBuildingInfo;
    }

    public HqLqRoundRectBuildingInfo getLqRectBuildingInfo() {
        return lqRectBuildingInfo;
    }

    public void setHqRoundBuildingInfo(HqLqRoundRectBuildingInfo hqRoundBuildingInfo) {
        this.hqRoundBuildingInfo = hqRoundBuildingInfo;
    }

    public void setLqRoundBuildingInfo(HqLqRoundRectBuildingInfo lqRoundBuildingInfo) {
        this.lqRoundBuildingInfo = lqRoundBuildingInfo;
    }

    public void setHqRectBuildingInfo(HqLqRoundRectBuildingInfo hqRectBuildingInfo) {
        this.hqRectBuildingInfo = hqRectBuildingInfo;
    }

    public void setLqRectBuildingInfo(HqLqRoundRectBuildingInfo lqRectBuildingInfo) {
        this.lqRectBuildingInfo = lqRectBuildingInfo;
    }
}
