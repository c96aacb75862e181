/*
 * Turns weather results from a point search into map markers, built on CustomMarkerLayer. Each
 * WeatherInfo becomes a MarkerGroupOptions holding one icon when selected, or four corner-anchored
 * icons otherwise. Each icon is a bitmap drawn from a WeatherMarkerView. setMarkerConfig hides
 * each new marker, sets its z-index and tags it with a MarkerPoiInfo, and showMarkers then makes
 * the returned markers visible. onMarkerReload reads that tag back to rebuild icons and avoidance
 * flags when selection changes. getLayerType returns "Weather" here, so the "ExtremeWeather"
 * branches only run if a subclass overrides it.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.WeatherMarkerView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 点搜天气图层
 */
public class SearchWeatherMarkerLayer extends CustomMarkerLayer<WeatherInfo> {

    private static final String TAG = "SearchWeatherMarkerLayer";

    /**
     * 判断是否是正常天气
     */
    private boolean isNormalWeather(int statCode) {
        // Codes 0 to 2 count as normal weather; with isExtremeWeather, this decides whether
        // getWeatherBitmapDescriptor draws an icon at all.
        return statCode == 0
                || statCode == 1
                || statCode == 2;
    }

    @Override
    public MarkerOptions getMarkerOptions(final WeatherInfo weatherInfo, int i) {
        // Selection depends only on the layer type, not on the item or index; with type "Weather"
        // it is false, so the four-icon group is built, using the inherited mVisibleMapRect as the
        // visual rect.
        boolean isSelected = "ExtremeWeather".equals(getLayerType());
        TLog.d(TAG, "showMarker, mVisibleMapRect=" + mVisibleMapRect + ", isSelected=" + isSelected + ", pos=" + weatherInfo.pos);
        return createSearchWeatherMarkerOptions(weatherInfo, isSelected, mVisibleMapRect);
    }


    @Override
    public List<Marker> showMarkers(List<WeatherInfo> points) {
        // setMarkerConfig hides every marker it configures, so visibility is switched on here for
        // each non-null marker after the base class returns; a null list is passed through
        // unchanged.
        List<Marker> list = super.showMarkers(points);
        if (list != null) {
            for (Marker marker : list) {
                if (marker != null) {
                    marker.setVisible(true);
                }
            }
        }

        return list;
    }

    @Override
    public int getLayerPriority() {
        // Also the z-index base in setMarkerConfig: 880 * 100 = 88000 for normal weather and 88001
        // for extreme weather, so extreme markers draw above normal ones in this layer.
        return 880;
    }

    @Override
    public String getLayerType() {
        return "Weather";
    }

    @Override
    public void setMarkerConfig(final Marker marker, final WeatherInfo weatherInfo, int i, final MarkerOptions markerOption) {
        marker.setVisible(false);
        marker.setZIndex(isExtremeWeather(weatherInfo.statCode) ? (getLayerPriority() * 100 + 1) : (getLayerPriority() * 100));
        // The tag stores the index, layer type, options and z-index plus the WeatherInfo, which
        // onMarkerReload later reads back through getWeatherInfo to redraw the icons.
        MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(i, getLayerType(), null, markerOption, marker.getZIndex());
        markerPoiInfo.setWeatherInfo(weatherInfo);
        marker.setTag(markerPoiInfo);
        marker.setAvoidLocator(true, false);
        marker.setAllowAvoidOtherMarker(true);
        // Markers are clickable unless the layer type is "ExtremeWeather".
        marker.setClickable(!"ExtremeWeather".equals(getLayerType()));

        if (isNeedScale()) {
            setMarkerScaleParams(marker);
        }
    }

    @Override
    public void onMarkerReload(Marker marker, MarkerOptions currentOption, MarkerPoiInfo markerPoiInfo, boolean isSelected) {
        if ("ExtremeWeather".equals(getLayerType())) {
            // 极端天气图层始终按选中态处理
            isSelected = true;
        }
        markerPoiInfo.setSelected(isSelected);
        marker.setTag(markerPoiInfo);

        // Only group options have their icons rebuilt; other option types keep their icons and
        // only get the new tag and optional scaling.
        if (currentOption instanceof MarkerGroupOptions) {
            // update  group icon
            MarkerGroupOptions.MarkerGroupInfo groupInfo = marker.getGroupInfo();
            // Switching selection changes the icon count, from four corner variants to one
            // bottom-centred icon or back.
            groupInfo.setIcons(createSearchWeatherMarkerGroupIcons(markerPoiInfo.getWeatherInfo(), isSelected));
            marker.setGroupInfo(groupInfo);
            // A selected marker stops being clickable, and outside the extreme-weather type it
            // also stops avoiding the locator and other markers.
            marker.setClickable(!isSelected);
            if ("ExtremeWeather".equals(getLayerType())) {
                marker.setAvoidLocator(true, false);
                marker.setAllowAvoidOtherMarker(true);
            } else {
                marker.setAvoidLocator(!isSelected, false);
                marker.setAllowAvoidOtherMarker(!isSelected);
            }
        }

        // On reload, scaling is applied only to selected markers, while setMarkerConfig applies it
        // whenever isNeedScale is true.
        if (isNeedScale() && isSelected) {
            // 需要放大
            setMarkerScaleParams(marker);
        }
    }

