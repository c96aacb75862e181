/*
 * Declares render-side controls for a map: debug overlays, frame rate, ground and background
 * color, building translucency and animation, scene type, particle effects, lane display,
 * viewport, snapshots, fonts and texture options, plus lifecycle and per-frame callbacks. Most
 * members are setters; getters exist only for a few values such as fps, scene type, language, font
 * size and viewport. Snapshots come in two callback forms and one form that returns the image
 * bytes directly.
 */
package com.tencent.mapsdk2.api.controllers;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;

import com.tencent.mapsdk2.api.listeners.callbacks.CustomerRunable;
import com.tencent.mapsdk2.api.listeners.callbacks.IMapSnapshotCallback;
import com.tencent.mapsdk2.api.listeners.callbacks.IRenderCallback;
import com.tencent.mapsdk2.api.listeners.status.IMapCycleListener;
import com.tencent.mapsdk2.api.models.data.LaneFishBone;
import com.tencent.mapsdk2.api.models.data.LaneTransparentParam;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.txmapsdk.EventListener2;

public interface MapRenderController {

    /**
     * point, scale, ntype and barLen are passed along with the enable flag in one call.
     */
    void  enableFrameDebug(boolean enable,Point point,float scale,int ntype,int barLen);

    void setShowDebugTileOnMap(boolean show);

    void setShowDebugInfoOnMap(boolean show);

    void setOnMapDestroyListener(IMapCycleListener listener);

    void setOnMapLoadedListener(EventListener2 listener);

    /**
     * 注册一个渲染 回调。
     *
     * @param rendercallback {@link IRenderCallback}。
     */
    void addRenderCallback(IRenderCallback rendercallback);

    void removeRenderCallback(IRenderCallback rendercallback);

    /**
     * getFps pairs with setFps; getRealFps, declared further down, is a separate query.
     */
    int getFps();

    void setFps(final int fps);

    int getBackgroundColor();

    void setGroundColorForDefault(final int color);

    /**
     * getRunnableExceuteTimeResult, declared below, returns a Pair of a String and a Long.
     */
    void addRunable(final CustomerRunable runable);

    void setTranslucentBuildingEnable(boolean enable);

    void setTranslucentBuildingMinAlpha(float alpha);

    void setTranslucentLandmarkMinAlpha(float alpha);

    void setBuildingAnimationEnable(int sceneType, boolean enable);

    /**
     * 重新载入全部纹理。
     */
    void reloadAllTexture();

    void setModelInitalScaleForScene(int modelType, int resType, float initScale);

    float getScreenDensity();

    void setMapSceneType(final int mapSceneType);

    int getMapSceneType();

    void setContentVisible(int type, boolean visible);

    boolean getIsSupportCompressedTexture();

    void setLaneTransparentScene(int type);

    void setLaneTransparentParam(LaneTransparentParam laneTransparentParam);

    /**
     * updatePassedLaneGroupID and switchRoute are both keyed by a String nodeId; laneGroupID is an
     * array of long group ids for that node.
     */
    void updatePassedLaneGroupID(String nodeId, long[] laneGroupID);

    void switchRoute(String nodeId);

    /**
     * effectId here is the same int id type that Add2DParticleEffect and AddParticleEffect return
     * and that PlayParticleEffect and RemoveParticleEffect take.
     */
    void SetParticlePosAndRotate(int effectId, GeoCoordinateZ point, float angle);

    /**
     * 执行相应的粒子特效。
     * @param effectId 粒子特效ID。
     */
    void PlayParticleEffect(int effectId);

    /**
     * The 2D form takes one angle, while AddParticleEffect takes yaw, pitch and roll;
     * isCustomImage is a boxed Boolean in both.
     */
    int Add2DParticleEffect (String effectName, float angle, int layer, Boolean isCustomImage, int callbackType);

    int AddParticleEffect(String effectName, double yaw, double pitch, double roll, int layer, Boolean isCustomImage, int callbackType);

    void RemoveParticleEffect(int effectId);

    /**
     * 设置车道鱼骨线。
     *
     * @param fishBone 鱼骨线参数。
     */
    void setLaneFishBone(LaneFishBone fishBone);

    /**
     * Sky ratio and minimum pitch are set together in one call.
     */
    void setSKyMaxRatioAndMinSkew(float skyMaxRatio, float fixMinZalneVan);

    /**
     * 设置4K内容开关。
     *
     * @param resvalue 资源值。
     * @param enable   设置开启还是关闭。
     */
    void setMacro4KContentEnable(int resvalue, boolean enable);

    void setModelComponentReportEnable(final int modelType, final boolean enable);

    /**
     * 设置引导车道隧道场景。
     *
     * @param guideLaneTunnelAnimationType 动画类型。
     * @param speedScale                   速度放大系数。
     */
    void setGuideLaneTunnelScene(int guideLaneTunnelAnimationType, float speedScale);

    void setPoiEnlargeMarginInDP(final float marginWidth, final float marginHeight);

    void setOverviewStyle(boolean isNaviStart, int routeLineWidth, int playerIconDocScale, float routeLineEnd,
                          float routeLineHighWay);

    /**
     * Unlike most setters here, setUpscalerEnabled reports a boolean result.
     */
    boolean setUpscalerEnabled(boolean enable);

    void setEnableRenderUnitReuse(int sceneType);

    void setEnableAnnotationSubContent(boolean enable, int contentTypeFlag);

    String getLanguageType();

    void setLanguageType(String language);

    void setGroundEnabled(final boolean enable);

    void setFrustumScopeOption(int bit);

    /**
     * snapshot and snapshotLossless deliver their result through IMapSnapshotCallback, while the
     * overload below returns the bytes directly.
     */
    void snapshot(Rect bounds, IMapSnapshotCallback callback);

    void snapshotLossless(Rect bounds, IMapSnapshotCallback callback);

    byte[] snapshot(Rect bounds);

    /**
     * getViewport returns a Rect, while setViewport takes the same four edges as separate ints in
     * left, top, right, bottom order.
     */
    Rect getViewport();

    void setViewport(int left, int top, int right, int bottom);

    void forceRender();

    /**
     * setFontSize returns a boolean result; getFontSize reads the size back as an int.
     */
    boolean setFontSize(int sclae);

    int getFontSize();

    void setEnableCompressedTexture(boolean enable);

    void setMaxTileCount(int count, int skew);

    void setOptimizedZfarRatio(float ratio);

    /**
     * The result pairs a String with a Long.
     */
    Pair<String, Long> getRunnableExceuteTimeResult();

    /**
     * Fade-in and fade-out times are set together as doubles.
     */
    void setFadingTime(double fadein,double fadeout);

    void setContentVisibleScaleLevel(int modelType,int level);

    int getRealFps();

    void setEnableGuideAvoidPoi(boolean enable);

    void setEnableGuideAroundModelAlpha(boolean enable);

    void setUseDynamicRedrawControl(boolean enable);

}
