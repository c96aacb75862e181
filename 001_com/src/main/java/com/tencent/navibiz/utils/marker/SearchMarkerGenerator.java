/*
 * Builds markers for general search POIs: a View when selected and a Bitmap when unselected. Both
 * paths fill a fresh SearchMarkerInfo with a rating converted from the POI's star level and the
 * category price. The unselected path shows a rich SearchMarkerView only outside route search when
 * that info is enabled. Route search uses the tag view for service-area POIs and the numbered
 * marker otherwise.
 */
package com.tencent.navibiz.utils.marker;

import android.graphics.Bitmap;
import android.view.View;

import marker.NearFastMarkerProvider;
import app.util.PoiUtils2;
import com.tencent.pangu.searchbiz.CateRich;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.wecarnavi.business.bean.MarkViewDescriptor;

import app.util.AppUtils2;

import java.text.DecimalFormat;

public class SearchMarkerGenerator extends BaseMarkerGenerator {

    /**
     * Replaced by each create call, so it reflects the last marker built.
     */
    public SearchMarkerInfo markerInfo = new SearchMarkerInfo();

    @Override
    public View createSelectedView(PoiInfo poiInfo, MarkViewDescriptor descriptor) {
        markerInfo = new SearchMarkerInfo();
        markerInfo.setIndex(descriptor.getMarkerIndex());
        markerInfo.setHidden(descriptor.isRouteSearch());
        markerInfo.setRank(descriptor.getIndexBgResId());
        markerInfo.setIconRes(descriptor.getBgResId());
        markerInfo.setSelected(descriptor.isContainMiniApp());
        // Service-area POIs get a visible rich-info title built from the POI by
        // NearFastMarkerProvider.
        if (PoiUtils2.hasServiceAreaTag(poiInfo)) {
            markerInfo.setRichInfoVisible(true);
            markerInfo.setTitle(NearFastMarkerProvider.buildDeltaText(poiInfo));
        }
        if (poiInfo != null && poiInfo.richInfo != null) {
            // For example, starLevel 90 becomes 90 / 100 * 5 = 4.5.
            markerInfo.rating = convertStarLevel(poiInfo.richInfo.starLevel);
        }
        if (poiInfo != null && poiInfo.richInfo != null && poiInfo.richInfo.cateRich != null) {
            markerInfo.price = poiInfo.richInfo.cateRich.price;
        }
        markerInfo.setHighlighted(descriptor.isTick());
        return new SelectedSearchMarkerView(AppUtils2.getAppContext(), markerInfo);
    }

    @Override
    public Bitmap createUnselectedBitmap(PoiInfo poiInfo, MarkViewDescriptor descriptor) {
        markerInfo = new SearchMarkerInfo();
        markerInfo.setIndex(descriptor.getMarkerIndex());
        markerInfo.setHidden(descriptor.isRouteSearch());
        markerInfo.setSelected(descriptor.isContainMiniApp());
        if (poiInfo != null && poiInfo.richInfo != null) {
            markerInfo.rating = convertStarLevel(poiInfo.richInfo.starLevel);
        }
        if (poiInfo != null && poiInfo.richInfo != null && poiInfo.richInfo.cateRich != null) {
            markerInfo.price = poiInfo.richInfo.cateRich.price;
        }
        markerInfo.setHighlighted(descriptor.isTick());
        // Enabled means price or rating is positive. Outside route search that selects the rich
        // view; in route search the outcome is the same as in the disabled case below.
        if (markerInfo != null && markerInfo.isEnabled()) {
            return descriptor.isRouteSearch() ?
                    PoiUtils2.hasServiceAreaTag(poiInfo) ? toBitmap(new RouteSearchTagUnselectedView(AppUtils2.getAppContext(), poiInfo, descriptor)) : createNumberMarker(descriptor)
                    : toBitmap(new SearchMarkerView(AppUtils2.getAppContext(), markerInfo));
        }
        // Disabled info outside route search always gives the numbered marker.
        return descriptor.isRouteSearch() ?
                PoiUtils2.hasServiceAreaTag(poiInfo) ? toBitmap(new RouteSearchTagUnselectedView(AppUtils2.getAppContext(), poiInfo, descriptor)) : createNumberMarker(descriptor)
                : createNumberMarker(descriptor);
    }

    // Maps a 0-100 star level onto a 0-5 rating; negative levels give 0.
    public float convertStarLevel(int starLevel) {
        // Levels above 100 are not clamped: 120 gives 6.0.
        return starLevel >= 0 ? starLevel / 100f * 5 : 0;
    }

    public static class SearchMarkerInfo extends MarkerInfo {

        public float rating;
        public int price;

        @Override
        public boolean isEnabled() {
            // A POI with no star level and no price shows no rich unselected marker.
            return price > 0 || rating > 0;
        }

        public String formatRating() {
            // The "0.0" pattern always prints one decimal, so a rating of 4 prints as "4.0".
            return new DecimalFormat("0.0").format(rating);
        }

        public float getRating() {
            return rating;
        }

    }
}
