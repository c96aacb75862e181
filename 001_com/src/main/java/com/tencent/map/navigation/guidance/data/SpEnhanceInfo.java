package com.tencent.map.navigation.guidance.data;

/**
 * Special enhanced guidance: its type and the text to display.
 */
public class SpEnhanceInfo {
    public int type;
    public String displayText;
}
