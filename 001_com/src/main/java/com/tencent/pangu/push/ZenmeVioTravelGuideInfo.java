package com.tencent.pangu.push;

/**
 * 车机地图同步，联程信息
 */
public class ZenmeVioTravelGuideInfo {
    public String guideId = ""; // 联城ID

    public String travelGuideName = ""; // 联城名

    public String timestamp = ""; // 时间戳

    /**
     * Holds either a uid or an ssid, and the field itself does not say which one.
     */
    public String fromSource = ""; // 同步源 uid 或者 ssid
}