    /**
     * Any code not listed returns false, including the normal codes 0 to 2; a code in neither set
     * gets no icon bitmap.
     */
    public boolean isExtremeWeather(int code) {
        switch (code) {
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 53:
            case 54:
            case 55:
            case 56:
            case 32:
            case 57:
            case 49:
            case 58:
            case 3:
            case 7:
            case 13:
            case 14:
            case 18:
            case 21:
            case 301:
            case 302:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Returns a rect anchored at the origin whose right and bottom edges are pushed out by dp_400
     * and dp_200 pixels; for an input ending at right 1000 and bottom 600, the result is (0, 0,
     * 1000 + dp_400, 600 + dp_200). The input's left and top are dropped, and a null input gives a
     * null visual rect.
     */
    private Rect getAdjustedRect(Rect rect) {
        if (rect == null) {
            return null;
        }
        Resources resources = AppUtils.getContext().getResources();
        Rect newRect = new Rect();
        newRect.left = 0;
        newRect.top = 0;
        newRect.right = rect.right + resources.getDimensionPixelOffset(R.dimen.dp_400);
        newRect.bottom = rect.bottom + resources.getDimensionPixelOffset(R.dimen.dp_200);
        TLog.d(TAG, "getAdjustedRect newRect = " + newRect + ",rect = " + rect);
        return newRect;
    }

    /**
     * 创建点搜天气MarkerOptions
     */
    public MarkerOptions createSearchWeatherMarkerOptions(WeatherInfo weatherInfo, boolean isSelected, Rect customOffset) {
        // 构建GroupInfo
        MarkerGroupOptions.MarkerGroupInfo groupInfo = new MarkerGroupOptions.MarkerGroupInfo();
        MarkerGroupOptions.MarkerGroupIcon[] icons = createSearchWeatherMarkerGroupIcons(weatherInfo, isSelected);
        groupInfo.setIcons(icons);
        List listPoints = new ArrayList<>();
        // The group covers exactly one coordinate, the weather position, shared by all its icons.
        listPoints.add(weatherInfo.pos);
        groupInfo.setCoordinates(listPoints);

        groupInfo.setVisualRectType(1);
        groupInfo.setVisualRect(getAdjustedRect(customOffset));
        groupInfo.setAvoidAnnocation(false);

        MarkerGroupOptions markerOptions = new MarkerGroupOptions();
        markerOptions.setGroupInfo(groupInfo);

        return markerOptions;
    }

    /**
     * 创建点搜天气MarkerGroupIcon
     */
    public MarkerGroupOptions.MarkerGroupIcon[] createSearchWeatherMarkerGroupIcons(WeatherInfo weatherInfo, boolean isSelected) {
        List<PointF> iconsAnchors = new ArrayList<>();
        MarkerGroupOptions.MarkerGroupIcon[] icons;
        // Returns before any icon is built when there is no weather data.
        if (weatherInfo == null) {
            return null;
        }
        if (isSelected) {
            icons = new MarkerGroupOptions.MarkerGroupIcon[1];
            // 选中时图标下方中点对准坐标点
            iconsAnchors.add(new PointF(0.50f, 1));
        } else {
            // Anchor (0.85, 1) puts the point near the icon's bottom-right so the icon sits above
            // and left; the other three give above-right, below-left and below-right, in that
            // index order.
            icons = new MarkerGroupOptions.MarkerGroupIcon[4];
            iconsAnchors.add(new PointF(0.85f, 1));
            iconsAnchors.add(new PointF(0.15f, 1));
            iconsAnchors.add(new PointF(0.85f, 0));
            iconsAnchors.add(new PointF(0.15f, 0));
        }
        // icons[index] is paired with iconsAnchors[index], so both lists must keep the same length
        // and order; the index is also passed to the view so each bitmap can be drawn for its
        // corner.
        for (int index = 0; index < icons.length; index++) {
            TLog.d(TAG, "createRecommendPowerMarkerGroupIcons anchorIndex = " + index);
            MarkerGroupOptions.MarkerGroupIcon markerGroupIcon = new MarkerGroupOptions.MarkerGroupIcon();
            markerGroupIcon.setIcon(getWeatherBitmapDescriptor(weatherInfo, isSelected, index));
            PointF pointF = iconsAnchors.get(index);
            markerGroupIcon.setAnchor(pointF.x, pointF.y);
            icons[index] = markerGroupIcon;
        }
        return icons;
    }

    /**
     * 获取天气 Render
     */
    public BitmapDescriptor getWeatherBitmapDescriptor(final WeatherInfo weatherInfo, boolean isSelected, int anchorIndex) {
        BitmapDescriptor iconDescriptor = null;

        // Codes outside both the normal and extreme sets leave the descriptor null, so the icon
        // for that slot has no bitmap.
        if (isNormalWeather(weatherInfo.statCode) || isExtremeWeather(weatherInfo.statCode)) {
            WeatherMarkerView infoView = new WeatherMarkerView(AppUtils.getContext());
            infoView.setInfo(weatherInfo, isSelected, anchorIndex);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            infoView.setLayoutParams(params);
            // The view is rendered off-screen at the map view's initial density rather than the
            // current display density.
            Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(infoView,
                    ScoutCoreStatus.getMapViewInitialDensityDpi());
            iconDescriptor = ScoutBusinessBitmapFactory.createDescriptorNotScale(bitmap);
        }

        return iconDescriptor;
    }
}
