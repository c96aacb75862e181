/*
 * Static helpers for a POI panel: they map an integer POI type to a display label, test for the
 * weather type, and decide whether the panel is visible from two flags, logging each decision.
 */
package app.elnenia;

import com.tencent.navicommon.log.TLog;

/**
 * 长续航工具类
 */
public class ElneNiaHelper {

    /**
     * 根据Poi类型获取名称
     */
    public static String getPoiTypeName(int poiType) {
        // Types 0 to 3 each get a fixed Chinese label; any other value, negatives included, yields
        // the empty string rather than null.
        switch (poiType) {
            case 0:
                return "充电站";
            case 1:
                return "服务区";
            case 2:
                return "加油站";
            case 3:
                return "天气";
            default:
                return "";
        }
    }

    /**
     * 判断是否是天气类型
     *
     * @param poiType Poi类型
     * @return true 如果是天气类型
     */
    public static boolean isWeatherType(int poiType) {
        // Matches the same value that getPoiTypeName labels as weather.
        return poiType == 3;
    }

    /**
     * 判断是否应该显示面板
     *
     * @param hasRouteSummaryInfo 是否有路段信息
     * @param isOnline            当前是否在线
     * @return true时显示面板
     */
    public static boolean shouldShowPanel(boolean hasRouteSummaryInfo, boolean isOnline) {
        boolean shouldShow = hasRouteSummaryInfo && isOnline;
        // Both flags must be true; the log prints the route-summary flag under the label
        // hasSignal, so search logs by that label.
        TLog.d("ElneNiaAssistantHelper",
                "shouldShowPanel: hasSignal=" + hasRouteSummaryInfo +
                        ", isOnline=" + isOnline +
                        ", result=" + shouldShow);
        return shouldShow;
    }

}
