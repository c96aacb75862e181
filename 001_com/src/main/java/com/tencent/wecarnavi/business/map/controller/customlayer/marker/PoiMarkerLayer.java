/*
 * Shows searched or selected POIs as annotated map markers and handles clicks on them.
 * getMarkerOptions builds a default marker with a static icon and, when the POI takes part in
 * avoidance, a styled name label; setMarkerConfig then tags it with a MarkerPoiInfo.
 * onMarkerReload switches between the static icon and a rendered selected view and restyles the
 * label by highlight state. showMarker instead adds one already-selected marker whose icon carries
 * a nickname and the POI name. handleMarkerClick either selects an unselected marker or, on a
 * selected one, tests whether the click hit the action button near its top-right corner and
 * reports the hit to the click listener.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.MiniAppUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.BaseInfo;
import com.tencent.wecarnavi.business.bean.MapSelectPoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.FavoriteNickNameMarkerView;
import com.tencent.wecarnavi.business.map.view.SelectedSearchMarkerView;
import com.tencent.wecarnavi.business.util.PoiUtils;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import app.skin3.ResourceUtils2;

public class PoiMarkerLayer extends CustomMarkerLayer<MapSelectPoiInfo> {

    private static final String TAG = "PoiMarkerLayer";

    /**
     * Moves the anchor up the bitmap as the texts get longer. A POI name under 7 chars with a
     * nickname under 10 gives 0.61; a short name with a long nickname gives 0.55; a long name with
     * a short nickname gives 0.52; both long gives 0.47. A null text counts as long, so "Home"
     * with a null nickname gives 0.55.
     */
    private float calculateAnchorY(String poiName, String nickName) {
        boolean isNickNameShort = false;
        boolean isPoiShort = false;
        if (poiName != null && poiName.length() < 7) {
            isPoiShort = true;
        }
        if (nickName != null && nickName.length() < 10) {
            isNickNameShort = true;
        }
        if (isPoiShort) {
            return isNickNameShort ? 0.61f : 0.55f;
        } else {
            return isNickNameShort ? 0.52f : 0.47f;
        }
    }

    private MarkerAnnotationOptions.MarkerAnnotationInfo createMarkerAnnotationInfo(final String name) {
        // Direction and effect values are passed through as given. onMarkerReload later replaces
        // the direction and colours when the marker is restyled.
        MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = new MarkerAnnotationOptions.MarkerAnnotationInfo();
        // 设置POI名称显示方位
        annotationInfo.setTextDirection(new byte[]{2, 4});
        // 设置POI的字体大小
        annotationInfo.setFontSize(28.0f);
        // 设置POI文字效果
        annotationInfo.setEffect((byte) 2);
        // The halo size goes with the background colour below, which per the note carries the
        // shadow colour.
        annotationInfo.setHaloSize(2.0f);
        // 设置POI文字阴影颜色，放在背景字段
        annotationInfo.setBackgroundColor(ResourceUtils2.getColor(R.color.marker_name_stroke_color));
        annotationInfo.setTextColor(ResourceUtils2.getColor(R.color.marker_name_color));
        // 设置POI名称
        annotationInfo.setText(name);

        return annotationInfo;
    }

    /**
     * Builds the selected-style view, wraps it in a view that also shows the nickname and POI
     * name, and renders the result at the map view's initial density.
     */
    private BitmapDescriptor getFavMarkerIcon(PoiInfo poiInfo, String nickName, String poiName) {
        // Mini-app data is looked up only when the mini-app feature is open; otherwise the flag
        // stays false.
        boolean isContainMiniApp = false;
        // MiniApp
        if (MiniAppUtils.isOpenMiniApp()) {
            isContainMiniApp = MiniAppUtils.checkIsContainMiniAppInfo(poiInfo);
        }
        BaseInfo drawableInfo = new BaseInfo();
        drawableInfo.setBackgroundResId(R.drawable.bg_select_toliet);
        drawableInfo.setTypeIconResId(R.drawable.ic_poi_type_indicator);
        drawableInfo.setContainMiniApp(isContainMiniApp);
        SelectedSearchMarkerView view = new SelectedSearchMarkerView(getContext(), drawableInfo);
        FavoriteNickNameMarkerView favView = new FavoriteNickNameMarkerView(getContext(), view, nickName, poiName);
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(favView, ScoutCoreStatus.getMapViewInitialDensityDpi());
        return BitmapDescriptorFactory.fromBitmap(bitmap,true,1f);
    }

    /**
     * A highlighted marker gets a view rendered on each call, carrying the route-search flag; an
     * unhighlighted one gets the static default drawable.
     */
    private BitmapDescriptor getPoiMarkerIcon(final PoiInfo poiInfo, boolean isHightlight, final boolean isAddScene) {
        BitmapDescriptor icon = null;
        if (isHightlight) {
            boolean isContainMiniApp = false;
            // MiniApp
            if (MiniAppUtils.isOpenMiniApp()) {
                isContainMiniApp = MiniAppUtils.checkIsContainMiniAppInfo(poiInfo);
            }
            BaseInfo drawableInfo = new BaseInfo();
            drawableInfo.setRouteSearch(isAddScene);
            drawableInfo.setBackgroundResId(R.drawable.bg_select_toliet);
            drawableInfo.setTypeIconResId(R.drawable.ic_poi_type_indicator);
            drawableInfo.setContainMiniApp(isContainMiniApp);
            SelectedSearchMarkerView view = new SelectedSearchMarkerView(getContext(), drawableInfo);
            Bitmap bitmap = MBBitmapUtil.getViewDrawingCacheForDensity(view, ScoutCoreStatus.getMapViewInitialDensityDpi());
            icon = BitmapDescriptorFactory.fromBitmap(bitmap, true, 1f);
        } else {
            // Poi默认点
            icon = ScoutBusinessBitmapFactory.Builder.with(R.drawable.icon_poi_marker).buildDescriptor();
        }
        return icon;
    }

    @Override
    public void onMarkerReload(Marker marker, MarkerOptions markerOptions, MarkerPoiInfo markerPoiInfo,
            boolean isHighlight) {
        // Markers without POI data are left untouched, tag included.
        if (markerPoiInfo == null || markerPoiInfo.getPoiInfo() == null) {
            return;
        }

        // Selected state is stored in the tag first, because handleMarkerClick reads it to choose
        // between selecting the marker and testing the button hit.
        markerPoiInfo.setSelected(isHighlight);
        marker.setTag(markerPoiInfo);
        marker.setIcon(getPoiMarkerIcon(markerPoiInfo.getPoiInfo(), isHighlight, isAddScene()));
        // Scale params are applied only on highlight; an unhighlighted marker keeps whatever scale
        // it already had.
        if (isNeedScale() && isHighlight) {
            setMarkerScaleParams(marker);
        }

        if (markerOptions instanceof MarkerAnnotationOptions) {
            MarkerAnnotationOptions annotationOptions = (MarkerAnnotationOptions) markerOptions;
            MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = annotationOptions.getAnnotationInfo();
            // Only markers built with a label are restyled; showText comes from setMarkerConfig. A
            // highlighted label gets one direction and an unhighlighted one gets three. The
            // options' own annotation info is edited in place, so it is set on the marker again to
            // take effect.
            if (annotationInfo != null && markerPoiInfo.isShowText()) {
                // 设置Marker标注方位属性
                // 高亮和非高亮的标注，文字方向分别设置
                annotationInfo.setTextDirection(isHighlight ? new byte[]{2} : new byte[]{2, 6, 4});
                annotationInfo.setTextColor(ResourceUtils2.getColor(R.color.marker_name_color));
                // 设置Marker文字阴影颜色
                annotationInfo.setBackgroundColor(ResourceUtils2.getColor(R.color.marker_name_stroke_color));

                // 重新设置属性
                marker.setAnnotationInfo(annotationInfo);

                TLog.d(TAG, "reloadMarker , marker = " + marker + ",isHighlight = " + isHighlight);
            }
        }

        if (isHighlight && markerPoiInfo != null && markerPoiInfo.getPoiInfo() != null) {
            TLog.d(TAG, "reloadMarker highlight , marker = " + markerPoiInfo.getPoiInfo().getPoiName());
        }
    }

    public Marker showMarker(final MapSelectPoiInfo selectPoiInfo, String nickName) {

        // selectPoiInfo and its POI info must both be non-null, since they are dereferenced here
        // before any check.
        TLog.d(TAG, "showMarker : " + selectPoiInfo.getPoiInfo().poiName + ", nickName = " + nickName);

        Marker marker = null;
        // Turning avoidance off before building the options means getMarkerOptions attaches no
        // label; the rendered nickname view shows the name instead.
        selectPoiInfo.setAvoidAnnotation(false);
        MarkerOptions markerOptions = getMarkerOptions(selectPoiInfo, 0);
        if (markerOptions != null) {
            // The flag is set back to true on the caller's object once options exist; a null
            // result leaves it false.
            selectPoiInfo.setAvoidAnnotation(true);
            // 设置携带图元数据
            MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(0, getLayerType(), selectPoiInfo.getPoiInfo(), markerOptions, getLayerPriority());
            // The layer priority, 900, is stored here as the z-index value, whereas
            // setMarkerConfig reads the marker's own z-index. The info is marked selected from the
            // start, so the first click on this marker goes straight to the button hit test.
            markerPoiInfo.setSelected(true);
            String text = PoiUtils.getPoiName(selectPoiInfo.getPoiInfo(), false);
            // Both the default icon and the 0.91 anchor set by getMarkerOptions are replaced here.
            markerOptions.setIcon(getFavMarkerIcon(selectPoiInfo.getPoiInfo(), nickName, text));
            markerOptions.setAnchor(0.5f, calculateAnchorY(text, nickName));
            marker = addMarkerInner(markerOptions);
            if (marker != null) {
                marker.setTag(markerPoiInfo);
            }
        }
        return marker;
    }

    @Override
    public MarkerOptions getMarkerOptions(final MapSelectPoiInfo poiInfo, int position) {
        if (poiInfo == null || poiInfo.getPoiInfo() == null) {
            return null;
        }

        MarkerAnnotationOptions markerAnnotationOptions = new MarkerAnnotationOptions();

        // The label is attached only when the POI takes part in avoidance, and the same flag is
        // then passed to the options.
        if (poiInfo.isAvoidAnnotation()) {
            MarkerAnnotationOptions.MarkerAnnotationInfo annotationInfo = createMarkerAnnotationInfo(PoiUtils.getPoiName(poiInfo.getPoiInfo(), false));

            // 设置属性
            markerAnnotationOptions.setAnnotationInfo(annotationInfo);
        }
        // 设置Marker标注内容是否参加避让
        markerAnnotationOptions.setAvoidAnnotation(poiInfo.isAvoidAnnotation());

        // 设置Marker
        markerAnnotationOptions.setAnchor(0.5f, 0.91f);// 设置标注的锚点位置
        PoiInfo info = poiInfo.getPoiInfo();
        // Without a coordinate the position stays unset. With one, the coordinate is rebuilt with
        // longitude first, then latitude.
        if (info.getCoordinate() != null) {
            markerAnnotationOptions.setPosition(
                    new GeoCoordinate(info.getCoordinate().getLng(), info.getCoordinate().getLat()));
        }
        // Options always start with the unhighlighted static icon; onMarkerReload switches it on
        // selection.
        BitmapDescriptor bitmapDescriptor = getPoiMarkerIcon(info, false, false);
        markerAnnotationOptions.setIcon(bitmapDescriptor);// 设置默认图标

        return markerAnnotationOptions;
    }

    @Override
    public void setMarkerConfig(final Marker marker, final MapSelectPoiInfo poiInfo, int position,
            MarkerOptions markerOptions) {
        // 设置携带图元数据
        MarkerPoiInfo markerPoiInfo = new MarkerPoiInfo(position, getLayerType(), poiInfo.getPoiInfo(),
                markerOptions, marker.getZIndex());
        // showText mirrors whether a label was built, so onMarkerReload restyles only labels that
        // exist.
        markerPoiInfo.setShowText(poiInfo.isAvoidAnnotation());
        marker.setAllowAvoidOtherMarker(true);

        marker.setTag(markerPoiInfo);
        if (isNeedScale()) {
            setMarkerScaleParams(marker);
        }
    }

    @Override
    public String getLayerType() {
        return "Poi";
    }

    @Override
    public int getLayerPriority() {
        return 900;
    }

    @Override
    public void handleMarkerClick(final Marker marker, final MarkerPoiInfo markerPoiInfo, float clickX,
            float clickY) {
        if (markerPoiInfo.isSelected()) {
            // 判断是否点击了"立即导航"按钮
            Rect screenRect = marker.getScreenArea();
            // 立即导航按钮位于Marker View右上角, 是否贴到屏幕最右侧不固定, 需要根据文字长度判断
            MarkerPoiInfo poiInfo = (MarkerPoiInfo) marker.getTag();
            // The tag is read again to find the icon width; the passed markerPoiInfo is used only
            // for the selected check.
            int extraSpace = getExtraTextSpace(poiInfo, screenRect);
            Resources resources = getContext().getResources();
            int windowSize = resources.getDimensionPixelOffset(R.dimen.dp_90);
            int buttonSize = resources.getDimensionPixelOffset(R.dimen.dp_90);
            TLog.d(TAG, "showSelectedMarkerClick screenArea = " + screenRect + ",x = " + clickX + ",y = " + clickY
                    + ", extraSpace = " + extraSpace);

            // The button zone is dp_90 wide and ends extraSpace px inside the right edge; it is
            // dp_90 tall from the top, and all bounds are strict. Example: right 500, top 100,
            // dp_90 at 90 px and extraSpace 30 give x in (380, 470) and y in (100, 190).
            if (clickX > screenRect.right - windowSize - extraSpace && clickX < screenRect.right - extraSpace && (
                    clickY > screenRect.top) && clickY < (screenRect.top + buttonSize)) {
                // 点击了导航按钮
                TLog.e(TAG, "showSelectedMarkerClick navi button clicked");

                if (mMarkerClickListener != null) {
                    mMarkerClickListener.onMarkerActionButtonClick(marker, getLayerType());
                }
            } else {
                TLog.w(TAG, "showSelectedMarkerClick outside navi button clicked");
            }
        } else {
            // 切换Marker选中状态
            if (mMarkerClickListener != null) {
                mMarkerClickListener.onMarkerSelected(marker, markerPoiInfo, getLayerType());
            }
        }
    }

    /**
     * Returns half the difference between the marker's on-screen width and its icon bitmap width,
     * which is the padding on each side when the screen area is wider. A 300 px area with a 240 px
     * bitmap gives 30. Any missing piece gives 0, and a bitmap wider than the area gives a
     * negative value.
     */
    private int getExtraTextSpace(MarkerPoiInfo markerPoiInfo, Rect screenArea) {

        if (markerPoiInfo == null) {
            return 0;
        }

        MarkerOptions markerOptions = markerPoiInfo.getMarkerOptions();
        if (markerOptions == null) {
            return 0;
        }
        BitmapDescriptor bitmapDescriptor = markerOptions.getIcon();
        if (bitmapDescriptor == null) {
            return 0;
        }
        Bitmap bitmap = bitmapDescriptor.getBitmap(getContext());
        if (bitmap == null || screenArea == null) {
            return 0;
        }
        int bitmapWidth = bitmap.getWidth();
        int extraSpace = (screenArea.width() - bitmapWidth) / 2;

        return extraSpace;
    }

}
