/*
 * Removes in place every element whose sceneType lies between 280 and 285 inclusive from the
 * markers, bubbles, areas, lines and tips lists of a RouteExplainInfo, unless the static flag has
 * been set true through the setter at the end. The flag starts false, so those elements are
 * removed until the setter is called. The events list is only logged, and the same object is
 * returned.
 */
package com.tencent.wecarnavi.business.scene.utils;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.RouteExplainArea;
import com.tencent.pangu.mapbase.RouteExplainBubble;
import com.tencent.pangu.mapbase.RouteExplainEventMarker;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainLine;
import com.tencent.pangu.mapbase.RouteExplainMarker;
import com.tencent.pangu.mapbase.RouteExplainTips;

import java.util.ArrayList;

public class RouteExplainFilterUtils {

    private static final String TAG = "RouteExplainFilterUtils";

    /**
     * Defaults to false and is read on each predicate call, so a change affects only filter calls
     * made after it.
     */
    private static boolean sIsBMW;

    /**
     * 非BMW时移除sceneType在280到285之间的元素
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static RouteExplainInfo filterRouteExplainInfo(RouteExplainInfo explainInfo) {
        if (explainInfo == null) {
            return null;
        }

        if (explainInfo.markers != null) {
            TLog.d(TAG, "handleFilterRouteExplain, marker = ", explainInfo.markers);
            explainInfo.markers.removeIf(marker -> filterBMWSceneType(marker.sceneType));
        }

        if (explainInfo.bubbles != null) {
            TLog.d(TAG, "handleFilterRouteExplain, bubbles = ", explainInfo.bubbles);
            explainInfo.bubbles.removeIf(bubble -> filterBMWSceneType(bubble.sceneType));
        }

        if (explainInfo.areas != null) {
            TLog.d(TAG, "handleFilterRouteExplain, areas = ", explainInfo.areas);
            explainInfo.areas.removeIf(area -> filterBMWSceneType(area.sceneType));
        }

        if (explainInfo.lines != null) {
            TLog.d(TAG, "handleFilterRouteExplain, lines = ", explainInfo.lines);
            explainInfo.lines.removeIf(line -> filterBMWSceneType(line.sceneType));
        }

        if (explainInfo.tips != null) {
            TLog.d(TAG, "handleFilterRouteExplain, tips:", explainInfo.tips);
            explainInfo.tips.removeIf(tips -> filterBMWSceneType(tips.sceneType));
        }

        // events只打印日志，不过滤
        if (explainInfo.events != null) {
            TLog.d(TAG, "handleFilterRouteExplain, events:", explainInfo.events);
        }
        return explainInfo;
    }

    private static boolean filterBMWSceneType(int sceneType) {
        // Example: sceneType 282 with the flag false returns true, so the element is removed. With
        // the flag true, or for 286, it returns false and the element stays.
        return !sIsBMW && (sceneType >= 280 && sceneType <= 285);
    }

    public static void setIsBMW(boolean isBMW) {
        sIsBMW = isBMW;
    }
}
