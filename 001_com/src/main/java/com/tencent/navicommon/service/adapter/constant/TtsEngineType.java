/*
 * Enumerates speech engine kinds, each carrying a fixed integer code, with UNKNOWN at -1.
 */
package com.tencent.navicommon.service.adapter.constant;

/**
 * tts引擎种类
 */
public enum TtsEngineType {
    /**
     * 未知
     */
    UNKNOWN(-1),

    /**
     * 讯飞高清
     */
    XF_HD(0),
    /**
     * 志频经典
     */
    ZHIPING_CLASSIC(1);

    private final int value;

    TtsEngineType(int value){
        this.value = value;
    }

    /**
     * Returns the stored code, which differs from ordinal(); for example, XF_HD has ordinal 1 but
     * value 0.
     */
    public int getValue() {
        return value;
    }
}
