/*
 * Groups integer codes for location filtering and positioning modes into two nested interfaces,
 * whose fields are implicitly public static final.
 */
package com.tencent.navicommon.service.adapter.constant;

/**
 * 定位相关常量
 */
public interface LocationConstants {

    interface FilterType {
        /**
         * 不过滤
         */
        int FILTER_NONE = 0;
        /**
         * 定频过滤，实现旧版本baseNav定频过滤的逻辑
         */
        int FILTER_FIXED_FRAME_RATE = 1;
    }

    /**
     * Mode codes run from 1 to 6 for the live sources, with 98 and 99 set apart, so any check for
     * a contiguous range must treat those two separately.
     */
    interface LocationMode {
        /**
         * GNSS模式定位
         */
        int LOCATION_MODE_GNSS = 1;
        /**
         * GNSS+车速 定位
         */
        int LOCATION_MODE_GNSS_SPEED = 2;
        /**
         * DR纯航位推算定位
         */
        int LOCATION_MODE_DR = 3;
        /**
         * 前视位置融合模式定位
         */
        int LOCATION_MODE_FUSION_VISION = 4;
        /**
         * 第三方前视位置融合定位
         */
        int LOCATION_MODE_THIRD_VISION = 5;
        /**
         * 手机内置RTK模式定位（GNSS+车速）
         */
        int LOCATION_MODE_PHONE_RTK = 6;
        /**
         * 自驾回灌模式
         */
        int LOCATION_MODE_PLAYBACK = 99;
        /**
         * 融合定位上cod阶段的模式
         */
        int LOCATION_MODE_BMW_COD = 98;
    }
}
