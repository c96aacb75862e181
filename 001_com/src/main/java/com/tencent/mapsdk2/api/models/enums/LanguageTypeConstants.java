package com.tencent.mapsdk2.api.models.enums;

/**
 * 语言类型
 */
public class LanguageTypeConstants {

    /**
     * 无
     */
    public final static int LANGUAGE_NONE = 0;

    /**
     * 中文：zh-CN{@link java.util.Locale#SIMPLIFIED_CHINESE}
     */
    public final static int LANGUAGE_CN = 1;

    /**
     * 中文：zh-TW{@link java.util.Locale#TRADITIONAL_CHINESE}
     */
    public final static int LANGUAGE_TC = 2;

    /**
     * 英语：en-US{@link java.util.Locale#US}
     */
    public final static int LANGUAGE_EN = 3;

    /**
     * 葡萄牙语：pt-BR
     */
    public final static int LANGUAGE_PT = 4;
}
