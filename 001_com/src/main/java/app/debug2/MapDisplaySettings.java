package app.debug2;

import com.tencent.navibiz.dashboard.BaseMapSurfaceConfig;

// Map display and rendering settings.
public interface MapDisplaySettings {
    /**
     * Pushes the values set through the setters below to the map; what it applies is defined by
     * the implementation.
     */
    void applySettings();

    /**
     * Frame rate in use; the min, max and immersive rates below are separate values with their own
     * getters and setters.
     */
    int getFrameRate();

    void setTrafficEnabled(boolean enabled);

    boolean isTrafficEnabled();

    boolean isBuilding3dEnabled();

    boolean isTreeEnabled();

    void setBuilding3dEnabled(boolean enabled);

    boolean isLandmarkEnabled();

    float getTextScale();

    void setTreeEnabled(boolean enabled);

    void setLandmarkEnabled(boolean enabled);

    void setFrameRate(int frameRate);

    void setSkyBoxEnabled(boolean enabled);

    /**
     * Takes the surface config that the display settings act on.
     */
    void setBaseMapSurfaceConfig(BaseMapSurfaceConfig config);

    void setFogEnabled(boolean enabled);

    String getStyleName();

    boolean isSkyBoxEnabled();

    void setNightModeEnabled(boolean enabled);

    void setPoiEnabled(boolean enabled);

    boolean isFogEnabled();

    boolean isNightModeEnabled();

    void setRoadNameEnabled(boolean enabled);

    boolean isPoiEnabled();

    boolean isRoadNameEnabled();

    void setCompassEnabled(boolean enabled);

    boolean isCompassEnabled();

    void setScaleBarEnabled(boolean enabled);

    boolean isScaleBarEnabled();

    boolean isIndoorEnabled();

    boolean isSatelliteEnabled();

    void setMaxFrameRate(int frameRate);

    void setIndoorEnabled(boolean enabled);

    boolean isLaneLevelEnabled();

    boolean isAnimationEnabled();

    void setSatelliteEnabled(boolean enabled);

    void setMinFrameRate(int frameRate);

    boolean isAntiAliasEnabled();

    void setLaneLevelEnabled(boolean enabled);

    void setAnimationEnabled(boolean enabled);

    int getMaxFrameRate();

    int getMinFrameRate();

    /**
     * Frame rate used in the immersive state, kept apart from the min and max bounds.
     */
    void setImmersiveFrameRate(int frameRate);

    boolean isDynamicFrameRateEnabled();

    boolean isTerrainEnabled();

    void setMapMode(int mode);

    int getImmersiveFrameRate();

    void setSkinIndex(int index);

    void setThemeType(int type);

    float getZalneVan();

    boolean isWaterEffectEnabled();

    boolean isBloomEnabled();

    void setAntiAliasEnabled(boolean enabled);

    void setTextSizeLevel(int level);

    float getRotateAngle();

    boolean isReflectionEnabled();

    /**
     * Turns dynamic frame rate on or off; the min and max frame rates are the bounds the
     * implementation can use.
     */
    void setDynamicFrameRateEnabled(boolean enabled);

    boolean isCarLightEnabled();

    float getScaleLevel();

    int getMapMode();

    void setTerrainEnabled(boolean enabled);

    void setWaterEffectEnabled(boolean enabled);

    void setBloomEnabled(boolean enabled);

    void setTextScale(float scale);

    void setReflectionEnabled(boolean enabled);

    void setZalneVan(float angle);

    boolean isDebugInfoEnabled();

    boolean isFpsOverlayEnabled();

    int getSkinIndex();

    boolean isParticleEnabled();

    void setCarLightEnabled(boolean enabled);

    /**
     * Same on/off style as the other switches; read the state back with isSkyShadowEnabled.
     */
    void switchSkyShadow(boolean p0);

    void setRotateAngle(float angle);

    void setScaleLevel(float level);

    void setDebugInfoEnabled(boolean enabled);

    void setFpsOverlayEnabled(boolean enabled);

    void setStyleName(String styleName);

    boolean isGuideLineEnabled();

    int getThemeType();

    int getTextSizeLevel();

    boolean isSkyShadowEnabled();

    void setParticleEnabled(boolean enabled);

    void setGuideLineEnabled(boolean enabled);

    /**
     * Read-only here: there is no matching setter in this interface.
     */
    int getLodLevel();
}
