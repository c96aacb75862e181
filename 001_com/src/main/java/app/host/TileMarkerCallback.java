/*
 * Receives the answer from ScoutMapPresenter.requestTileMarker: a status message, plus the marker
 * detail or null.
 */
package app.host;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;

public interface TileMarkerCallback {
    void onTileMarkerResult(ReturnMessage returnMessage, MapTileMarkerDetail mapTileMarkerDetail);
}
