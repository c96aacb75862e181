package com.tencent.mapsdk2.api.models.enums;

/**
 * Not final, so these codes can be reassigned at runtime; deprecated entries keep their numbers.
 */
public class HostUrlType {
    /**
     * mobile 正式环境
     * LBS版本
     */
    public static int Mobile_Online = 0;

    /**
     * 用于发版本前的内测
     * LBS版本
     */
    @Deprecated
    public static int Mobile_Test = 1;

    /**
     * 自动驾驶 正式环境
     */
    public static int Auto_Online = 2;

    /**
     * 自动驾驶 测试环境
     */
    @Deprecated
    public static int Auto_Test = 3;

    /**
     * openSDK 环境
     */
    public static int OpenSDK_Online = 4;
}
