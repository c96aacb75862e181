/*
 * Callback contract a map screen implements to receive map and lifecycle events. It covers camera
 * and viewport state, position updates with a latest route outline point, tile marker detail
 * results, POI selection and highlighting, fullscreen toggles, state saving, and the host's
 * resume, pause and destroy steps.
 */
package app.traffic.event;

import android.graphics.Rect;
import android.os.Bundle;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.searchbiz.PoiInfo;

public interface MapEventListener {
    void onCameraIdle();

    void onPositionUpdated(long leftSecond, GeoCoordinate latestRouteOutlinePoint);

    void onTileMarkerDetail(ReturnMessage returnMessage, MapTileMarkerDetail detail);

    void onViewportChanged(Rect viewport);

    void onPoiSelected(PoiInfo poi);

    void onPoiHighlighted(PoiInfo poi);

    void onFullscreenChanged(boolean isFullscreen);

    void onSaveState(Bundle outState);

    void onMapLoaded();

    void onMapReset();

    void onResume();

    void onDestroy();

    void onPause();
}
