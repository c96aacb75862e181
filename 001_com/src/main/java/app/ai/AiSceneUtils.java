/*
 * Classifies a CraftAiMultiData payload by its scene and select-state strings. Both strings come
 * from poiInfo when it is present, otherwise from summary, and otherwise fall back to an empty
 * string. The boolean helpers compare those strings against fixed literals. The CraftAiMultiData
 * overloads return false for null input, and the String overloads call equals on the literal, so a
 * null scene simply does not match. isSelectPointWithTts also needs poiInfo, to tell whether the
 * current point is the only one or the last one.
 */
package app.ai;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRecommendPoiSummary;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;

public final class AiSceneUtils {

    @NonNull
    public static String getScene(@NonNull CraftAiMultiData aiMultiData) {
        // poiInfo wins whenever it is non-null, even if summary is also set. getSelectState checks
        // in the same order, so scene and select state always come from the same object.
        AiPoiInfo poiInfo = aiMultiData.poiInfo;
        if (poiInfo != null) {
            return poiInfo.scene;
        }

        AiRecommendPoiSummary summary = aiMultiData.summary;
        if (summary != null) {
            return summary.scene;
        }

        return "";
    }

    @NonNull
    public static String getSelectState(@NonNull CraftAiMultiData aiMultiData) {
        if (aiMultiData.poiInfo != null) {
            return aiMultiData.poiInfo.selectState;
        }

        if (aiMultiData.summary != null) {
            return aiMultiData.summary.selectState;
        }

        return "";
    }

    public static boolean isAutoSelect(CraftAiMultiData aiMultiData) {
        // The literal is the receiver of equals, so a null selectState gives false instead of
        // throwing.
        return aiMultiData != null && "auto".equals(getSelectState(aiMultiData));
    }

    public static boolean isSearchOrCheck(CraftAiMultiData aiMultiData) {
        if (aiMultiData == null) {
            return false;
        }
        String scene = getScene(aiMultiData);
        // True for exactly four scenes: search, onway_search, routeplan_with_check and
        // routeplan_auto_check.
        return isOnwaySearchScene(scene) || isRoutePlanCheckScene(scene);
    }

    /**
     * 是否为自动去-方案卡-选中态
     */
    public static boolean isAutoCheck(CraftAiMultiData aiMultiData) {
        return aiMultiData != null && "routeplan_auto_check".equals(getScene(aiMultiData));
    }

    /**
     * 是否为方案卡场景（routeplan_with_check 或 routeplan_auto_check）
     */
    public static boolean isRoutePlanCheck(CraftAiMultiData aiMultiData) {
        return aiMultiData != null && isRoutePlanCheckScene(getScene(aiMultiData));
    }

    public static boolean isRoutePlanCheckScene(String scene) {
        return "routeplan_with_check".equals(scene) || "routeplan_auto_check".equals(scene);
    }

    public static boolean isSearchScene(String scene){
        // Matches only the exact "search" scene, while isOnwaySearchScene also accepts
        // "onway_search".
        return "search".equals(scene);
    }

    public static boolean isOnwaySearch(CraftAiMultiData aiMultiData){
        return aiMultiData != null && isOnwaySearchScene(getScene(aiMultiData));
    }

    public static boolean isOnwaySearchScene(String scene){
        return "search".equals(scene) || "onway_search".equals(scene);
    }

    public static boolean isSelectPointWithTts(CraftAiMultiData aiMultiData) {
        if (aiMultiData == null) {
            return false;
        }
        String scene = getScene(aiMultiData);
        boolean isPoint = isOnwaySearchScene(scene);
        boolean result = false;

        if (isPoint) {
            if (aiMultiData.poiInfo != null) {
                TLog.d("AiSceneUtils", "isSelectPointWithTts: " + aiMultiData.poiInfo.total + " " + aiMultiData.poiInfo.index);
            }
            // Example: total 1 (or 0) gives true; total 5 with index 4 gives true because 5 - 4 ==
            // 1; total 5 with index 2 gives false. Without poiInfo the result stays false even in
            // a search scene.
            if (aiMultiData.poiInfo != null && (aiMultiData.poiInfo.total <= 1 || aiMultiData.poiInfo.total - aiMultiData.poiInfo.index == 1)) {
                result = true;
            }
        }
        return result;
    }
}
