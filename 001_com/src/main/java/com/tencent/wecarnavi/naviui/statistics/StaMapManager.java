/*
 * Reports map zoom, pan and full-view statistics to StatisticsReporter. The singleton registers
 * itself as the map operation listener when first created. Callers set stackName to the current
 * screen and may raise pendingFlag. The next zoom, move or full-view event clears pendingFlag and
 * reports a variant code that ends in 1. Zoom and full-view events go under "home", and move
 * events go under "dia", each with a parameter map.
 */
package com.tencent.wecarnavi.naviui.statistics;

import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.compositeui.map.operation.MapOperationListener;
import com.tencent.wecarnavi.navisdk.compositeui.map.operation.MapOperationMonitor;
import com.tencent.wecarnavi.navisdk.api.mapstate.MapStateManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsReporter;
import com.tencent.wecarnavi.navisdk.utils.common.DisplayUtils;

import java.util.HashMap;

/**
 * 地图缩放、移动、全览操作的统计上报。
 */
public final class StaMapManager implements MapOperationListener {
    /**
     * Screens whose zoom events get their own codes; each one maps to a code in the switch of
     * onZoomIn and onZoomOut.
     */
    public enum UIStackName {
        HOME, RG, MUTILROUTE, POIMAP
    }

    /**
     * One-shot marker: the next onZoomIn, onZoomOut, onMapMoved, or onFullViewChanged in RG resets
     * it to false, even if no code is reported for the current screen.
     */
    public boolean pendingFlag = false;
    /**
     * While null, zoom events report only the generic 1011 and full-view changes report nothing.
     */
    public UIStackName stackName;

    /**
     * The instance is built when getInstance is first called, and that is also when registration
     * happens.
     */
    public static final class InstanceHolder {
        private static final StaMapManager instance = new StaMapManager();

        public static StaMapManager getInstance() {
            return instance;
        }
    }

    /**
     * Assigns the monitor's single listener field, so any listener set there before is replaced.
     */
    private StaMapManager() {
        // 注册为地图操作回调
        MapOperationMonitor.Holder.getInstance().listener = this;
    }

    /**
     * Always reports 1011, then picks a screen-specific code. Example: pendingFlag true on POIMAP
     * leaves tmp empty, so only 1011 is sent, but the flag is still cleared.
     */
    @Override
    public final void onZoomIn(int nZoomLevel) {
        StatisticsReporter.getInstance().report("home", "1011");
        HashMap<String, String> map = new HashMap<>();
        map.put("zoomlevel", String.valueOf(nZoomLevel));
        map.put("type", "zoomIn");
        String tmp = "";
        if (pendingFlag) {
            pendingFlag = false;
            if (UIStackName.HOME.equals(stackName)) {
                // The code depends on whether MapStateManager is active: 10841/1084 if it is,
                // 10831/1083 if not.
                if (MapStateManager.getInstance().isActive()) {
                    tmp = "10841";
                } else {
                    tmp = "10831";
                }
            } else if (UIStackName.RG.equals(stackName)) {
                tmp = "10851";
            }
        } else {
            if (stackName != null) {
                switch (stackName) {
                    case HOME:
                        if (MapStateManager.getInstance().isActive()) {
                            tmp = "1084";
                        } else {
                            tmp = "1083";
                        }
                        break;
                    case RG:
                        tmp = "1085";
                        break;
                    case MUTILROUTE:
                        tmp = "1087";
                        break;
                    case POIMAP:
                        tmp = "1088";
                        break;
                }
            }
        }
        // An empty tmp means no code applies to this screen, so the detailed report is skipped.
        if (!TextUtils.isEmpty(tmp)) {
            StatisticsReporter.getInstance().reportWithParams("home", tmp, map);
        }
    }

    /**
     * Uses the same code choice as onZoomIn; only the "type" param differs.
     */
    @Override
    public final void onZoomOut(int nZoomLevel) {
        StatisticsReporter.getInstance().report("home", "1011");
        HashMap<String, String> map = new HashMap<>();
        map.put("zoomlevel", String.valueOf(nZoomLevel));
        map.put("type", "zoomOut");
        String tmp = "";
        if (pendingFlag) {
            pendingFlag = false;
            if (UIStackName.HOME.equals(stackName)) {
                if (MapStateManager.getInstance().isActive()) {
                    tmp = "10841";
                } else {
                    tmp = "10831";
                }
            } else if (UIStackName.RG.equals(stackName)) {
                tmp = "10851";
            }
        } else {
            if (stackName != null) {
                switch (stackName) {
                    case HOME:
                        if (MapStateManager.getInstance().isActive()) {
                            tmp = "1084";
                        } else {
                            tmp = "1083";
                        }
                        break;
                    case RG:
                        tmp = "1085";
                        break;
                    case MUTILROUTE:
                        tmp = "1087";
                        break;
                    case POIMAP:
                        tmp = "1088";
                        break;
                }
            }
        }
        if (!TextUtils.isEmpty(tmp)) {
            StatisticsReporter.getInstance().reportWithParams("home", tmp, map);
        }
    }

    /**
     * Sends three events: a move count (10761 if pending, otherwise 1076), then 1077 with the move
     * time and move distance, then 1078 with the restore time and restore distance. Both distances
     * are converted from px to dp.
     */
    @Override
    public final void onMapMoved(int moveTime, int moveDistance, int restoreTime, int restoreDistance) {
        if (pendingFlag) {
            pendingFlag = false;
            StatisticsReporter.getInstance().report("dia", "10761");
        } else {
            StatisticsReporter.getInstance().report("dia", "1076");
        }

        int distance = DisplayUtils.pxToDp(moveDistance);
        HashMap<String, String> map = new HashMap<>();
        map.put("distance", String.valueOf(moveTime));
        map.put("move_dp", String.valueOf(distance));
        StatisticsReporter.getInstance().reportWithParams("dia", "1077", map);

        distance = DisplayUtils.pxToDp(restoreDistance);
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("distance", String.valueOf(restoreTime));
        map2.put("move_dp", String.valueOf(distance));
        StatisticsReporter.getInstance().reportWithParams("dia", "1078", map2);

    }

    /**
     * Reported only in route guidance. pendingFlag stays set on other screens until a later event
     * consumes it.
     */
    @Override
    public final void onFullViewChanged(boolean isFullView) {
        if (UIStackName.RG.equals(stackName)) {
            String tmp = "";
            if (pendingFlag) {
                tmp = "10871";
                pendingFlag = false;
            } else {
                tmp = "1164";
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("fullview", String.valueOf(isFullView));
            StatisticsReporter.getInstance().reportWithParams("home", tmp, map);
        }
    }
}
