/*
 * Screen-side operations the explanation presenter calls to fill its detail panel and to add,
 * move, remove and select markers and move the map camera. It extends PoiMapView, so an
 * implementation also provides that interface's members. Both camera calls, moveMarker with
 * setZoomLevel and fitBounds, receive screen or geographic values computed by the presenter.
 */
package belmerix;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

import map.poi.PoiMapView;

public interface ExplainView extends PoiMapView {

    void setIcon(String icon);

    void clearDetail();

    void showExtraInfo(ArrayList<String> extraInfoList);

    void showMedia(String videoUrl, String picUrl);

    void showExtraTags(ArrayList<String> extraTags);

    void showContent(String explainContent, String subContent);

    Marker addMarker(MarkerOptions options);

    /**
     * The presenter pairs this call with setZoomLevel when it has only a point and no line to fit.
     */
    void moveMarker(GeoCoordinate coordinate, AnimationParam param);

    void removeMarker(Marker maker);

    void setZoomLevel(int zoomLevel);

    void fitBounds(RectF boundsRect, Rect bufferRect, boolean needAnim);

    void showTimeInfo(String startTime, String endTime, String updateTime, String dataSource);

    /**
     * mustHide is false when a detail opens and true when it is hidden, for the same marker id.
     */
    void selectMarker(String markerId, boolean mustHide);

    void setTitle(String incidentName);
}
