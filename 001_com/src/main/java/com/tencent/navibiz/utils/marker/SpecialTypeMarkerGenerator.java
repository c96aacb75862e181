/*
 * Builds markers for special-type POIs. create renders the selected View into a bitmap, or else
 * takes the unselected path. Unselected markers with a positive index follow the same route-search
 * and number-marker routing as the other generators. Those without an index use the POI's type
 * icon through MarkerUtils and MarkerIconUtil. bgResId records the background resource that the
 * unselected path chose last. The class can also render a second-level entry view as a bitmap.
 */
package com.tencent.navibiz.utils.marker;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;
import com.tencent.wecarnavi.business.map.view.SecondLevelEntryView;

import app.device3.MarkerIconUtil;
import marker.NearFastMarkerProvider;
import app.util.AppUtils2;
import app.util.PoiUtils2;

public class SpecialTypeMarkerGenerator extends BaseMarkerGenerator {

    /**
     * Written by createUnselectedBitmap on each call; the icon branch reads it right after setting
     * it.
     */
    public int bgResId;

    public SpecialTypeMarkerInfo markerInfo = new SpecialTypeMarkerInfo();

    @Override
    public Bitmap create(PoiInfo poi, MarkViewDescriptor descriptor) {
        // Unlike the other generators, the selected path here goes through the View override and
        // is converted with toBitmap.
        return descriptor.isSelected() ? toBitmap(createSelectedView(poi, descriptor)) : createUnselectedBitmap(poi, descriptor);
    }

    @Override
    public View createSelectedView(PoiInfo poiInfo, MarkViewDescriptor descriptor) {
        TLog.d("SpecialTypeMarkerGenerator", "createSelectedMarkerView, bgResId " + descriptor.getBgResId());
        markerInfo = new SpecialTypeMarkerInfo();
        markerInfo.setIndex(descriptor.getMarkerIndex());
        markerInfo.setHidden(descriptor.isRouteSearch());
        // Besides the index, this marker takes its text color, icon resource, type-indicator
        // resource and bitmap, and rank background from the descriptor.
        markerInfo.setTextColor(descriptor.getIndexTextColorId());
        markerInfo.setIconRes(descriptor.getBgResId());
        markerInfo.setPriority(descriptor.getTypeIndicatorResId());
        markerInfo.setIcon(descriptor.getTypeIndicatorBitmap());
        markerInfo.setRank(descriptor.getIndexBgResId());
        markerInfo.setSelected(descriptor.isContainMiniApp());
        if (PoiUtils2.hasServiceAreaTag(poiInfo)) {
            markerInfo.setRichInfoVisible(true);
            markerInfo.setTitle(NearFastMarkerProvider.buildDeltaText(poiInfo));
        }
        markerInfo.setHighlighted(descriptor.isTick());
        return new SelectedSearchMarkerView(AppUtils2.getAppContext(), markerInfo);
    }

    @Override
    public Bitmap createUnselectedBitmap(PoiInfo poiInfo, MarkViewDescriptor descriptor) {
        // Only a positive index counts as indexed; an index of 0 or below takes the icon branch.
        if (descriptor.getMarkerIndex() > 0) {
            setBgResId(descriptor.getBgResId());
            return descriptor.isRouteSearch() ?
                    PoiUtils2.hasServiceAreaTag(poiInfo) ? toBitmap(new RouteSearchTagUnselectedView(AppUtils2.getAppContext(), poiInfo, descriptor)) : createNumberMarker(descriptor)
                    : createNumberMarker(descriptor);
        } else {
            // Without an index the marker is just the POI's type icon.
            final int resId = MarkerUtils.getPoiBgResId(poiInfo, false);
            setBgResId(resId);
            return MarkerIconUtil.Builder.fromResId(bgResId).buildBitmap();
        }
    }

    /**
     * The 3D-map and street-view flags are passed straight to SecondLevelEntryView.
     */
    public Bitmap createSecondLevelEntry(PoiInfo poi, boolean display3dMap, boolean displayStreetView) {
        return toBitmap(new SecondLevelEntryView(AppUtils2.getAppContext(), poi, display3dMap, displayStreetView));
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public static class SpecialTypeMarkerInfo extends MarkerInfo {

        /**
         * Always false, so this info never enables a rich variant.
         */
        @Override
        public boolean isEnabled() {
            return false;
        }
    }
}
