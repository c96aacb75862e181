package com.tencent.wecarnavi.business.constant;

/**
 * 定位常量
 */

public interface LocationConstants {

    /**
     * These mode values are the ones DemoSignalManager.start switches on; it ignores 6, 98 and 99.
     */
    interface LocationMode {
        // GNSS模式
        int LOCATION_MODE_GNSS = 1;

        // GNSS + PhoneSpeed
        int LOCATION_MODE_GNSS_SPEED = 2;

        // DR
        int LOCATION_MODE_DR = 3;

        // GNSS + Vision + Vel + IMU
        int LOCATION_MODE_FUSION_VISION = 4;

        // Third Vision
        int LOCATION_MODE_THIRD_VISION = 5;

        // COD special mode
        int LOCATION_MODE_BMW_COD = 98;

        // 回放模式，不需要依赖定位库的定位信号
        int LOCATION_MODE_PLAYBACK = 99;

        /**
         * Value 6 sits after 98 and 99 in this list, so the numbers do not follow declaration
         * order.
         */
        int LOCATION_MODE_PHONE_RTK = 6;
    }

    interface FilterType {
        int FILTER_NONE = 0;   //无滤波
        int FILTER_FIXED_FRAME_RATE = 1; //定帧率滤波
    }
}
