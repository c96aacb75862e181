/*
 * Int codes for language selection; GlobalConfig.languageType starts at SIMPLIFIED_CHINESE, which
 * is 1, while DEFAULT is 0.
 */
package com.tencent.map.nerdapi.api;

public class LanguageType {
    public static final int DEFAULT = 0;
    public static final int ENGLISH = 3;
    public static final int PORTUGUESE = 4;
    public static final int SIMPLIFIED_CHINESE = 1;
    public static final int TRADITIONAL_CHINESE = 2;

    public LanguageType() {
    }
}
