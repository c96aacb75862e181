/*
 * Builds a dashboard map panel that can float as its own window. On construction it inflates a
 * layout holding a map container, a lane-line view and a road-name label, prepares fixed window
 * layout params, and binds the shared map view from MapViewManager. bindMapView sets up the map
 * each time it runs (north-up, zoom, traffic, day/night style, location icon chosen by GPS state).
 * It hands the map to the container only while mapAdded is false. onDetachedFromWindow clears that
 * flag so the next attach adds the map again, and callers push guidance data in through the update
 * methods.
 */
package com.tencent.wecarnavi.dashboard.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapController;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.LaneLineLayout;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class MapAutoDashBoardMapView extends LinearLayout {
    public static final String TAG = MapAutoDashBoardMapView.class.getSimpleName();

    /** 最外层容器 */
    private View rootView;

    /** 地图容器*/
    private FrameLayout mapContainer;

    /** 当前地图是否已经绑定 */
    private boolean mapAdded = false;

    /** 车道线布局 **/
    private LaneLineLayout laneLineLayout;

    /** 道路名 **/
    private TextView roadNameView;

    /**
     * Built once in setupViews and returned as is by getWindowLayoutParams; the view itself does
     * not apply these params.
     */
    private WindowManager.LayoutParams windowLayoutParams;

    public MapAutoDashBoardMapView(Context context) {
        super(context);
        init(context);
    }

    public MapAutoDashBoardMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapAutoDashBoardMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the map could not be added at construction (no map view yet) or the view was detached
        // since, attaching retries the bind; otherwise the flag skips it.
        if (!mapAdded) {
            bindMapView(rootView);
        }
    }

    private void init(Context context) {
        setupViews(context);
    }

    private void setupViews(Context context) {
        if (windowLayoutParams == null) {
            windowLayoutParams = new WindowManager.LayoutParams();
            // A non-focusable, translucent system-alert window of a fixed 648 x 548 pixels,
            // right-aligned when NaviConfig.dashboardOnRight is set and centred otherwise.
            windowLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            windowLayoutParams.format = PixelFormat.TRANSLUCENT;
            windowLayoutParams.width = 648;
            windowLayoutParams.height = 548;

            if (NaviConfig.dashboardOnRight) {
                windowLayoutParams.gravity = Gravity.RIGHT;
            }
            else {
                windowLayoutParams.gravity = Gravity.CENTER;
            }
        }

        // 实例化根视图
        if (rootView == null) {
            // Inflating with this as the root attaches the layout into this LinearLayout, and
            // LayoutInflater then returns the root, so rootView refers to this view.
            rootView = LayoutInflater.from(context).inflate(R.layout.map_skin_auto_map_layout, this);
            rootView.setFocusableInTouchMode(true);

            // 车道线布局
            laneLineLayout = rootView.findViewById(R.id.map_auto_rg_lane_line);
            roadNameView = rootView.findViewById(R.id.map_auto_rg_road_name);

            // 初始状态隐藏
            laneLineLayout.setVisibility(GONE);
        }

        // Runs on every setupViews call, even when the views were already inflated, so the map
        // settings are applied again.
        bindMapView(rootView);
    }

    private void bindMapView(View rootView) {
        // When the manager has no map view yet, nothing is configured or added and mapAdded stays
        // false, leaving the retry to onAttachedToWindow.
        MapView mapView = MapViewManager.getInstance().getMapView();
        LogUtils2.logError(TAG, "mapView = " + mapView);

        if (mapView != null) {
            MapController map = mapView.getMap();
            // 设置地图N状态
            map.setNorthUpMode(true);
            // 放大地图
            map.setZoomLevel(NaviCore.getMapConfig().getZoomLevel());
            // 设置开关
            map.setSwitches(false, false);
            // 显示路况
            map.showTraffic(true, true);
            // 发生偏移
            map.setOffsetEnabled(true);
            // 日晚样式
            int day = NaviCore.getSkinManager().getCurrentStyle() == SkinStyle.day ? 0 : 1;
            map.setDayNightStyle(day);
            mapView.setZOrderMediaOverlay(true);

            // 1：GPS可用，2：GPS不可用
            boolean gpsAvailable = TNGeoLocationManager.getInstance().isGpsAvailable();
            map.setLocationIconMode(gpsAvailable ? 1 : 2);
            LogUtils2.logFormat(TAG, "gpsAvailable = " + gpsAvailable+"  getCurrentStyle="+NaviCore.getSkinManager().getCurrentStyle(), new Object[0]);

            // Resumed on every bind, including repeated binds on reattach.
            mapView.onResume();
        }

        // 添加地图View
        if (!mapAdded && mapView != null) {
            mapContainer = (FrameLayout) rootView.findViewById(R.id.map_skin_auto_dashboard);
            ViewGroup.LayoutParams mapViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            MapViewManager.getInstance().addMapView(mapContainer, mapView, mapViewLayoutParams, 0);
            mapAdded = true;
        }
    }

    public WindowManager.LayoutParams getWindowLayoutParams() {
        return windowLayoutParams;
    }

    /**
     * The cast requires the lane layout's parent in the inflated layout to be a FrameLayout;
     * otherwise it throws ClassCastException. Lanes show only when visible is true and the array
     * holds 1 to 8 entries: 7 or 8 lanes are left-aligned with the lane margin, and 1 to 6 are
     * centred horizontally. For example, 4 lanes are centred, 7 lanes sit at the left margin, and
     * null or 9 lanes hide the view. The params object is changed in place.
     */
    public void updateLaneLine(boolean visible, int[] laneLine) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) laneLineLayout.getLayoutParams();
        int count = 0;
        if (laneLine != null) {
            count = laneLine.length;
        }

        LogUtils2.log(TAG, "visible = " + visible + ", laneLine = " + formatLanes(laneLine));
        if (visible && count > 0 && count <= 8) {
            if (count > 6) {
                layoutParams.gravity = Gravity.NO_GRAVITY;
                layoutParams.setMargins(ResourceUtils.getDimen(R.dimen.sdk_rg_lane_line_marginLeft), ResourceUtils.getDimen(R.dimen.sdk_rg_common_margin), 0,0);
            } else {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.setMargins(0, ResourceUtils.getDimen(R.dimen.sdk_rg_common_margin), 0, 0);
            }
            laneLineLayout.showLanes(true, laneLine);
        } else {
            laneLineLayout.showLanes(false, null);
        }
    }

    public void updateTurnInfo(String nextRoadName, String turnDis, String turnIconResName) {
        LogUtils2.log(TAG, "mNextRoadName = " + nextRoadName + ", mTurnDis = " + turnDis + ", mTurnIconResName = " + turnIconResName);

        // Only the road name reaches the screen; the turn distance is logged.
        ResourceUtils.getResIdByName(turnIconResName);
        roadNameView.setText(nextRoadName);
    }

    public void updateRemainInfo(int disInt, int timeIntSecond) {
        // Logs the raw metres and seconds; no view is changed here.
        LogUtils2.log(TAG, "distance = " + disInt + ", time = " + timeIntSecond);
        StringUtils.formatDistance(disInt, StringUtils.UnitLangEnum.ZH);
        StringUtils.formatTime(timeIntSecond, StringUtils.UnitLangEnum.ZH);
        LogUtils2.log(TAG, "reaminDisStr = " + disInt + ", remainTimeStr = " + timeIntSecond);
    }

    public void clearState() {
    }

    /** 格式化车道线 **/
    private String formatLanes(int[] lanes) {
        if (lanes == null) {
            return "null";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int lane : lanes) {
            sb.append(lane);
            sb.append(",");
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the flag makes the next onAttachedToWindow rebind and add the map again.
        mapAdded = false;
    }
}
