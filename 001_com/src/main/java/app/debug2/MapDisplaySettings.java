/*
 * Contract for reading and changing map display state: camera, skin, scale, traffic, building,
 * road and label options. Many toggles come as an is-getter paired with a setter, though the names
 * often differ, as with isCompassEnabled and setCompassVisible, or isSkyShadowOn and
 * switchSkyShadow. Map type, mode, style, color scheme and frame rate have only getters here, so
 * this interface can read them but not change them.
 */
package app.debug2;

import com.tencent.navibiz.dashboard.BaseMapSurfaceConfig;

// Map display and rendering settings.
public interface MapDisplaySettings {
    void resetDisplayDefaults();

    /**
     * Takes a whole surface config object rather than a single value.
     */
    void setBaseMapSurfaceConfig(BaseMapSurfaceConfig config);

    int getMapType();

    int getMapMode();

    String getSkinName();

    int getMapStyle();

    int getCameraLevel();

    int getColorScheme();

    boolean isAerialViewOn();

    boolean isRoadLineVisible();

    boolean isBuildingVisible();

    boolean isAnimationEnabled();

    boolean isTrafficEventShown();

    boolean isTrafficFlowShown();

    boolean isSatelliteShown();

    boolean isCompassEnabled();

    boolean isRotateEnabled();

    boolean isTrafficLightShown();

    float getTiltAngle();

    float getZoomLevel();

    float getRotationAngle();

    /**
     * Returned as a float, while setCarScale takes an int, so a value read here must be converted
     * before it is written back.
     */
    float getCarScale();

    int getTextScale();

    int getFrameRate();

    int getRefreshRate();

    int getLabelDensity();

    void setMapScale(float level);

    void setPoiVisible(boolean isChecked);

    void setTrafficFlowShown(boolean isChecked);

    void setTrafficEventShown(boolean isChecked);

    void setTextScale(int textScale);

    void setLabelDensity(int density);

    void setCarScale(int scale);

    void setTiltAngle(float angle);

    void setRotationAngle(float angle);

    void setRefreshRate(int rate);

    void setBuildingDetail(int detail);

    void setRoadDetail(int detail);

    void setLabelScale(float scale);

    void setAutoZoomEnabled(boolean isChecked);

    void setRoadLabelVisible(boolean isChecked);

    void setRoadLineVisible(boolean isChecked);

    boolean isGpsLocationShown();

    void setGpsLocationVisible(boolean isChecked);

    boolean isBridgeShown();

    void switchSkyShadow(boolean isChecked);

    void setBuildingShadow(boolean isChecked);

    boolean isWaterEffectOn();

    boolean isRoadArrowShown();

    void setGridLinesVisible(boolean isChecked);

    boolean isGreenBelt();

    void setIndoorMapVisible(boolean isChecked);

    void setMapScaleVisible(boolean isChecked);

    boolean isStreetViewShown();

    void setStreetViewVisible(boolean isChecked);

    /**
     * Read side of setDynamicFrameSwitch.
     */
    boolean isDynamicFrameOn();

    boolean isSkyShadowOn();

    boolean isCarIconHidden();

    boolean isLabelShadowEnabled();

    boolean isCrossViewEnabled();

    boolean isSkyVisible();

    void setShowTips(boolean isChecked);

    void setShowBuildingLabel(boolean isChecked);

    void setBuildingLineHiddien(boolean isChecked);

    /**
     * Takes an int level even though the parameter is named isChecked.
     */
    void setRoadWidthLevel(int isChecked);

    void setRoadLineFlag(boolean isChecked);

    void setShowTunnel(boolean isChecked);

    void setShowMapLabel(boolean isChecked);

    void setShowMapIcon(boolean isChecked);

    boolean isNightModeEnabled();

    boolean isMapSkinDark();

    boolean isMapScaleShown();

    boolean isIndoorMapShown();

    void setDetailedRoads(boolean isChecked);

    void setRotateEnabled(boolean isChecked);

    void setNorthUp(boolean isChecked);

    boolean isNorthUp();

    void setCrossViewEnabled(boolean isChecked);

    /**
     * Dynamic frame appears here only as a boolean switch; the max, difference and rate values are
     * not part of this interface.
     */
    void setDynamicFrameSwitch(boolean isChecked);

    void setCompassVisible(boolean isChecked);

    /**
     * Takes an int index rather than a flag, despite the parameter name.
     */
    void setCameraMode(int isCheckedIndex);

    void setMapSkin(String skinName);

    void setHighwayLaneVisible(boolean isChecked);
}
