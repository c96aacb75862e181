/*
 * Gathers zoom constants as plain fields: type strings in hd_ and sd_ families, guide types 0 and
 * 1, and handler states 0 to 2. FenriZaStatus's defaults, guide type 0 and handler status 1, equal
 * GUIDE_TYPE_SD and Stop.
 */
package com.tencent.pangu.fendaren.api.scale;

public interface FenriZaDefine {
    /**
     * 智能放大的放大类型
     */
    class ScaleType {
        /**
         * Values are compared as strings, so a scaleType matches a constant only by exact,
         * case-sensitive text.
         */
        public static final String HD_MAGIC = "hd_magic";
        public static final String HD_TUNNEL_INTERSECTION = "hd_tunnel_intersection";
        public static final String HD_INTERSECTION = "hd_intersection";
        public static final String HD_ROUNDABOUT = "hd_roundabout";
        public static final String HD_TUNNEL = "hd_tunnel";
        public static final String HD_TOLLGATE = "hd_tollgate";
        public static final String HD_DEFAULT = "hd_default";
        public static final String HD_SD_HD_SWITCH = "hd_sd_hd_switch";
        public static final String SD_MAGIC = "sd_magic";
        public static final String SD_CURVE = "sd_curve";
        public static final String SD_INTERSECTION = "sd_intersection";
        public static final String SD_START_UP = "sd_start_up";
        public static final String SD_VOICE_SYNC = "sd_voice_sync";
        public static final String SD_TRAFFIC_EVENT = "sd_traffic_event";
        public static final String SD_DESTINATION = "sd_destination";
        public static final String SD_INDOOR = "sd_indoor";
        public static final String SD_COMPANION = "sd_companion";
        public static final String SD_FREE = "sd_free";
    }

    /**
     * 智能放大的识别类型
     */
    class GuideType {
        /**
         * 非HD状态
         */
        public static final int GUIDE_TYPE_SD = 0;
        /**
         * HD状态
         */
        public static final int GUIDE_TYPE_HD = 1;
    }

    /**
     * Magic状态枚举
     */
    class HandlerStatus {
        /**
         * 状态启动
         */
        public static final int Start = 0;
        /**
         * 状态停止
         */
        public static final int Stop = 1;
        /**
         * 状态动画中
         */
        public static final int Animation = 2;
    }
}
