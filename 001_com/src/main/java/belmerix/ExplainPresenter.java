/*
 * Lifecycle contract between a detail screen and its presenter: create from a Bundle, adjust the
 * map, handle marker clicks, hide and destroy.
 */
package belmerix;

import android.graphics.Rect;
import android.os.Bundle;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.pangu.searchbiz.PoiInfo;

public interface ExplainPresenter {
    void onCreate(Bundle data);

    void updateMapBounds(Rect rect);

    boolean onMarkerClick(Marker marker, PoiInfo poiInfo, float x, float y);

    void refreshMarker();

    void onHide();

    int getSceneType();

    void onDestroy();
}
