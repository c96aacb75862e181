package com.tencent.mapsdk2.api.models.data;

/**
 * @brief 自动倾斜信息
 */
public class TXAutoSkewInfo {
    /**
     * 倾斜量
     */
    public float skew = -1;
}
