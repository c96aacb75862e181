/*
 * Callback interface for map settings. It offers an index-based layer visibility setter with a
 * layer count, a display mode, a city selection and a data initialization hook. The rest is a long
 * set of per-feature boolean toggles for roads, places, buildings, vegetation, water and labels.
 */
package app.debug2;

// 地图设置回调
public interface MapSettingsCallback {
    /**
     * Layers are addressed by int index, and getLayerCount is the only member here that reports
     * how many exist.
     */
    void setLayerVisible(int index, boolean visible);

    void setDisplayMode(int mode);
    /**
     * Takes each place as a name plus a separate code string, province before city.
     */
    void setCityInfo(String province, String provinceCode, String city, String cityCode);

    void initData();

    void setShowParkingLot(boolean show);

    void setShowGrid(boolean show);

    void setShowCrosswalkLine(boolean show);
    void setShowLaneArrow(boolean show);
    void setShowSignal(boolean show);
    void setShowCamera(boolean show);
    void setShowSpeedLimit(boolean show);

    void setShowFerry(boolean show);
    void setShowOverpass(boolean show);
    void setShowTunnelLabel(boolean show);

    void setShowGasStation(boolean show);
    void setShowCharging(boolean show);
    void setShowRepair(boolean show);
    void setShowParking(boolean show);
    void setShowBusStop(boolean show);
    void setShowSubway(boolean show);
    void setShowHospital(boolean show);
    void setShowSchool(boolean show);
    void setShowHotel(boolean show);
    void setShowPark(boolean show);

    void setShowBuildingFrame(boolean show);
    void setShowBuildingTop(boolean show);
    void setShowContour(boolean show);
    void setShowCoastline(boolean show);
    void setShowShadow(boolean show);
    void setShowNightLights(boolean show);

    void setShowTreeLayer(boolean show);
    void setShowGreenArea(boolean show);
    void setShowWaterArea(boolean show);

    void setShowRoadName(boolean show);
    void setShowPoiLabel(boolean show);
    void setShowBorder(boolean show);
    void setShowLandmark(boolean show);
    void setShowTrafficLabel(boolean show);
    void setShowRailway(boolean show);
    void setShowAirport(boolean show);

    int getLayerCount();
}
