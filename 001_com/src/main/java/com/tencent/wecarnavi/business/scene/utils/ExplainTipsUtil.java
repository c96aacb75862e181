/*
 * Holds static helpers for the route explanation tips of a RouteExplainInfo: two filters that
 * replace explainInfo.tips with a new list, a lookup that runs the priority filter and then picks
 * the global tip, and predicates that sort an integer sceneType by comparing it with fixed codes.
 * The filters change the passed object and return nothing, so callers read the reduced list from
 * explainInfo.tips afterwards. The scene-type filter keeps only tips accepted by
 * isAvoidInNaviMode. The priority filter keeps one tip per route plus one global tip.
 */
package com.tencent.wecarnavi.business.scene.utils;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainTips;

import java.util.ArrayList;
import java.util.HashMap;

public class ExplainTipsUtil {

    private static final String TAG = "ExplainTipsUtil";
    public static final String GLOBAL_TIP_ROUTE_ID = "global_tip";

    /**
     * Keeps only the non-null tips whose sceneType passes isAvoidInNaviMode and assigns them as a
     * fresh list; explainInfo itself must be non-null. A null or empty tips list is left as it is,
     * and if nothing matches, the field becomes an empty list rather than null.
     */
    public static void filterRouteExplainInfoBySceneType(RouteExplainInfo explainInfo) {
        if (explainInfo.tips == null || explainInfo.tips.isEmpty()) {
            return;
        }
        ArrayList<RouteExplainTips> filterTips = new ArrayList<>();
        for (RouteExplainTips tips : explainInfo.tips) {
            if (tips == null) {
                continue;
            }
            if (isAvoidInNaviMode(tips.sceneType)) {
                // 添加到过滤后的集合
                filterTips.add(tips);
            }
        }
        explainInfo.tips = filterTips;
    }

    /**
     * 过滤规则：
     * 全局Tips和每条路线的Tips都只保留一条，相同的路线（含全局Tips）保留priority值更小的一条
     */
    public static void filterRouteExplainTipsByPriority(RouteExplainInfo explainInfo) {
        if (explainInfo.tips == null || explainInfo.tips.isEmpty()) {
            return;
        }
        TLog.d(TAG, "filterRouteExplainInfo, tips size:" + explainInfo.tips.size());
        // 过滤后的结果集合，routeId为key，RouteExplainTips为value
        RouteExplainTips filterTipsForGlobal = null;
        // Keyed by routeId, with the winning global tip stored under GLOBAL_TIP_ROUTE_ID, so the
        // map holds at most one tip per route plus that global entry.
        HashMap<String, RouteExplainTips> filterTipsMap = new HashMap<>(3);
        for (RouteExplainTips explainTips : explainInfo.tips) {
            if (explainTips == null) {
                continue;
            }
            TLog.d(TAG, "filterRouteExplainInfo, tips, routeId:" + explainTips.routeId +
                    ", sceneType:" + explainTips.sceneType + ", priority:" + explainTips.priority +
                    ", content:" + explainTips.content);

            // 全局Tips
            if (TextUtils.isEmpty(explainTips.routeId)) {
                // Strict less-than means that on equal priority the first global tip seen is kept.
                // Only a winning tip has its routeId rewritten, so a later global tip with a
                // higher priority value keeps its empty or null routeId and is dropped.
                if (filterTipsForGlobal == null || explainTips.priority < filterTipsForGlobal.priority) {
                    // 将routeId替换为GLOBAL_TIP_ROUTE_ID
                    explainTips.routeId = GLOBAL_TIP_ROUTE_ID;
                    filterTipsMap.put(GLOBAL_TIP_ROUTE_ID, explainTips);
                    filterTipsForGlobal = explainTips;
                }
                continue;
            }
            // 非全局Tips，取每条路线的存储值，如果没有或者优先级更高
            RouteExplainTips filterTips = filterTipsMap.get(explainTips.routeId);
            // Example: tips A(priority 3), A(1) and global(2) leave A(1) and the global tip, whose
            // routeId is now GLOBAL_TIP_ROUTE_ID.
            if (filterTips == null || explainTips.priority < filterTips.priority) {
                filterTipsMap.put(explainTips.routeId, explainTips);
            }
        }
        // Element order follows HashMap iteration, not input order. If every entry was null, the
        // result is an empty list.
        explainInfo.tips = new ArrayList<>(filterTipsMap.values());
    }

