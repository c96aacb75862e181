/*
 * Draws the navigation destination marker in one of three looks chosen by an integer type. Type 1
 * is a park-entry card built from tips, dynamic JSON info and a park navigation string; type 2 is
 * an indoor info card; any other value is the destination bubble drawable. showMarker builds
 * MarkerAnnotationOptions through createIconOption, adds them, fixes the z-index at 81000 and tags
 * the marker with a MarkerPoiInfo. That tag's index holds the type and its reserve strings hold
 * the tips, which onMarkerReload reads back to rebuild the icon through createIcon. Tip fields are
 * set through setters before showMarker and cleared by clearDest.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer.marker;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.view.DestinationIndoorInfoMarkerView;
import com.tencent.wecarnavi.business.map.view.ParkEntryMarkerView;
import com.tencent.wecarnavi.business.util.ScoutBusinessBitmapFactory;

import org.json.JSONObject;

/**
 * 导航中目的地图标图层
 */
public class DestinationInNaviMarkerLayer extends CustomMarkerLayer<PoiInfo> {
    /**
     * Static, so the value written by any instance's setCanShowIndoorView applies to indoor icons
     * built by every instance.
     */
    private static boolean mCanShowIndoorView = false;
    private String mParkEntryMainTips;
    private String mParkEntrySubTips;
    private String mParkNavigation;
    private JSONObject mDynamicInfo;

    /**
     * Returns the width of the default tip divided by the width of the given tip. Example: if
     * dp_24, dp_60 and dp_36 resolve to 24, 60 and 36 px, the 4-character default is 192 px and an
     * 8-character tip is 288 px. The scale is then 0.667, and the anchor x becomes 0.333.
     */
    private static float calculateMarkerWidthScale(String tips) {
        float destinationDefaultPixelS = calculateTotalWidth(tips);
        float destinationDefaultPixelL = calculateTotalWidth("选停车点");

        return destinationDefaultPixelL / destinationDefaultPixelS;
    }

