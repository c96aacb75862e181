package com.tencent.mapsdk2.api.models.enums;

/**
 * 字体大小
 */
public final class FontSizeType {
    /**
     * 正常
     */
    public static final int MF_NORMAL = 0;
    /**
     * 大
     */
    public static final int MF_LARGE = 1;
    /**
     * 特大
     */
    public static final int MF_HUGE = 2;
    /**
     * 小
     */
    public static final int MF_SMALL = 3;
    /**
     * 彻底隐藏
     */
    public static final int MF_HIDE = 5;
}
