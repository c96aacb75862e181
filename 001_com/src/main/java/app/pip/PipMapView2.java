/*
 * Lists what the picture-in-picture presenter needs from its view: preparing, showing, hiding and
 * camera updates of a map, plus switching between mini window and full screen.
 */
package app.pip;

import android.content.Context;

import com.tencent.mapsdk2.api.TextureMapView;

/**
 * 小窗地图 (Picture-in-Picture Map)
 */
public interface PipMapView2 {

    Context getContext();

    void prepareMapView();

    void showMap(TextureMapView mapView);

    void updateCamera(TextureMapView mapView, double xMin, double yMin, double xMax, double yMax);

    void setHidden(boolean hidden);

    void restoreMiniWindow();

    void enterFullScreen();

    void onOverlayInfo(String micMode);
}
