/*
 * Lists what a debug panel calls to read and change its options: boolean switches, paired numeric
 * tuning values, display text and the trigger-calculation values. In this document it is
 * implemented by HDNaviDebugPresenter.
 */
package app.navi.debug2;

/**
 * 调试浮层用户配置统一管理类
 */

public interface HDNaviDebugSettings {

    /**
     * Read-only flag; the panel has no matching setter here.
     */
    boolean isFastRenderEnabled();

    void setAdNaviDebugInfo(boolean isOpen);

    boolean isAdNaviDebugInfo();

    void setHdNaviDebugInfo(boolean isOpen);

    boolean isHdNaviDebugInfo();

    void setRoadDebugVisible(boolean visible);

    boolean isRoadDebugShown();

    String getRoadDebugText();

    void setSaveOriginalPicture(boolean saveOriginalPicture);

    boolean isSaveOriginalPicture();

    /**
     * Reports whether lane obstacles can be shown, with no setter.
     */
    boolean isDeviceSupported();

    /**
     * Each numeric option below comes as a value setter plus a separate enabled setter, so turning
     * a switch on does not change the stored number.
     */
    void setConfigRecommendTextDistance(int value);

    void setConfigRecommendTextDistanceEnabled(boolean isChecked);

    void setConfigRecommendTextBufferDistance(int value);

    void setConfigRecommendTextBufferDistanceEnabled(boolean isChecked);

    void setConfigRecommendTextFadeSpeed(float value);

    void setConfigRecommendTextFadeSpeedEnabled(boolean isChecked);

    void setConfigAreaLineLength(int value);

    void setConfigAreaLineLengthEnabled(boolean isChecked);

    void setConfigAreaLineEndGradientLength(int value);

    void setConfigAreaLineEndGradientLengthEnabled(boolean isChecked);

    void setConfigGuideAreaStrokeWidth(float value);

    void setConfigGuideAreaStrokeWidthEnabled(boolean isChecked);

    void setTurnBubbleEnabled(boolean isChecked);

    void setCityLaneEnabled(boolean isChecked);

    void setLaneGradualEnabled(boolean isChecked);

    void setDisableRecommendLane(boolean isChecked);

    void setLaneLevelNaviEnabled(boolean isChecked);

    void setDisable4kEnterLane(boolean isChecked);

    void setOverlayReqModeDebug(boolean isChecked);

    void setOverlayReqMode(int value);

    void setGuideAreaLevel(int value);

    void setGuideAreaLevelEnabled(boolean isChecked);

    void setShowObstaclesCorner(boolean isChecked);

    boolean isShowObstaclesCorner();

    void setShowLaneLevelObstacles(boolean isChecked);

    void setConfigParkWalkArrowSpace(int value);

    void setConfigParkWalkArrowSpaceEnabled(boolean isChecked);

    void setConfigHiddenDistanceIntersection(int value);

    void setConfigHiddenDistanceIntersectionEnabled(boolean isChecked);

    /**
     * The three gradual alpha values are floats and have no enabled setters.
     */
    void setLaneGradualRoadAlpha(float value);

    void setLaneGradualElemAlpha(float value);

    void setLaneGradualFenceAlpha(float value);


    /**
     * Text for the picture-in-picture panel; the PIP values that follow are floats except the int
     * fps.
     */
    String getPipDebugText();

    void setPipXOffsetEnabled(boolean isChecked);

    void setPipXOffset(float value);

    void setPipYOffsetEnabled(boolean isChecked);

    void setPipYOffset(float value);

    void setPipScaleLevelEnabled(boolean isChecked);

    void setPipScaleLevel(float value);

    void setPipFpsEnabled(boolean isChecked);

    void setPipFps(int value);

    void setPipZalneVanEnabled(boolean isChecked);

    void setPipZalneVan(float value);

    void setCompassWrapAngleEnabled(boolean isChecked);

    void setCompassWrapAngle(float value);

    void setCarLogoWrapAngleEnabled(boolean isChecked);

    void setCarLogoWrapAngle(float value);

    /**
     * One of the few switches declared with both a setter and a getter.
     */
    void setForceRoadLevelLocation(boolean isChecked);

    boolean isForceRoadLevelLocation();

    void setShowGuideLineMode(boolean isChecked);

    void setGuideLineGoThroughCross(boolean isChecked);

    boolean isOpenManualSecondHadRequest();

    void setOpenManualSecondHadRequest(boolean isChecked);

    /**
     * The is...Shown and is...Enabled queries from here on are read-only, except the few paired
     * with a set... method.
     */
    boolean isDebugOverlayVisible();

    void setFenceDebugVisible(boolean visible);

    boolean isLineDebugShown();

    boolean isAreaDebugShown();

    boolean isNaviDebugShown();

    boolean isMapDebugShown();

    void setMapDebugVisible(boolean visible);

    void setCameraDebugVisible(boolean visible);

    boolean isCameraDebugShown();

    boolean isRouteCalcEnabled();

    boolean isBmwDebugShown();

    boolean isShowBmwAdSimulation();

    void setShowBmwAdSimulation(boolean isChecked);

    boolean isPerformanceDebugShown();

    boolean isCarLogoDebugShown();

    boolean isLaneDebugShown();

    boolean isCalcDebugShown();

    boolean isSpeedDebugShown();

    boolean isBubbleDebugShown();

    boolean isLaneGradualDebugShown();

    boolean isCityLaneDebugShown();

    boolean isSkewDebugShown();

    boolean isTurnDebugShown();

    boolean isGuideDebugShown();

    boolean isPipDebugShown();

    boolean isPipScaleDebugShown();

    boolean isTrafficDebugShown();

    boolean isLogDebugShown();

    boolean isCruiseDebugShown();

    boolean isGuideLineDebugShown();

    boolean isRecommendTextDebugShown();

    boolean isRouteLineDebugShown();


    /**
     * Trigger calculation: a switch plus four integer thresholds that are read separately but
     * written together.
     */
    boolean isTriggerCalcSwitch();

    void setTriggerCalcSwitch(boolean isChecked);

    Integer getTriggerCalcNaviOpenDistance();

    Integer getTriggerCalcNaviOpenLength();

    Integer getTriggerCalcCruiseOpenDistance();

    Integer getTriggerCalcCruiseOpenLength();

    /**
     * Parameters go in the order navi distance, navi length, cruise distance, cruise length,
     * matching the four getters above.
     */
    void setTriggerCalcValues(Integer openDist, Integer openLen,
                              Integer cruiseDist, Integer cruiseLen);

    /**
     * Returns at once; the result reaches the panel later through
     * HDNaviDebugView.onTriggerCalcStateChanged.
     */
    void refreshSwitchStateAsync();

    boolean isForceOpenRandomPackageLoss();
    void setForceOpenRandomPackageLoss(boolean isChecked);

    boolean isMapHdFirstOutsideNavi();
    void setMapHdFirstOutsideNavi(boolean isChecked);

    /**
     * Display strings for the panel's text fields, one per field.
     */
    String getSdkVersionText();
    String getNaviDebugText();
    String getLaneDebugText();
    String getTrafficDebugText();
    String getWrapDebugText();
    String getBubbleDebugText();
    String getSpeedDebugText();
    String getCruiseDebugText();
    String getLogDebugText();
    String getGuideDebugText();
    String getSollaDorText();
    String getCompassDebugText();
    String getCarLogoDebugText();
    String getAreaDebugText();
    String getFenceDebugText();
    String getPerformanceDebugText();
    String getMapDebugText();

    /**
     * The only option returned as a plain int.
     */
    int getNaviDebugLevel();

}
