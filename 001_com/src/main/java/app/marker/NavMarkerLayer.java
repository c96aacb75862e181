/*
 * Builds the start and end point markers shown during navigation from NavPoi content, and keeps
 * the route lines drawn for this layer so they can be removed when it hides. buildMarker turns a
 * NavPoi into options through buildMarkerOptions, where the int argument selects a marker style
 * rather than a drawing order. It then adds the marker and tags it with the NavPoi. hide clears
 * the layer and then removes and forgets the stored route lines through clearRoutes.
 */
package app.marker;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.navibiz.R;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.userassets.NavPoi;

import app.device3.MarkerIconUtil;

import java.util.ArrayList;

/**
 * 该类用于在导航的时候，展示起点终点的Marker
 */
public class NavMarkerLayer extends AbstractMarkerLayer {

    //图层的路线，隐藏时移除
    public ArrayList<Routeline> routeLines = new ArrayList<>();

    @Override
    public <T> Marker buildMarker(T content, int zIndex) {
        // Other content types produce no marker, so callers get null for anything that is not a
        // NavPoi.
        if (!(content instanceof NavPoi)) {
            return null;
        }
        NavPoi poiInfo = (NavPoi)content;
        Marker marker = addMarker(buildMarkerOptions(poiInfo, zIndex));
        if (marker != null) {
            // Every marker of this layer gets the same fixed z-index, whatever style value was
            // passed in.
            marker.setZIndex(81000);
            marker.setTag(poiInfo);
        }
        return marker;
    }

    /**
     * 构建以指定资源为图标、居中锚定的不可点击标注
     */
    public final MarkerAnnotationOptions buildIconOptions(NavPoi navPoi, int resId){
        MarkerAnnotationOptions markerAnnotationOptions = new MarkerAnnotationOptions();
        // Centering the anchor places the middle of the icon on the coordinate.
        markerAnnotationOptions.setAnchor(0.5F, 0.5F);
        // This constructor takes longitude first, then latitude.
        GeoCoordinate geoCoordinate = new GeoCoordinate(navPoi.lng, navPoi.lat);
        markerAnnotationOptions.setPosition(geoCoordinate);
        markerAnnotationOptions.setIcon(MarkerIconUtil.Builder.fromResId(resId).buildDescriptor());
        markerAnnotationOptions.setClickable(false);
        markerAnnotationOptions.setAvoidAnnotation(true);
        return markerAnnotationOptions;
    }

    public final MarkerAnnotationOptions buildMarkerOptions(NavPoi poiInfo, int zIndex) {
        PoiInfo poiInfo1 = new PoiInfo();
        GeoCoordinate poiInfo1Coordinate = new GeoCoordinate();
        poiInfo1Coordinate.setLng(poiInfo.lng);
        poiInfo1Coordinate.setLat(poiInfo.lat);
        poiInfo1.setCoordinate(poiInfo1Coordinate);
        // The argument picks the style: 1 gives the start node options and 2 the start point icon.
        // 3 gives the end point icon. Any other value, such as 0 or 4, gives the destination
        // bubble built from the coordinate-only PoiInfo.
        switch (zIndex) {
            case 1:
                return MarkerUtils.createStartNodeOptions(poiInfo1);
            case 2:
                return buildIconOptions(poiInfo, R.drawable.ic_route_start_point);
            case 3:
                return buildIconOptions(poiInfo, R.drawable.ic_route_end_point);
            default:
                return MarkerUtils.createDestinationBubbleOptions(poiInfo1);

        }
    }

    public void clearRoutes() {
        // With no map context nothing is removed and the list keeps its entries.
        if (mapContext != null && this.routeLines != null) {
            for (Routeline routeline : routeLines) {
                mapContext.getOverlayController().remove(routeline);
            }
            routeLines.clear();
        }
    }

    @Override
    public int getLayerType() {
        return 810;
    }

    @Override
    public void hide() {
        super.hide();
        clearRoutes();
    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void unregisterListeners() {

    }
}
