package com.tencent.pangu.fendaren.api.common;

/**
 * Debug message with a scene type and a free-text info string. The constants are scene type codes
 * in widely spaced blocks: 10000s, 20000s and 30000s.
 */
public class DebugInfoData {
    public int sceneType;
    public String commonInfo;

    public static final int POLAR_ICON_MARKER = 10000;
    public static final int GROUP_ICON_MARKER = 10010;
    public static final int OVERLAY_CONFIG = 20000;

    public static final int SHOW_GEOJSON = 30000;

    /**
     * Leaves sceneType at 0 and commonInfo at null.
     */
    public DebugInfoData(){}

    public DebugInfoData(int sceneType, String commonInfo) {
        this.sceneType = sceneType;
        this.commonInfo = commonInfo;
    }

    @Override
    public String toString() {
        return "DebugInfoData{" +
                "sceneType=" + sceneType +
                ", commonInfo='" + commonInfo + '\'' +
                '}';
    }
}
