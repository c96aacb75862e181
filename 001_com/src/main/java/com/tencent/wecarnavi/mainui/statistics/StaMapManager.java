/*
 * Reports map zoom, pan and full-view statistics by listening to MapOperationMonitor as a lazily
 * created singleton, which registers itself on the first getInstance call. Callers set uiStack to
 * say which screen is showing, and may call markZoomPending just before an operation. The next
 * zoom, move or full-view callback then reports the variant id with a trailing 1 and clears the
 * flag. Zoom callbacks always report 1011 first, then a screen-specific id with the zoom level and
 * direction; that second report is skipped when no id applies.
 */
package com.tencent.wecarnavi.mainui.statistics;

import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.compositeui.map.operation.MapOperationMonitor;
import com.tencent.wecarnavi.navisdk.compositeui.map.operation.MapOperationListener;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.utils.common.ScreenUtils;

import java.util.HashMap;

public class StaMapManager implements MapOperationListener {

    /**
     * Set by markZoomPending and cleared by the next zoom or move callback that reads it;
     * onFullViewChanged clears it only when uiStack is RG.
     */
    private boolean zoomPending = false;

    /**
     * Null until setUiStack is called; while null, zooms report only 1011 and full-view changes
     * report nothing.
     */
    private UIStackName uiStack;

    public enum UIStackName {
        HOME,
        RG,
        MUTILROUTE,
        POIMAP
    }

    /**
     * Registration happens in the constructor, so no callbacks arrive before the first getInstance
     * call creates the instance.
     */
    private StaMapManager() {
        MapOperationMonitor.getInstance().addListener(this);
    }

    public static StaMapManager getInstance() {
        return StaMapManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which the JVM does
     * once, on the first getInstance call.
     */
    static class StaMapManagerHolder {
        private static final StaMapManager INSTANCE = new StaMapManager();
    }

    public void setUiStack(UIStackName uiStack) {
        this.uiStack = uiStack;
    }

    /**
     * Marks the next map operation so that its report uses the pending-variant id.
     */
    public void markZoomPending(){
        zoomPending = true;
    }

    @Override
    public void onZoomIn(int zoomLevel) {
        NaviSdk.getStatistics().report("home", "1011");
        HashMap<String, String> params = new HashMap<>();
        params.put("zoomlevel", ""+zoomLevel);
        params.put("type", "zoomIn");

        // Empty means no screen-specific report. For example, a pending zoom on HOME with home
        // state active gives 10841; the same zoom without the flag gives 1084.
        String id = "";
        // A pending zoom has ids only for HOME and RG; POIMAP and MUTILROUTE then report nothing
        // beyond 1011, but the flag is still cleared.
        if (zoomPending) {
            zoomPending = false;
            if (UIStackName.HOME.equals(uiStack)) {
                if (NaviSdk.getHomeState().isActive()) {
                    id = "10841";
                } else {
                    id = "10831";
                }
            } else if (UIStackName.RG.equals(uiStack)) {
                id = "10851";
            }
        } else if (uiStack != null) {
            switch (uiStack) {
                case HOME:
                    if (NaviSdk.getHomeState().isActive()) {
                        id = "1084";
                    } else {
                        id = "1083";
                    }
                    break;
                case RG:
                    id = "1085";
                    break;

                case POIMAP:
                    id = "1088";
                    break;

                case MUTILROUTE:
                    id = "1087";
                    break;
                default:
                    break;

            }
        }

        // params carries the zoom level as a decimal string, for example "12", plus the type
        // zoomIn.
        if (!TextUtils.isEmpty(id)) {
            NaviSdk.getStatistics().report("home", id, params);
        }
    }

    /**
     * Chooses ids exactly as onZoomIn does; only the type parameter differs.
     */
    @Override
    public void onZoomOut(int zoomLevel) {
        NaviSdk.getStatistics().report("home", "1011");
        HashMap<String, String> params = new HashMap<>();
        params.put("zoomlevel", "" + zoomLevel);
        params.put("type", "zoomOut");

        String id = "";
        if (zoomPending) {
            zoomPending = false;
            if (UIStackName.HOME.equals(uiStack)) {
                if (NaviSdk.getHomeState().isActive()) {
                    id = "10841";
                } else {
                    id = "10831";
                }
            } else if (UIStackName.RG.equals(uiStack)) {
                id = "10851";
            }
        } else if (uiStack != null) {
            switch (uiStack) {
                case HOME:
                    if (NaviSdk.getHomeState().isActive()) {
                        id = "1084";
                    } else {
                        id = "1083";
                    }
                    break;
                case RG:
                    id = "1085";
                    break;

                case POIMAP:
                    id = "1088";
                    break;

                case MUTILROUTE:
                    id = "1087";
                    break;
                default:
                    break;

            }
        }

        if (!TextUtils.isEmpty(id)) {
            NaviSdk.getStatistics().report("home", id, params);
        }

    }

    @Override
    public void onMapMoved(int moveDistance, int moveOffsetX, int moveDistanceN, int moveOffsetY) {
        if (zoomPending) {
            zoomPending = false;
            NaviSdk.getStatistics().report("dia", "10761");
        } else {
            NaviSdk.getStatistics().report("dia", "1076");
        }

        // Offsets arrive in pixels and are converted to dp before reporting; the distances are
        // reported unchanged.
        int move = ScreenUtils.pxToDp(moveOffsetX);
        HashMap<String, String> params = new HashMap<>();
        params.put("distance", "" + moveDistance);
        params.put("move_dp", "" + move);
        NaviSdk.getStatistics().report("dia", "1077", params);

        int move_n = ScreenUtils.pxToDp(moveOffsetY);
        HashMap<String, String> params_n = new HashMap<>();
        params_n.put("distance", "" + moveDistanceN);
        params_n.put("move_dp", "" + move_n);
        NaviSdk.getStatistics().report("dia", "1078", params_n);
    }

    @Override
    public void onFullViewChanged(boolean isFullView) {
        // Only RG reports full-view changes; on other screens the pending flag stays set for a
        // later operation.
        if (UIStackName.RG.equals(uiStack)) {
            String id = "";
            if (zoomPending) {
                id = "10871";
            } else {
                id = "1164";
            }
            zoomPending = false;
            HashMap<String, String> params = new HashMap<>();
            params.put("fullview", String.valueOf(isFullView));
            NaviSdk.getStatistics().report("home", id, params);
        }

    }
}
