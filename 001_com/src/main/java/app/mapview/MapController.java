/*
 * Declares the contract of a map view wrapper. Its signatures take and return map SDK types such
 * as Marker, Routeline, CameraPosition, GeoCoordinate and HDLaneMatchResult, together with the SDK
 * controllers and Projection. It also declares lifecycle-named hooks from onStart to onDestroy. It
 * has no default methods, so an implementing class must supply every one of them.
 */
package app.mapview;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.autonavirenderengine.scale.AdAutoScaleConfig;
import com.tencent.mapsdk2.api.UiSettings;
import com.tencent.mapsdk2.api.controllers.AnimationController;
import com.tencent.mapsdk2.api.controllers.CameraController;
import com.tencent.mapsdk2.api.controllers.MapRenderController;
import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.controllers.StyleController;
import com.tencent.mapsdk2.api.controllers.layers.BuildingController;
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.status.IScanStatusListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.ShadowSetting;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.api.utils.ScaleTranslator;
import com.tencent.navibiz.bean.config.LaneInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.HADLine;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;
import com.tencent.pangu.mapbase.common.hd.HDLaneMatchResult;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.fendaren.api.common.DynamicFrameRateConfig;
import com.tencent.pangu.fendaren.api.common.SmartVisionConfig;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.tsdm.map.layer.LayerController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;

public interface MapController {
    void setGpsDotVisible(boolean visible);

    float getCameraAngle();

    void setBuildingEnabled(boolean enabled);

    void clearLocatorTrail();

    /**
     * planRoute takes a tag string along with the visitor, while addRoute and removeRoute take the
     * visitor alone.
     */
    void planRoute(RoutePlanVisitor visitor, String tag);

    void setScaleBarVisible(boolean visible);

    /**
     * To undo the registration, pass the same listener instance to removeCameraChangeListener.
     */
    void addCameraChangeListener(ICameraChangeListener listener);

    void addRouteVisitor(RouteVisitor visitor);

    void setMarkerLevel(int level);

    float convertScale(float scale);

    void reloadStyle();

    void clearHighlight();

    boolean isInitialized();

    void setRouteVisible(boolean visible);

    /**
     * The argument order here is top, left, bottom, right, unlike setViewBounds (left, top, right,
     * bottom) and setMapPadding (left, top, right), so each call has to match its own signature.
     */
    void setPadding(int top, int left, int bottom, int right);

    void setMapLayerMode(int mode);

    void resetGestures();

    void refreshMap();

    /**
     * Takes six strings followed by one enabled flag; modifyGlobeImage takes three strings and no
     * flag.
     */
    void updateGlobeConfig(String first, String second, String third, String fourth, String fifth, String sixth, boolean enabled);

    void setLayerLevel(int level, boolean enabled);

    UiSettings getUiSettings();

    float getScaleFactor();

    /**
     * screenToGeo and screenPointToGeo share one signature, PointF in and GeoCoordinate out; how
     * they differ is left to the implementation.
     */
    GeoCoordinate screenToGeo(PointF point);

    void setLevelLock(int level, boolean locked);

    void setViewportSize(int width, int height);

    void setLocatorFollow(boolean follow);

    int getMapStyle();

    /**
     * The enabled flag and the listener are passed together in one call.
     */
    void setScanStatusListener(boolean enabled, IScanStatusListener listener);

    void setCameraDistance(float distance);

    void setTrafficEnabled(boolean enabled);

    /**
     * Takes a double, while getMinZoom returns a float.
     */
    void setMinZoom(double zoom);

    void removeCameraChangeListener(ICameraChangeListener listener);

    /**
     * Takes a Rect array, while setObstructionRects takes an ArrayList of RectF.
     */
    void setExclusionRects(Rect[] rects);

    void setLayerIds(ArrayList<String> layerIds, boolean visible);

    void setLabelVisible(boolean visible);

    /**
     * onStart, onResume, onPause, onStop and onDestroy carry Android lifecycle callback names; the
     * interface itself does not enforce any order among them.
     */
    void onResume();

    /**
     * animateRotation takes an AnimationParam, while setRotationWithDuration takes a plain int
     * duration.
     */
    void animateRotation(float rotation, AnimationParam param);

    void setStyleEnabled(String name, boolean enabled);

    void onPause();

    void setLaneGuideEnabled(boolean enabled);