    /**
     * Estimates width rather than measuring text: length times the dp_24 size, plus the dp_60 and
     * dp_36 sizes.
     */
    private static float calculateTotalWidth(String tipsInfo) {
        final int length = tipsInfo.length();

        float destinationTextPadding12 = AppUtils.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_24);
        float imageLength = AppUtils.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_60);
        float destinationTextPadding18 = AppUtils.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_36);
        float destinationTextPaint = destinationTextPadding12 * length;

        float paintCapWidth = destinationTextPaint + imageLength + destinationTextPadding18;
        return paintCapWidth;
    }

    /**
     * Captures the indoor view at the map's initial density, using the shared mCanShowIndoorView
     * flag at the moment of the call.
     */
    public static BitmapDescriptor createDestinationIndoorInfoIcon(PoiInfo info) {
        DestinationIndoorInfoMarkerView indoorView = new DestinationIndoorInfoMarkerView(AppUtils.getContext());
        indoorView.setData(info, mCanShowIndoorView);
        indoorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return ScoutBusinessBitmapFactory.createDescriptorNotScale(
                MBBitmapUtil.getViewDrawingCacheForDensity(indoorView,
                        ScoutCoreStatus.getMapViewInitialDensityDpi()));
    }

    /**
     * Anchors the icon bottom-centre on the POI, makes it clickable and lets it avoid other
     * annotations.
     */
    public static MarkerAnnotationOptions createDestinationIndoorInfoMarkerOptions(PoiInfo info) {
        MarkerAnnotationOptions markerAnnotationOptions = new MarkerAnnotationOptions();
        markerAnnotationOptions.setAnchor(0.5f, 1f);
        GeoCoordinate coordinate = new GeoCoordinate(info.getCoordinate().getLng(),
                info.getCoordinate().getLat());
        markerAnnotationOptions.setPosition(coordinate);
        markerAnnotationOptions.setIcon(createDestinationIndoorInfoIcon(info));
        markerAnnotationOptions.setClickable(true);
        markerAnnotationOptions.setAvoidAnnotation(true);

        return markerAnnotationOptions;
    }

    /**
     * The plain bubble is bottom-centred and not clickable.
     */
    public static MarkerAnnotationOptions createDestinationMarkerOptions(PoiInfo info) {
        MarkerAnnotationOptions markerAnnotationOptions = new MarkerAnnotationOptions();
        markerAnnotationOptions.setAnchor(0.5f, 1f);
        GeoCoordinate coordinate = new GeoCoordinate(info.getCoordinate().getLng(),
                info.getCoordinate().getLat());
        markerAnnotationOptions.setPosition(coordinate);
        markerAnnotationOptions.setIcon(getDestinationMarkerBitmap());
        markerAnnotationOptions.setClickable(false);
        markerAnnotationOptions.setAvoidAnnotation(true);
        return markerAnnotationOptions;
    }

    /**
     * Calls adjustLayout only after all four values are set, so the layout reflects them before
     * the view is captured.
     */
    public static BitmapDescriptor createDestinationParkEntryIcon(String destTips, String subTips,
                                                                  JSONObject dynamicInfo, String parkNavigation) {
        ParkEntryMarkerView parkEntryMarker = new ParkEntryMarkerView(AppUtils.getContext());
        parkEntryMarker.setTips(destTips);
        parkEntryMarker.setAppendTips(subTips);
        parkEntryMarker.setDynamicInfo(dynamicInfo);
        parkEntryMarker.setParkNavigation(parkNavigation);
        parkEntryMarker.adjustLayout();
        parkEntryMarker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return ScoutBusinessBitmapFactory.createDescriptorNotScale(
                MBBitmapUtil.getViewDrawingCacheForDensity(parkEntryMarker,
                        ScoutCoreStatus.getMapViewInitialDensityDpi()));
    }

    public static MarkerAnnotationOptions createDestinationParkEntryMarkerOptions(PoiInfo info, String mainTips,
                                                                                  String subTips, JSONObject dynamicInfo
            , String parkNavigation) {
        MarkerAnnotationOptions markerAnnotationOptions = new MarkerAnnotationOptions();
        // Shifts the anchor x by the width ratio; the default tip keeps 0.5, and longer tips move
        // the anchor left within the card.
        markerAnnotationOptions.setAnchor(0.5f * calculateMarkerWidthScale(mainTips), 1f);
        GeoCoordinate coordinate = new GeoCoordinate(info.getCoordinate().getLng(),
                info.getCoordinate().getLat());
        markerAnnotationOptions.setPosition(coordinate);
        markerAnnotationOptions.setIcon(createDestinationParkEntryIcon(mainTips, subTips, dynamicInfo,
                parkNavigation));
        markerAnnotationOptions.setClickable(true);
        markerAnnotationOptions.setAvoidAnnotation(true);
        return markerAnnotationOptions;
    }

    public static BitmapDescriptor getDestinationMarkerBitmap() {
        return ScoutBusinessBitmapFactory.Builder.
                with(R.drawable.skin_icon_destination_bubble).buildDescriptor();
    }

    // type: 1 停车场入口, 2 室内信息, 其他为普通目的地
    private BitmapDescriptor createIcon(int type, String destTips, String subTips, PoiInfo poiInfo) {
        BitmapDescriptor markerIcon;
        if (type == 1) {
            markerIcon = createDestinationParkEntryIcon(destTips, subTips, mDynamicInfo, mParkNavigation);
        } else if (type == 2) {
            markerIcon = createDestinationIndoorInfoIcon(poiInfo);
        } else {
            markerIcon = getDestinationMarkerBitmap();
        }
        return markerIcon;
    }

    /**
     * Only the park-entry look stays clickable; types 2 and other values are forced non-clickable
     * here.
     */
    private MarkerAnnotationOptions createIconOption(PoiInfo info, int type, String mainTips, String subTips) {
        MarkerAnnotationOptions markerAnnotationOptions;
        if (type == 1) {
            markerAnnotationOptions = createDestinationParkEntryMarkerOptions(info, mainTips, subTips,
                    mDynamicInfo, mParkNavigation);
        } else if (type == 2) {
            markerAnnotationOptions = createDestinationIndoorInfoMarkerOptions(info);
            markerAnnotationOptions.setClickable(false);
        } else {
            markerAnnotationOptions = createDestinationMarkerOptions(info);
            markerAnnotationOptions.setClickable(false);
        }
        return markerAnnotationOptions;
    }

    private String getParkEntryMarkerTips() {
        // Falls back to the default tip for null or empty text, so calculateMarkerWidthScale
        // always receives text of at least four characters from this path.
        return TextUtils.isEmpty(mParkEntryMainTips) ? "选停车点" : mParkEntryMainTips;
    }

    private void resetTipsData() {
        mParkEntryMainTips = null;
        mParkEntrySubTips = null;
        mDynamicInfo = null;
        mParkNavigation = null;
    }

    /**
     * Resets the tip fields before the inherited clear removes the markers, so a later showMarker
     * does not reuse old tips.
     */
    public void clearDest() {
        resetTipsData();
        super.clear();
    }

    @Override
    public int getLayerPriority() {
        // Gives the z-index range 81000 to 81099; showMarker pins its marker to the bottom of that
        // range.
        return 810;
    }

    @Override
    public String getLayerType() {
        return "Destination";
    }

    /**
     * Returns null, so the inherited showMarker and showMarkers add nothing; the destination goes
     * only through showMarker(PoiInfo, int).
     */
    @Override
    public MarkerOptions getMarkerOptions(PoiInfo info, int index) {
        // do nothing here
        return null;
    }

    @Override
    public void onMarkerReload(Marker markerOverlay, MarkerOptions old, MarkerPoiInfo poiInfo, boolean isSelected) {
        // Rebuilds the icon from the tag alone: the index is the type and the reserve strings are
        // the tips. The dynamic info and park navigation are read from the fields at reload time.
        poiInfo.setSelected(isSelected);
        markerOverlay.setTag(poiInfo);
        markerOverlay.setIcon(createIcon(poiInfo.getIndex(),
                poiInfo.getReserveString1(), poiInfo.getReserveString2(), poiInfo.getPoiInfo()));
    }

    public void setCanShowIndoorView(boolean canShow) {
        mCanShowIndoorView = canShow;
    }

    @Override
    public void setMarkerConfig(Marker marker, PoiInfo info, int index, MarkerOptions option) {
        // do nothing here
    }

    public void setParkEntryDynamicInfo(JSONObject dynamicInfo) {
        mDynamicInfo = dynamicInfo;
    }

    public void setParkEntryMarkerTips(String mainTips, String subTips) {
        mParkEntryMainTips = mainTips;
        mParkEntrySubTips = subTips;
    }

    public void setParkNavigation(String parkNavigation) {
        mParkNavigation = parkNavigation;
    }

    /**
     * 图层中展示一个图标
     *
     * @param info 数据
     * @param type 图标类型
     */
    public Marker showMarker(PoiInfo info, int type) {
        MarkerAnnotationOptions markerAnnotationOptions = createIconOption(info, type, getParkEntryMarkerTips(),
                mParkEntrySubTips);
        // Returns null while the layer is paused or destroyed, in which case no tag is set.
        Marker marker = addMarkerInner(markerAnnotationOptions);
        if (marker != null) {
            marker.setZIndex(81000);
            MarkerPoiInfo mpi = new MarkerPoiInfo(type, "Destination", info, markerAnnotationOptions,
                    marker.getZIndex());
            // Saves the main tip with the fallback applied; onMarkerReload then
            // builds the park entry view from it.
            mpi.setReserveString1(getParkEntryMarkerTips());
            // The sub tip is stored without a fallback and may be null.
            mpi.setReserveString2(mParkEntrySubTips);
            marker.setTag(mpi);
        }
        return marker;
    }
}
