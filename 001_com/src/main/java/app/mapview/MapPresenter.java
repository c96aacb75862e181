/*
 * Declares the map presenter operations that TxMapPresenter implements: building highlights for a
 * POI, persisted debug and stylization switches, creation of marker icons and bitmaps, the route
 * locator marker group and its skew limit, a render flag, and the map-loaded notification.
 */
package app.mapview;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.List;

public interface MapPresenter {

    void setPoiLightInfo(String poiId, boolean isDestination);

    boolean isDebugFrameEnabled();

    void addLocatorGroup(GeoCoordinate coordinate, Rect visualRect, List<Integer> routeIds);

    BitmapDescriptor createMarkerIconScaled(int resId, float scale);

    void setLocatorMaxSkew(float maxSkew);

    float getLocatorMaxSkew();

    BitmapDescriptor createMarkerIcon(int resId);

    void onMapLoadFinish();

    void setDebugFrameEnabled(boolean enable);

    Bitmap createBitmap(int resId, boolean isDay);

    void removeGroupMarker();

    boolean isStylizationEnabled();

    boolean isMarkerRenderDebugEnabled();

    void setRenderFlag(boolean value);
}
