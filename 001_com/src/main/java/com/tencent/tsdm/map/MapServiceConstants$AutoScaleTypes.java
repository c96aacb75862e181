package com.tencent.tsdm.map;

/**
 * 自动缩放参数
 *
 */
public enum MapServiceConstants$AutoScaleTypes {
    /**
     * 跟随容器类型调整
     */
    AUTO_BIZ,

    /**
     * 用户自行调整
     */
    MAP_BIZ
}
