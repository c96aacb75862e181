/*
 * Places the destination marker on the map, in one of four looks: a park-entry card with tips
 * text, an indoor-info card, an AI-group marker with a name label, or a plain destination bubble.
 * Callers first store park-entry tips, dynamic info and navigation text through the setters, then
 * call showMarker with a kind index that createIconOption uses to choose the options builder. The
 * tips and kind index are saved in the marker's tag, and onMarkerReload rebuilds the icon from
 * that tag together with the layer's current dynamic info and navigation fields. clearDest drops
 * all of this cached state.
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

import app.skin3.ResourceUtils2;

import org.json.JSONObject;

public class DestinationMarkerLayer extends CustomMarkerLayer<PoiInfo> {

    /**
     * Static, so every instance of this layer shares one flag; the static
     * createDestinationIndoorInfoIcon reads it.
     */
    private static boolean mCanShowIndoorView;

    private String mParkEntryMainTips;

    private String mParkEntrySubTips;

    private String mParkNavigation;

    private JSONObject mDynamicInfo;

    /**
     * Resets the cached tips, dynamic info and navigation text, so a later showMarker uses the
     * default tips unless new ones are set.
     */
    public void clearDest() {
        resetTipsData();
        super.clear();
    }

    @Override
    public MarkerOptions getMarkerOptions(PoiInfo data, int index) {
        return null;
    }

    @Override
    public String getLayerType() {
        return "Destination";
    }

    @Override
    public int getLayerPriority() {
        return 810;
    }

    @Override
    public void setMarkerConfig(Marker marker, PoiInfo data, int index, MarkerOptions options) {
    }

    /**
     * Rebuilds the icon from the tag written in showMarker. mDynamicInfo and mParkNavigation are
     * read now, not from the tag, so after clearDest a reload draws the park-entry card with null
     * for both.
     */
    @Override
    public void onMarkerReload(Marker marker, MarkerOptions options, MarkerPoiInfo tag, boolean usedForLogicMarker) {
        tag.setSelected(usedForLogicMarker);
        marker.setTag(tag);
        marker.setIcon(createIcon(tag.getIndex(), tag.getReserveString1(), tag.getReserveString2(), tag.getPoiInfo()));
    }

    // index: 1 = park entry, 2 = destination indoor info, otherwise plain destination bubble
    private BitmapDescriptor createIcon(int index, String mainTips, String appendTips, PoiInfo data) {
        if (index == 1) {
            return createDestinationParkEntryIcon(mainTips, appendTips, mDynamicInfo, mParkNavigation);
        } else if (index == 2) {
            return createDestinationIndoorInfoIcon(data);
        } else {
            return getDestinationMarkerBitmap();
        }
    }

    // index: 1 = park entry, 2 = destination indoor info, 3 = AI group destination, otherwise plain destination
    private MarkerAnnotationOptions createIconOption(PoiInfo data, int index, String mainTips, String appendTips) {
        MarkerAnnotationOptions iconOption;
        // Only this branch keeps the clickability chosen by its builder (true).
        if (index == 1) {
            iconOption = createDestinationParkEntryMarkerOptions(data, mainTips, appendTips, mDynamicInfo, mParkNavigation);
        } else if (index == 2) {
            // The indoor-info builder sets clickable to true, and the next line turns it off
            // again.
            iconOption = createDestinationIndoorInfoMarkerOptions(data);
            iconOption.setClickable(false);
        } else if (index == 3) {
            iconOption = createAIGroupDestinationMarkerOptions(data);
            iconOption.setClickable(false);
        } else {
            iconOption = createDestinationMarkerOptions(data);
            iconOption.setClickable(false);
        }
        return iconOption;
    }


    /**
     * Takes effect only for markers shown after this call, because showMarker copies the values
     * into the options and the tag.
     */
    public void setParkEntryMarkerTips(String mainTips, String appendTips) {
        mParkEntryMainTips = mainTips;
        mParkEntrySubTips = appendTips;
    }

    public void setParkNavigation(String parkNavigation) {
        mParkNavigation = parkNavigation;
    }
    
    public void setParkEntryDynamicInfo(JSONObject dynamicInfo) {
        mDynamicInfo = dynamicInfo;
    }
    
    /**
     * imgId picks the marker kind as in createIconOption. When addMarkerInner gives null, no
     * z-index or tag is set and null is returned.
     */
    public Marker showMarker(PoiInfo parkingInfo, int imgId) {
        // The tips passed here fall back to "选停车点" when empty, and the tag below stores the same
        // value. onMarkerReload later rebuilds the icon from that value.
        MarkerAnnotationOptions iconOption = createIconOption(parkingInfo, imgId, getParkEntryMarkerTips(), mParkEntrySubTips);
        Marker annotationForLogicMarker = addMarkerInner(iconOption);
        if (annotationForLogicMarker != null) {
            // The tag below saves this z-index, so it must be set before the tag is built.
            annotationForLogicMarker.setZIndex(81000);
            MarkerPoiInfo tag = new MarkerPoiInfo(
                    imgId, "Destination", parkingInfo, iconOption, annotationForLogicMarker.getZIndex());
            // This is the same fallback-applied value passed to createIconOption, so a reload
            // draws the same main text.
            tag.setReserveString1(getParkEntryMarkerTips());
            tag.setReserveString2(mParkEntrySubTips);
            annotationForLogicMarker.setTag(tag);
        }
        return annotationForLogicMarker;
    }
    
    private String getParkEntryMarkerTips() {
        return TextUtils.isEmpty(mParkEntryMainTips) ? "选停车点" : mParkEntryMainTips;
    }
    
    private void resetTipsData() {
        mParkEntryMainTips = null;
        mParkEntrySubTips = null;
        mDynamicInfo = null;
        mParkNavigation = null;
    }

    /**
     * Returns the width of the default tips divided by the width of mainTips. Tips of the same
     * length give 1.0. Longer tips give less than 1, shorter tips give more than 1.
     */
    private static float calculateMarkerWidthScale(String mainTips) {
        float tipsTotalWidth = calculateTotalWidth(mainTips);
        float baseTipsTotalWidth = calculateTotalWidth("选停车点");
        return baseTipsTotalWidth / tipsTotalWidth;
    }
    
    /**
     * Treats every character as one fixed word width, then adds the fixed left and right margins.
     * An empty string yields the margins alone, so the divisor in calculateMarkerWidthScale is
     * never zero while those resources are positive. A null mainTips throws at length().
     */
    private static float calculateTotalWidth(String mainTips) {
        int length = mainTips.length();
        float wordWidth = AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
        int tipsTextLeftMargin = AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_60);
        int tipsTextRightMargin = AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_36);
        // Example: if the resources resolve to 24, 60 and 36 px, four characters give 96 + 96 =
        // 192 and eight give 192 + 96 = 288.
        float tipsTextRealWidth = (wordWidth * length);
        return tipsTextRealWidth + tipsTextLeftMargin + tipsTextRightMargin;
    }


    private static MarkerAnnotationOptions.MarkerAnnotationInfo createMarkerAnnotationInfo(String text) {
        MarkerAnnotationOptions.MarkerAnnotationInfo markerAnnotationInfo = createMarkerAnnotationInfo();
        markerAnnotationInfo.setFontSize(28);
        markerAnnotationInfo.setText(text);
        return markerAnnotationInfo;
    }

    private static MarkerAnnotationOptions.MarkerAnnotationInfo createMarkerAnnotationInfo() {
        MarkerAnnotationOptions.MarkerAnnotationInfo markerAnnotationInfo = new MarkerAnnotationOptions.MarkerAnnotationInfo();
        // Shared label style. The text color and the background (halo) color come from skin
        // resources, so they follow the current skin.
        markerAnnotationInfo.setTextDirection(new byte[]{2});
        markerAnnotationInfo.setFontSize(28);
        markerAnnotationInfo.setEffect((byte) 2);
        markerAnnotationInfo.setHaloSize(2.0f);
        markerAnnotationInfo.setBackgroundColor(ResourceUtils2.getColor(R.color.marker_name_stroke_color));
        markerAnnotationInfo.setTextColor(ResourceUtils2.getColor(R.color.marker_name_color));
        return markerAnnotationInfo;
    }

    public static MarkerAnnotationOptions createAIGroupDestinationMarkerOptions(PoiInfo data) {
        MarkerAnnotationOptions result = new MarkerAnnotationOptions();
        // The label text is the POI name, drawn with the shared style above.
        result.setAnnotationInfo(createMarkerAnnotationInfo(data.getPoiName()));
        // An anchor of (0.5, 1.0) puts the bottom-center of the icon on the coordinate.
        // GeoCoordinate takes longitude first here.
        result.setAnchor(0.5f, 1.0f);
        result.setPosition(new GeoCoordinate(data.getCoordinate().getLng(), data.getCoordinate().getLat()));
        result.setIcon(getDestinationMarkerBitmap());
        result.setClickable(false);
        result.setAvoidAnnotation(true);
        return result;
    }

    public static MarkerAnnotationOptions createDestinationMarkerOptions(PoiInfo data) {
        MarkerAnnotationOptions result = new MarkerAnnotationOptions();
        result.setAnchor(0.5f, 1.0f);
        result.setPosition(new GeoCoordinate(data.getCoordinate().getLng(), data.getCoordinate().getLat()));
        result.setIcon(getDestinationMarkerBitmap());
        result.setClickable(false);
        result.setAvoidAnnotation(true);
        return result;
    }
    
    public static BitmapDescriptor getDestinationMarkerBitmap() {
        return ScoutBusinessBitmapFactory.Builder.with(R.drawable.skin_icon_destination_bubble).buildDescriptor();
    }

    /**
     * 创建目的地室内信息BitmapDescriptor
     */
    public static BitmapDescriptor createDestinationIndoorInfoIcon(PoiInfo poiInfo) {
        // Renders a freshly inflated view into a bitmap at the map view's initial density, so the
        // card matches the map's scale no matter which density the app context reports.
        DestinationIndoorInfoMarkerView markerView = new DestinationIndoorInfoMarkerView(AppUtils.getContext());
        // The indoor flag is read at build time, so calling setCanShowIndoorView only changes
        // icons built after it.
        markerView.setData(poiInfo, mCanShowIndoorView);
        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return ScoutBusinessBitmapFactory.createDescriptorNotScale(MBBitmapUtil.getViewDrawingCacheForDensity(markerView, ScoutCoreStatus.getMapViewInitialDensityDpi()));
    }

    /**
     * 创建目的地室内信息Marker Options
     */
    public static MarkerAnnotationOptions createDestinationIndoorInfoMarkerOptions(PoiInfo data) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        options.setAnchor(0.5f, 1.0f);
        options.setPosition(new GeoCoordinate(data.getCoordinate().getLng(), data.getCoordinate().getLat()));
        options.setIcon(createDestinationIndoorInfoIcon(data));
        options.setClickable(true);
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * 创建目的地停车点Icon
     */
    public static BitmapDescriptor createDestinationParkEntryIcon(String mainTips, String appendTips, JSONObject dynamicInfo, String parkNavigation) {
        ParkEntryMarkerView markerView = new ParkEntryMarkerView(AppUtils.getContext());
        markerView.setTips(mainTips);
        markerView.setAppendTips(appendTips);
        markerView.setDynamicInfo(dynamicInfo);
        markerView.setParkNavigation(parkNavigation);
        // Layout is adjusted after all four inputs are set, so the view is measured with its final
        // content before it is captured as a bitmap.
        markerView.adjustLayout();
        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return ScoutBusinessBitmapFactory.createDescriptorNotScale(MBBitmapUtil.getViewDrawingCacheForDensity(markerView, ScoutCoreStatus.getMapViewInitialDensityDpi()));
    }

    /**
     * 创建目的地停车点Marker Options
     */
    public static MarkerAnnotationOptions createDestinationParkEntryMarkerOptions(PoiInfo data, String tips, String appendTips, JSONObject dynamicInfo, String parkNavigation) {
        MarkerAnnotationOptions result = new MarkerAnnotationOptions();
        // tips must be non-null, since the width helper calls length() on it.
        float tipsTotalWidth = calculateMarkerWidthScale(tips);
        // Scales the horizontal anchor by the width ratio. With the example widths above,
        // eight-character tips give a ratio of 192 / 288 ≈ 0.667 and an anchor x of about 0.333.
        // Default-length tips keep 0.5.
        result.setAnchor(0.5f * tipsTotalWidth, 1.0f);
        result.setPosition(new GeoCoordinate(data.getCoordinate().getLng(), data.getCoordinate().getLat()));
        result.setIcon(createDestinationParkEntryIcon(tips, appendTips, dynamicInfo, parkNavigation));
        result.setClickable(true);
        result.setAvoidAnnotation(true);
        return result;
    }

    /**
     * 设置是否可以显示目的地室内信息
     */
    public void setCanShowIndoorView(boolean canShow) {
        mCanShowIndoorView = canShow;
    }
}
