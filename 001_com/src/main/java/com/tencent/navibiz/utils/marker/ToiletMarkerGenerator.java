/*
 * Builds markers for toilet POIs. The selected View uses the descriptor's background and index
 * resources, falling back to the toilet drawables when those ids are not positive. The unselected
 * bitmap ignores rich info entirely: it is a tag view for service-area POIs in route search and a
 * numbered marker otherwise.
 */
package com.tencent.navibiz.utils.marker;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

import marker.NearFastMarkerProvider;
import app.util.AppUtils2;
import app.util.PoiUtils2;

public class ToiletMarkerGenerator extends BaseMarkerGenerator {

    /**
     * Replaced on each selected build, so it reflects the last one.
     */
    public ToiletMarkerInfo markerInfo = new ToiletMarkerInfo();

    @Override
    public View createSelectedView(PoiInfo poiInfo, MarkViewDescriptor descriptor) {
        markerInfo = new ToiletMarkerInfo();
        markerInfo.setIndex(descriptor.getMarkerIndex());
        markerInfo.setHidden(descriptor.isRouteSearch());
        // A resource id of 0 or below counts as unset. For example, bgResId 0 gives
        // bg_select_toliet.
        markerInfo.setIconRes(descriptor.getBgResId() > 0 ? descriptor.getBgResId() : R.drawable.bg_select_toliet);
        markerInfo.setRank(descriptor.getIndexBgResId() > 0 ? descriptor.getIndexBgResId() : R.drawable.bg_marker_index_toliet);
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
        // Depends only on the route-search flag and the service-area tag, never on markerInfo.
        return descriptor.isRouteSearch() ?
                PoiUtils2.hasServiceAreaTag(poiInfo) ? toBitmap(new RouteSearchTagUnselectedView(AppUtils2.getAppContext(), poiInfo, descriptor)) : createNumberMarker(descriptor)
                : createNumberMarker(descriptor);
    }

    public static class ToiletMarkerInfo extends MarkerInfo {

        @Override
        public boolean isEnabled() {
            // Always false, so toilet markers never show a rich variant.
            return false;
        }
    }
}
