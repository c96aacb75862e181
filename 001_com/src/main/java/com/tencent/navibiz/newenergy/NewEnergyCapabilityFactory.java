/*
 * Builds a capability bean for a vehicle type code, turning the code and the isAdapter flag into a
 * set of feature switches. Codes up to 1, code 2 and code 4 each have a branch. Any other code,
 * such as 3, returns the bean's defaults, which equal the result for codes up to 1. The bean is
 * logged through its toString before it is returned.
 */
package com.tencent.navibiz.newenergy;

import com.tencent.navicommon.log.TLog;

/**
 * 新能源不同车型的能力分层管理
 */
public class NewEnergyCapabilityFactory {

    /**
     * For codes 2 and 4, isAdapter true switches off the power display and calculation features,
     * while the settings after each inner if/else apply either way. Example: create(4, true) gives
     * supportAlongRouteCalculate true, showChargerRadar false and searchCategoryType 3.
     */
    public static NewEnergyCapabilityBean create(int curVehicle, boolean isAdapter) {
        NewEnergyCapabilityBean bean = new NewEnergyCapabilityBean();
        // Includes 0 and negative codes; these assignments repeat the field defaults, and
        // showSubChargeStationPoiOrLabel stays false.
        if (curVehicle <= 1) {
            bean.setEvTableToPanGu = false;
            bean.showLowPowerTips = false;
            bean.showChargerRadar = false;
            bean.canShowRangeCircleOnMap = false;
            bean.searchCategoryType = 1;
            bean.showRemainPowerPercentLabel = false;
            //能源信息
            bean.supportSemiAutomaticCalculate = false;
            bean.supportFullyAutomaticCalculate = false;
            bean.supportTerminalChargerRecommend = false;
            bean.supportAlongRouteCalculate = true;
        } else if (curVehicle == 2) {
            if (isAdapter) { // 邻境不支持
                bean.setEvTableToPanGu = false;
                bean.showLowPowerTips = false;
                bean.canShowRangeCircleOnMap = false;
                bean.showRemainPowerPercentLabel = false;
                bean.supportSemiAutomaticCalculate = false;
                bean.supportFullyAutomaticCalculate = false;
                bean.showChargerRadar = false;
            } else {
                bean.setEvTableToPanGu = true;
                bean.showLowPowerTips = true;
                bean.canShowRangeCircleOnMap = true;
                bean.showRemainPowerPercentLabel = true;
                bean.supportSemiAutomaticCalculate = true;
                bean.supportFullyAutomaticCalculate = true;
                bean.showChargerRadar = true;
            }
            bean.searchCategoryType = 2;
            bean.supportTerminalChargerRecommend = true;
            bean.showSubChargeStationPoiOrLabel = true;
            // Code 2 never calculates along the route, whether or not isAdapter is set.
            bean.supportAlongRouteCalculate = false;
        } else if (curVehicle == 4) {
            if (isAdapter) { //临镜不支持
                bean.setEvTableToPanGu = false;
                bean.showLowPowerTips = false;
                bean.canShowRangeCircleOnMap = false;
                bean.showRemainPowerPercentLabel = false;
                bean.supportSemiAutomaticCalculate = false;
                bean.supportFullyAutomaticCalculate = false;
                // Unlike code 2, code 4 calculates along the route only in the isAdapter case, and
                // it never shows the charger radar.
                bean.supportAlongRouteCalculate = true;
            } else {
                bean.setEvTableToPanGu = true;
                bean.showLowPowerTips = true;
                bean.canShowRangeCircleOnMap = true;
                bean.showRemainPowerPercentLabel = true;
                bean.supportSemiAutomaticCalculate = true;
                bean.supportFullyAutomaticCalculate = true;
                bean.supportAlongRouteCalculate = false;
            }
            bean.showChargerRadar = false;
            bean.searchCategoryType = 3;
            bean.supportTerminalChargerRecommend = true;
            bean.showSubChargeStationPoiOrLabel = true;
        }
        TLog.d("NewEnergyCapabilityBeanFactory", "generateNewEnergyCapabilityBean " + "-->" + bean);
        return bean;
    }

    /**
     * Plain holder of public, mutable flags; a new instance has every flag false except
     * supportAlongRouteCalculate, and searchCategoryType 1.
     */
    public static class NewEnergyCapabilityBean {
        public boolean setEvTableToPanGu = false; //是否支持将能源补能信息同步到盘古
        public boolean showLowPowerTips = false; //是否展示低电量浮层提示
        public boolean showChargerRadar = false; //终点场景，是否显示终点补能提示
        public boolean canShowRangeCircleOnMap = false; //是否展示能量范围圈
        public int searchCategoryType = 1; //搜索类型
        public boolean showRemainPowerPercentLabel = false; //是否可以展示预计到达电量百分比
        //能源信息
        public boolean supportSemiAutomaticCalculate = false; //能源信息是否支持前端半自动计算能耗值从而解析获取补能耗信息
        public boolean supportFullyAutomaticCalculate = false; //能源信息是否支持前端全自动计算能耗值从而解析获取补能耗信息
        public boolean supportTerminalChargerRecommend = false; //能源信息是否支持终端能源补能推荐，区分偶行的停车场快充桩补能补能推荐
        public boolean showSubChargeStationPoiOrLabel = false; //能源信息是否支持展示沿途补能的POInfo信息或者补能Label信息
        public boolean supportAlongRouteCalculate = true; //能源信息是否支持沿途计算补能耗信息

        public NewEnergyCapabilityBean() {
        }

        @Override
        public String toString() {
            return "NewEnergyCapabilityBean{" +
                    "setEvTableToPanGu=" + setEvTableToPanGu +
                    ", showLowPowerTips=" + showLowPowerTips +
                    ", showChargerRadar=" + showChargerRadar +
                    ", canShowRangeCircleOnMap=" + canShowRangeCircleOnMap +
                    ", searchCategoryType=" + searchCategoryType +
                    ", showRemainPowerPercentLabel=" + showRemainPowerPercentLabel +
                    ", supportSemiAutomaticCalculate=" + supportSemiAutomaticCalculate +
                    ", supportFullyAutomaticCalculate=" + supportFullyAutomaticCalculate +
                    ", supportTerminalChargerRecommend=" + supportTerminalChargerRecommend +
                    ", showSubChargeStationPoiOrLabel=" + showSubChargeStationPoiOrLabel +
                    ", supportAlongRouteCalculate=" + supportAlongRouteCalculate +
                    '}';
        }
    }
}
