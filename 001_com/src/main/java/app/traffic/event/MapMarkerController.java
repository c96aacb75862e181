/*
 * Control surface for map markers and the camera, layered on PoiMapView. Callers add, move, hide,
 * remove, clear or reset markers, and fit the camera to a screen rectangle with or without
 * animation. They can request a tile marker's detail through a callback and then display that
 * result, a marker label or a charging-station callout built from plain strings.
 */
package app.traffic.event;

import app.host.TileMarkerCallback;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;

import map.poi.PoiMapView;

public interface MapMarkerController extends PoiMapView {

    /**
     * Returns the SDK Marker handle, which is the value removeMarker later expects back.
     */
    Marker addMarker(@NonNull MarkerOptions options);

    void moveMarker(@NonNull GeoCoordinate coordinates, @NonNull AnimationParam param);

    void removeMarker(@NonNull Marker marker);

    void clearMarkers();

    /**
     * Returns nothing, so the detail for the given marker id reaches the caller only through the
     * supplied callback.
     */
    void getMapTileDetail(String markerId, TileMarkerCallback callback);

    void showTileMarkerDetail(ReturnMessage returnMessage, MapTileMarkerDetail detail);

    void showMarkerInfo(String toSite, String label);

    void hideMarker(String markerId);

    void moveToBounds(Rect viewport, boolean withAnimation);

    void setViewport(Rect viewport, boolean immediately);

    void resetMarkers();

    void showCalloutDetail(String address, String name, String accessCode, String currentChargingSpeed, String maxChargingSpeed, String chargingFee, String serviceFee);
}
