/*
 * Draws a walking route as a route line whose fill and outline are transparent, so only its arrow
 * texture shows. The arrow spacing comes from a constant or from a stored override.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer;

import android.content.Context;
import android.graphics.Color;

import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineColorOptions;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.List;

/**
 * 停车点步行路线线层
 */
public class ParkWalkRouteLineLayer extends BaseCustomLayer {

    private static final String TAG = "ParkWalkRouteLineLayer";

    private static final float WALK_ROUTE_WIDTH = 24.5f;

    /**
     * 步行路线箭头间距
     */
    private static final int WALK_ROUTE_ARROW_SPACE = 35;

    /**
     * Returns the stored integer override only when the stored boolean switch is true, with that
     * integer defaulting to 35; otherwise it returns 35 directly, so the override has no effect
     * while the switch is off.
     */
    private int getArrowSpace() {
        final Context context = AppUtils.getContext();
        final Boolean switchEnable = (Boolean) LocalDataStoreUtils.getSP(context,
                "key_switch_enable_config_park_walk_arrow_space", Boolean.class, false);
        if (switchEnable) {
            final Integer debugValue = (Integer) LocalDataStoreUtils.getSP(context,
                    "key_value_config_park_walk_arrow_space", Integer.class, WALK_ROUTE_ARROW_SPACE);
            TLog.d(TAG, "getArrowSpace: debug enable, value=" + debugValue);
            return debugValue;
        } else {
            return WALK_ROUTE_ARROW_SPACE;
        }
    }

    @Override
    public String getLayerType() {
        return "ParkWalkRoute";
    }

    public void showWalkRoute(List<GeoCoordinate> pts) {
        // A null or empty list clears the route instead of adding a line with no points.
        if (pts == null || pts.isEmpty()) {
            TLog.d(TAG, "showWalkRoute: pts empty, clear");
            clearWalkRoute();
            return;
        }
        // The base layer's clear() runs before adding, the same call clearWalkRoute makes, so each
        // call starts from the state clearWalkRoute produces.
        clear();
        RoutelineColorOptions option = new RoutelineColorOptions();
        option.setCoordinates(pts);
        option.setColor(Color.TRANSPARENT);
        option.setStrokeColor(Color.TRANSPARENT);
        option.setWidth(WALK_ROUTE_WIDTH);
        Routeline routeLine = addRouteLine(option);
        // Arrow styling is skipped when addRouteLine returns null.
        if (routeLine != null) {
            routeLine.setOnTop(true);
            routeLine.setArrowSpace(getArrowSpace());
            routeLine.setArrowTexture(ScoutBusinessBitmapFactory.Builder
                    .with(R.drawable.ic_free_track_dash_arrow).buildDescriptor());
            routeLine.setArrowVisible(true);
        }
    }

    public void clearWalkRoute() {
        clear();
    }
}
