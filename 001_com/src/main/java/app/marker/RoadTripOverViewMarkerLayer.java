/*
 * Draws road-trip overview markers: start and end nodes, numbered day markers, and normal points
 * with cycling icons. handleBundle reads flags from a Bundle and takes one path: the end node
 * (index -2), the start node (-1), day markers with an offset, or normal segment markers through
 * showMarkers. Every path ends in showMarker, which builds annotation options, adds the marker,
 * sets a z-index derived from getLayerType() and tags it with a MarkerPoiInfo. No listeners are
 * registered, so these markers are never restyled on reload.
 */
package app.marker;

import android.os.Bundle;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import java.util.ArrayList;
import java.util.List;

import app.device3.MarkerIconUtil;

public class RoadTripOverViewMarkerLayer extends AbstractMarkerLayer {

    public RoadTripOverViewMarkerLayer() {
    }

    @Override
    public int getLayerType() {
        return 810;
    }

    @Override
    public void registerListeners() {
        // do nothing
    }

    @Override
    public void unregisterListeners() {
        // do nothing
    }

    @Override
    public <T> Marker buildMarker(T t, int i) {
        // The base-class path always builds non-day markers.
        return showMarker(t, i, false);
    }

    public final int[] pointColorSet1 = {30073087, 12189695, 496958463, 763559935, 879624191};

    public final int[] pointColorSet2 = {30073087, 496958463, 879624191, 1246232575, -1923417345};

    public final int[] pointColorSet3 = {10207487, 9234687, 561575423, 107079935, 559474687};

    /**
     * Centers the icon on the POI coordinate. Day markers get a numbered icon (i = 0 shows 1) and
     * are clickable. Other markers get a resource icon chosen by i and cannot be clicked.
     */
    public final MarkerAnnotationOptions buildOptions(PoiInfo poiInfo, int i, boolean isTravelDayIndexMarker) {
        MarkerAnnotationOptions options = new MarkerAnnotationOptions();
        // set style
        options.setAnchor(0.5f, 0.5f);
        options.setPosition(poiInfo.coordinate);


        if (isTravelDayIndexMarker) {
            options.setIcon(MarkerUtils.createRoadTripIndexIcon(i + 1));
        } else {
            options.setIcon(MarkerIconUtil.Builder.fromResId(getIconRes(i)).buildDescriptor());
        }
        options.setClickable(isTravelDayIndexMarker);
        options.setAvoidAnnotation(true);
        return options;
    }

    /**
     * -1 and -2 map to the start and end icons. Any other index cycles through five icons with
     * floorMod, which keeps negative results in 0..4. For example, 7 and -3 both give 2, which is
     * point3.
     */
    public final int getIconRes(int index) {
        TLog.d("RoadTripOverViewMarkerLayer", "createIconOption " + index);
        if (index == -1) {
            return R.drawable.ic_travel_over_view_start;
        }
        if (index == -2) {
            return R.drawable.ic_travel_over_view_end;
        }

        int modType = Math.floorMod(index, 5);
        TLog.d("RoadTripOverViewMarkerLayer", "createIconOption modType " + modType);
        int[] icons = {
                R.drawable.ic_travel_ov_point1,
                R.drawable.ic_travel_ov_point2,
                R.drawable.ic_travel_ov_point3,
                R.drawable.ic_travel_ov_point4,
                R.drawable.ic_travel_ov_point5,
        };
        return icons[modType];
    }


    public <T> Marker showMarker(T t, int i, boolean isTravelDayIndexMarker) {
        TLog.d("RoadTripOverViewMarkerLayer", "showMarker " + i + " isTravelDayIndexMarker=" + isTravelDayIndexMarker);
        if (!(t instanceof PoiInfo)) {
            TLog.w("RoadTripOverViewMarkerLayer", "showMarker t is not PoiInfo");
            return null;
        }
        PoiInfo poiInfo = (PoiInfo) t;
        MarkerAnnotationOptions options = buildOptions(poiInfo, i, isTravelDayIndexMarker);
        Marker marker = addMarker(options);
        if (marker != null) {
            // With layer type 810, day markers get 81200 - i, so earlier days sit on top (i = 0
            // gives 81200, i = 3 gives 81197). Other markers get 81000, and any negative i is then
            // overridden to 81100.
            marker.setZIndex(isTravelDayIndexMarker ? getLayerType() * 100 + 200 - i : getLayerType() * 100);
            if (i < 0) {
                marker.setZIndex(getLayerType() * 100 + 100);
            }
            // set tag
            MarkerPoiInfo markerInfo = new MarkerPoiInfo(i, "roadTripOverView", poiInfo, options, marker.getZIndex());
            marker.setTag(markerInfo);
        }
        return marker;
    }


    /**
     * A null or empty list, or a null bundle, does nothing. The end flag is checked before the
     * start flag, so when both are set only the end node is drawn. Only the first element is used
     * for either node.
     */
    public void handleBundle(List<PoiInfo> dataList, Bundle bundle) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (bundle == null) {
            return;
        }
        boolean patchLines = bundle.getBoolean("travelOverViewEndNode");
        if (patchLines) {
            buildMarker(dataList.get(0), -2);
            return;
        }
        boolean patchStart = bundle.getBoolean("travelOverViewStartNode");
        if (patchStart) {
            buildMarker(dataList.get(0), -1);
            return;
        }

        boolean isFlagDay = bundle.getBoolean("travelOverViewFlagDay");
        // The offset defaults to 0. Example: with offset 3, the second item gets index 4 and a day
        // icon numbered 5.
        int dayOffset = bundle.getInt("travelOverViewFlagDayOffset", 0);
        if (isFlagDay) {
            for (int i = 0; i < dataList.size(); i++) {
                int iconIdx = i + dayOffset;
                showMarker(dataList.get(i), iconIdx, true);
            }
        } else {
            // segIndex defaults to 0. Normal markers are drawn only when the
            // travelOverViewNoramlNode flag is true.
            int segmentIndex = bundle.getInt("travelOverViewSegIndex");
            if (bundle.getBoolean("travelOverViewNoramlNode")) {
                showMarkers(dataList, segmentIndex);
            }
        }
    }

    /**
     * Every point in a segment is built with segmentIndex as its index, so all of them share one
     * icon; segment 6 gives floorMod 1, which is point2. A non-PoiInfo element returns null, and
     * markers already added stay on the layer but are not returned.
     */
    public <T> List<Marker> showMarkers(List<T> poiInfos, int segmentIndex) {
        TLog.d("RoadTripOverViewMarkerLayer", "showMarkers " + segmentIndex);
        if (poiInfos == null) {
            return null;
        }
        if (released || disposed) {
            return null;
        }
        List<Marker> markers = new ArrayList<>();
        for (int i = 0; i < poiInfos.size(); i++) {
            if (!(poiInfos.get(i) instanceof PoiInfo)) {
                return null;
            }
            T poiInfo = poiInfos.get(i);
            // Checked on each pass, so a release mid-loop returns only the markers built so far.
            if (released || disposed) {
                break;
            }
            Marker marker = buildMarker(poiInfo, segmentIndex);
            if (marker != null) {
                // Resets every marker to the base z-index. A negative segmentIndex that showMarker
                // raised to 81100 drops back to 81000, while the tag keeps 81100.
                marker.setZIndex(getLayerType() * 100);
                markers.add(marker);
            }
        }
        return markers;
    }
}