    float getMinZoom();

    void setObstructionRects(ArrayList<RectF> rects);

    void setShadowSetting(ShadowSetting setting);

    void setRotationWithDuration(float rotation, int duration);

    void setSceneTime(long time, boolean animate);

    void setInteractionEnabled(boolean enabled);

    void onStop();

    void setCameraMode(int mode);

    boolean isTrafficEnabled();

    void setCenterOffset(int x, int y);

    /**
     * The lane methods share HDLaneMatchResult. showLaneHighlight and showLaneMatch take one
     * result and a lane index, showLaneTransition takes a from and a to result, showObstacleLanes
     * adds an ObstacleDescriptor list, and showLaneCompare also takes an HADLine.
     */
    void showLaneHighlight(HDLaneMatchResult matchResult, int laneIndex);

    void setFrameRateConfig(boolean enabled, DynamicFrameRateConfig config);

    void setStyleLayerLevel(String name, int level);

    void setArrowVisible(boolean visible);

    void resetCamera();

    GeoCoordinate screenPointToGeo(PointF point);

    void setFollowMode(boolean follow);

    /**
     * Obstacle lists are typed as ArrayList rather than List, both here and in showObstacleLanes
     * and showLaneCompare, so callers must pass that concrete type.
     */
    void setObstacles(ArrayList<ObstacleDescriptor> obstacles);

    /**
     * Seven floats in the order left, right, bottom, top, nearPlane, farPlane, fov; swapping any
     * two of them still compiles.
     */
    void setCameraFrustum(float left, float right, float bottom, float top, float nearPlane, float farPlane, float fov);

    float getZoomStep();

    void startNavigation();

    int getZoomScaleLevel();

    /**
     * Latitude comes first, then longitude, as floats rather than a GeoCoordinate.
     */
    void setCameraTarget(float lat, float lon);

    void setCompassVisible(boolean visible);

    void setNightMode(boolean night, boolean animate);

    void setLocatorVisible(boolean visible);

    void setAutoZoom(boolean enabled);

    void showLaneTransition(HDLaneMatchResult from, HDLaneMatchResult to, int laneIndex);

    void setIndoorEnabled(boolean enabled);

    void clearCache();

    void restoreMapState();

    void setTrafficVisible(boolean visible);

    void setGestureEnabled(boolean enabled);

    void setMapVisible(boolean visible);

    void setSceneMap(SceneMap sceneMap);

    void clearRoutes();

    void applyMapProperty(MapPropertyConfigInfo cfg);

    /**
     * The zoom setters differ in shape: setZoomWithAnimation takes a float and a flag,
     * setZoomWithScale an int level and a float scale, and setScaleLevel a float and an
     * AnimationParam.
     */
    void setZoomWithAnimation(float zoom, boolean animate);

    void setBuildingTilt(boolean enabled);

    void setMapPadding(int left, int top, int right);

    void setLanguageIndex(int index);

    void stopNavigation();

    /**
     * Returns the Marker created from the options; removeMarker takes such a Marker back.
     */
    Marker addMarker(MarkerOptions options);

    void addRoute(RoutePlanVisitor visitor);

    void moveToGeo(GeoCoordinate geo, AnimationParam param);

    void setLabelsEnabled(boolean enabled);

    boolean isCompassVisible();

    int getAutoScaleLevel();

    void showLaneMatch(HDLaneMatchResult matchResult, int laneIndex);

    float getCurrentZoom();

    void setMapOrientation(int orientation);

    /**
     * Takes a night flag, an int scene and five booleans named only by position, and returns an
     * int index; swapping any two booleans still compiles.
     */
    int calcMapStyleIndex(boolean night, int scene, boolean first, boolean second, boolean third, boolean fourth, boolean fifth);

    void removeMarker(Marker marker);

    void setLogoPosition(int position);

    void setMapMode(int mode);

    void resetRoute();

    boolean isMapLoaded();

    void setHeightVisible(boolean visible);

    void clearTraffic();

    void showObstacleLanes(HDLaneMatchResult matchResult, ArrayList<ObstacleDescriptor> obstacles);

    void setGuideVisible(boolean visible);

    void applySmartVision(SmartVisionConfig config);

    void setDayMode(boolean isDayOrNight);

    boolean isFollowingCar();

    boolean isNightMode();