    /**
     * Runs the priority filter first, which rewrites explainInfo.tips as a side effect. Returns
     * the remaining tip whose routeId is GLOBAL_TIP_ROUTE_ID, otherwise null.
     */
    public static RouteExplainTips getGobalRouteExplainTips(RouteExplainInfo explainInfo) {
        filterRouteExplainTipsByPriority(explainInfo);
        // This empty case is also reached when every input entry was null, because the filter then
        // assigns an empty list.
        if (explainInfo.tips == null || explainInfo.tips.isEmpty()) {
            return null;
        }
        for (RouteExplainTips explainTips : explainInfo.tips) {
            if (explainTips != null && GLOBAL_TIP_ROUTE_ID.equals(explainTips.routeId)) {
                return explainTips;
            }
        }
        return null;
    }

    //*******************************************************
    //process other pangu logic
    //*******************************************************
    public static boolean isNewEnergyWarn(int sceneType) {
        return sceneType == -101;
    }

    public static boolean isNewEnergyError(int sceneType) {
        return sceneType == -102;
    }

    public static boolean isPassClosure(int sceneType) {
        return sceneType == 2 || sceneType == 3 || sceneType == 370;
    }

    public static boolean isPassDifficult(int sceneType) {
        return sceneType == 5 || sceneType == 7 || sceneType == 9 || sceneType == 37 || sceneType == 246 || sceneType == 306;
    }

    public static boolean isHighwayFreeDay(int sceneType) {
        return sceneType == 60;
    }

    public static boolean isEpidemicSituation(int sceneType) {
        return sceneType == 270 || sceneType == 269;
    }

    public static boolean isDestinationClose(int sceneType) {
        // Covers 31 through 48 except 37, which isPassDifficult matches instead.
        return sceneType == 31 || sceneType == 32 || sceneType == 33 || sceneType == 34 || sceneType == 35
                || sceneType == 36 || sceneType == 38 || sceneType == 39 || sceneType == 40 || sceneType == 41
                || sceneType == 42 || sceneType == 43 || sceneType == 44 || sceneType == 45 || sceneType == 46
                || sceneType == 47 || sceneType == 48;
    }

    public static boolean isRoutePreferenceWarn(int sceneType) {
        return  sceneType == 20 || sceneType == 21 || sceneType == 22 || sceneType == 23 || sceneType == 24
                || sceneType == 25 || sceneType == 26;
    }

    public static boolean isTrafficArrivalRelieve(int sceneType) {
        return  sceneType == 225;
    }

    public static boolean isTrafficAvoidable(int sceneType) {
        return  sceneType == 223 || sceneType == 241 || sceneType == 235 || sceneType == 232
                || sceneType == 233 || sceneType == 231 || sceneType == 234;
    }

    public static boolean isSetCarPlate(int sceneType) {
        return  sceneType == 201 || sceneType == 372;
    }

    public static boolean isAvoid(int sceneType) {
        return  sceneType == 0 || sceneType == 1 || sceneType == 4 || sceneType == 6 || sceneType == 8 ||
                sceneType == 10 || sceneType == 207 || sceneType == 208 || sceneType == 210;
    }

    public static boolean isAvoidWater(int sceneType) {
        return sceneType == 304;
    }

    public static boolean isUnableAvoidTurnStraight(int sceneType) {
        return sceneType == 353;
    }

    public static boolean isUnableAvoidTurnRight(int sceneType) {
        return sceneType == 354;
    }

    public static boolean isUnableAvoidTurnLeft(int sceneType) {
        return sceneType == 355;
    }

    public static boolean isUnableAvoidTurnRound(int sceneType) {
        return  sceneType == 356;
    }

    public static boolean isUnableAvoidNoEntry(int sceneType) {
        return  sceneType == 357;
    }

    /**
     * This set decides what filterRouteExplainInfoBySceneType keeps, and every code in it also
     * satisfies isTrafficRestriction.
     */
    public static boolean isAvoidInNaviMode(int sceneCode) {
        if (sceneCode == 203
                || sceneCode == 204
                || sceneCode == 205
                || sceneCode == 206
                || sceneCode == 209
                || sceneCode == 224
                || sceneCode == 226
        ) {
            return true;
        }
        return false;
    }

    public static boolean isTrafficRestriction(int sceneCode) {
        // Accepts every code isAvoidInNaviMode accepts, plus 202 and 211.
        if ((sceneCode >= 202 && sceneCode <= 206)
                || sceneCode == 209
                || sceneCode == 211
                || sceneCode == 224
                || sceneCode == 226
        ) {
            return true;
        }
        return false;
    }
}
