/*
 * Implements MapStyleView on top of a MapController and owns the MapStylePresenter that drives it,
 * so control runs in a loop. Public calls such as enterNaviMode or setDayMode go to the presenter,
 * which updates its state and calls back into this class's setBaseStyle, setMapStyle,
 * setIndoorBuildingStyle and setNightMode. Those calls forward to the map controller.
 * reloadMapStyle also reloads the overlay and custom layer markers after the style is reapplied.
 */
package app.mapstyle;

import com.tencent.navicommon.service.ServiceManager;

import app.mapview.MapController;
import app.marker.OverlayLayerManager;

public class MapStyleViewImpl implements MapStyleView {
    public MapController mapController;
    public MapStyleController presenter;

   public  MapStyleViewImpl(MapController mapController){
        this.mapController = mapController;
       // The presenter is built from this object, so it reads the current day mode from the skin
       // manager during construction.
       presenter = new MapStylePresenter(this);
   }

    @Override
    public void setBaseStyle(int styleIndex) {
        mapController.setMapMode(styleIndex);
    }

    @Override
    public void setIndoorBuildingStyle(int styleIndex) {
        // The indoor style is set only when both the scene map and its indoor layer controller
        // exist; otherwise the call does nothing.
        if (mapController.getSceneMap() != null && mapController.getSceneMap().getIndoorLayerController() != null) {
            mapController.getSceneMap().getIndoorLayerController().setIndoorBuildingStyleIndex(styleIndex);
        }
    }

    @Override
    public int calcMapStyleIndex(boolean fromNewApi,
                                 int naviMode,
                                 boolean trafficEnabled,
                                 boolean lightnessEnabled,
                                 boolean dayMode,
                                 boolean useStrongHint,
                                 boolean isHighMode) {
        // navi mode 5 uses its own day/night style indices
        if (naviMode == 5) {
            // The map controller is not consulted here. For example, naviMode 5 in night mode
            // returns 23.
            return dayMode ? 22 : 23;
        } else {
            return mapController.calcMapStyleIndex(fromNewApi, naviMode, trafficEnabled, lightnessEnabled, dayMode, useStrongHint, isHighMode);
        }
    }

    @Override
    public void setNightMode(boolean nightMode) {
        // The night-mode flag controls whether the GPS dot is visible.
        mapController.setGpsDotVisible(nightMode);
    }

    @Override
    public void setMapStyle(int mapStyleIndex, boolean withBubbles, int duration) {
        mapController.setMapStyle(mapStyleIndex, withBubbles, duration);
    }

    public void enterNaviMode() {
        presenter.enterNaviMode();
    }

    public void exitNaviMode() {
        presenter.exitNaviMode();
    }

    public void reloadMapStyle() {
        // Reads the day mode from the skin manager again, so the presenter restyles the map and
        // base style before the layers reload.
        presenter.setDayMode(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
        // Overlay layers reload first, then the custom layer markers of the scene map, after the
        // new style is in place.
        OverlayLayerManager.reloadAllLayers();
        mapController.getSceneMap().getMap().getCustomLayerController().reloadAllLayerMarkers();
    }

    public void setDayMode(boolean isDay) {
        presenter.setDayMode(isDay);
    }

    public void setMapStyleByIndex(int mapStyle) {
       // Style changes made by index show bubbles, unlike presenter-driven changes, which pass
       // false.
       applyMapStyle(mapStyle, true);
    }

    public void applyMapStyle(int mapStyleIndex , boolean withBubbles) {
        // Uses the same fixed 200 ms transition as the presenter.
        setMapStyle(mapStyleIndex, withBubbles, 200);
    }
}