    /**
     * These getters hand out the SDK controllers and helpers themselves, giving callers direct
     * access beneath this interface.
     */
    AnimationController getAnimationController();

    BuildingController getBuildingController();

    CameraController getCameraController();

    LayerController getLayerController();

    /**
     * getMapRenderController and getRenderController both return MapRenderController.
     */
    MapRenderController getMapRenderController();

    MapStatusController getMapStatusController();

    int getMinScaleLevel();

    OverlayController getOverlayController();

    Projection getProjection();

    float getScale();

    float getScaleLevelF();

    ScaleTranslator getScaleTranslator();

    SceneMap getSceneMap();

    float getZalneVan();

    StyleController getStyleController();

    int getZoomLevel();

    void setBackgroundVisible(boolean visible);

    float getCameraFov();

    void setViewBounds(int left, int top, int right, int bottom);

    void hideTrafficEventIcon();

    void clearOverlays();

    void setBuildingsAndLabels(boolean buildings, boolean labels);

    void resetTilt();

    /**
     * The Runnable is the only Runnable parameter in the interface; when it runs is decided by the
     * implementation.
     */
    void applyMapStatus(MapStatusConfigInfo info, Runnable callback);

    void setTiltLimit(float limit);

    void setCityName(String name);

    /**
     * requestRoute and requestRouteByName both report through FendaRenRouteCallBack; one takes an
     * enabled flag, the other a name.
     */
    void requestRoute(boolean enabled, FendaRenRouteCallBack callback);

    void setTrafficLights(boolean enabled);

    void resetMarkers();

    void setScreenOffset(float offX, float offY);

    void setModeFlags(boolean first, boolean second);

    void setExtraLayersVisible(boolean visible);

    void setZoomControlVisible(boolean visible);

    void setDebugVisible(boolean visible);

    void setCarLayerVisible(boolean visible);

    void modifyGlobeImage(String first, String second, String third);

    void setStatusVisible(boolean visible);

    void setScaleBarEnabled(boolean enabled);

    void setCompassAlwaysVisible(boolean visible);

    void onBuildingLightPercentUpdate(int percent);

    void onDestroy();

    boolean isLocatorFollowing();

    void setMapTheme(String theme);

    IMapViewOperator getMapViewOperator();

    float getRotation();

    MapRenderController getRenderController();

    void hideLocator();

    void showLaneInfo(LaneInfo info);

    void setOverviewMode(boolean enabled);

    void removeRoute(RoutePlanVisitor visitor);

    void requestRouteByName(String name, FendaRenRouteCallBack callback);

    /**
     * createRouteline and addRouteLine both return a Routeline built from a GeoCoordinate list;
     * the first also takes start and end ints, the second color and strokeColor ints.
     */
    Routeline createRouteline(List<GeoCoordinate> list, int start, int end);

    void setAutoAdjustSkewEnabled(boolean enabled);

    void setBuildingsTransparent(String[] buildingIds, float alpha);

    void setDTMEnabled(boolean enabled);

    void setEagleEyeVisibility(boolean visible);

    /**
     * The only setter in the interface that returns a boolean.
     */
    boolean setFontSize(int size);

    void setGlobeEnable(boolean enabled);

    void setLanguageType(String language);

    void setLightStyle(int first, int second);

    void setMapSceneType(int type);

    /**
     * Takes style, animate and mode, while getMapStyle returns a single int.
     */
    void setMapStyle(int style, boolean animate, int mode);

    /**
     * Has no matching getter, unlike the setMinScaleLevel and getMinScaleLevel pair.
     */
    void setMaxScaleLevel(int level);

    void setMinScaleLevel(int level);

    void setRealTimeTraffic(boolean enabled);

    void setScaleLevel(float level, AnimationParam param);

    void setSelectedRouteId(String routeId);

    void setShowDebugInfoOnMap(boolean show);

    /**
     * Two overloads, one also taking an AnimationParam; getZalneVan returns the float.
     */
    void setZalneVan(float angle);

    void setZalneVan(float angle, AnimationParam param);

    void setStylizationAssetPath(String path);

    void setTiltGesturesEnabled(boolean enabled);

    void showTrafficEventIcon();

    void switchEnlargeMapAntialias(boolean enabled);

    void switchMapAntialias(int first, int second);

    void switchSkyShadow(boolean enabled);

    int getMapState();

    boolean isNavigating();

    /**
     * Takes a position, a heading, two floats named first and second, and an animate flag.
     */
    void updateLocatorPosition(GeoCoordinate position, float heading, float first, float second, boolean animate);

    /**
     * Takes the data as a raw byte array; the interface fixes no format for it.
     */
    void updateRealTimeCommData(byte[] data);

    void updateRouteConfig(boolean enabled, float value);

    void setGridVisible(boolean visible);

    void setZoomWithScale(int level, float scale);

    Locator getLocator();

    void setLocatorAnimated(boolean animated);

    float getSkewLimit();

    void showLaneCompare(HDLaneMatchResult current, HADLine line, HDLaneMatchResult target, ArrayList<ObstacleDescriptor> obstacles);

    void applyAutoScale(AdAutoScaleConfig config);

    int getTileCount();

    /**
     * setTrafficEnabled2 and isTrafficEnabled2 form a second boolean pair beside setTrafficEnabled
     * and isTrafficEnabled.
     */
    void setTrafficEnabled2(boolean enabled);

    void setBuildingVisible(boolean visible);

    void initLocatorSetting();

    void zoomIn2();

    void zoomOut2();

    /**
     * The parameters are named guideLineWidth, flowArrowChangeLaneSpeed and
     * flowArrowStraightSpeed, and callers pass them in that order.
     */
    void setCameraPosition(float guideLineWidth, float flowArrowChangeLaneSpeed, float flowArrowStraightSpeed);

    void updateSkySkin(int skyResourceId, int animDuration);

    void updateBubbleVisibilityInAdMode(boolean isVisible);

    int getSkinId();

    void setScreenCenter(int x, int y);

    void setLayerVisible(String layerName, boolean visible);

    /**
     * Takes seven floats; the first four are named unused1 to unused4 and the last three carry
     * animation-time names.
     */
    void setArea(float unused1, float unused2, float unused3, float unused4, float flowArrowAnimationTime, float guideLineShowAnimationTime, float guideLineHideAnimationTime);

    void setSatelliteVisible(boolean enable);

    void setLaneVisible(boolean isRouteBubbleShow);

    void clearLaneGuide();

    void onStart();

    void resetMapState();

    boolean isLocatorVisibleState();

    boolean isTrafficEnabled2();

    void setRoadLayerVisible(boolean visible, boolean isInOverviewMap);

    void setMapLocked(boolean enable, boolean animation);

    void refreshTranslucentBuilding(boolean refresh);

    void hideRoadClosureMarker();

    /**
     * The minimum display level comes before the maximum.
     */
    void setObstaclesDisplayLevelConfig(int minDisplayLevel, int maxDisplayLevel);

    void setLightCountDownBubble(boolean visible);

    /**
     * Returns a CameraPosition for a geographic RectF, a screen Rect, an AnimationParam, a
     * zalneVan float and a rotation angle.
     */
    CameraPosition getOverlookCameraPosition(RectF geoRect, Rect rect, AnimationParam param, float zalneVan, float rotateAngle);

    void applyTurnArrowStyle();

    boolean isMapReady();

    Routeline addRouteLine(List<GeoCoordinate> coordinates, int color, int strokeColor);

    void switchSkyBox(boolean isDynamic);

    void initLoadListener();

    void setLocatorScale(float scaleSize);

    void setRouteLayerVisible(boolean visible);

    void setMarkerLayerVisible(boolean visible);

    void setMode(int mode);

    void setRouteClickable(boolean clickable);

    void hideTelneMex();

    void setSceneStatus(String status, boolean reset);

    void restoreMapScene();

    /**
     * Takes a long event id and a flag named showCard.
     */
    void setEventId(long eventId, boolean showCard);

    void setHidePoiCardOnMapClick(boolean hide);

    void hideHighwayCheckpoints();

    void hideHighwayCheckpointLabels();

    /**
     * getNaviScaleLevel and getDefaultScaleLevel return int levels, while getScaleLevelF returns a
     * float.
     */
    int getNaviScaleLevel();

    int getDefaultScaleLevel();

    /**
     * The three navi map mode methods take no arguments, so any mode state lives in the
     * implementation.
     */
    void enterHdNaviMapMode();

    void enterNormalNaviMapMode();

    void refreshNaviMapMode();
}
