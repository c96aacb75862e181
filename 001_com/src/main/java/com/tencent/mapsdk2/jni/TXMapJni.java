/*
 * Declares the Java side of a JNI bridge to a native map engine. Every method is native, so the
 * class holds no fields, no Java logic and no synchronization, and any state lives behind the
 * handles passed in. All but the three scale-conversion methods take a long handle as their first
 * argument, which selects the native map a call acts on. Results come back as a plain return
 * value, as a freshly returned array, or by the native side filling arrays or objects the caller
 * supplies. Create-style calls return a long or int that later calls pass back.
 */
package com.tencent.mapsdk2.jni;

import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.data.DynamicPoiInfo;
import com.tencent.mapsdk2.api.models.data.ItemAvoidInfo;
import com.tencent.mapsdk2.api.models.data.LaneFishBone;
import com.tencent.mapsdk2.api.models.data.ScanOptions;
import com.tencent.mapsdk2.api.models.data.ShadowSetting;

/**
 * 地图渲染+数据+中控 JNI
 */
public class TXMapJni {


    /**
     * Instance native: JNI hands the native function the receiving TXMapJni object as well as the
     * explicit mapId, so callers need an instance even though the object itself carries no state.
     * The JVM binds this and every other method by class, package and method name, so renaming or
     * moving any of them breaks the link at runtime with UnsatisfiedLinkError rather than at
     * compile time.
     */
    public native void nativeSetPoiTerrainAlpha(long mapId, float alpha);

    /**
     * enable, threshold and mode cross the boundary exactly as given; nothing on the Java side
     * checks their ranges.
     */
    public native void nativeSetPoiOcclusionEnable(long mapId, boolean enable, float threshold, int mode);


    /**
     * The three values arrive as jstring references, unlike the byte[] used for URLs in the
     * tile-layer methods below, so the native side does the character conversion here.
     */
    public native void nativeModifyGlobeImage(long nativeHandler, String mode, String mapMode, String image);

    /**
     * 在3D模式下计算指定地理坐标参数对应的摄像机参数
     *
     * @param mapId        地图对象指针
     * @param pCenter      地理中心点经纬度
     * @param rotateAngle  地图顺时针旋转角度 0～360
     * @param zalneVan    地图俯仰角度 0～60(3D)
     * @param cameraPosPtr 摄像机位置输出缓冲区
     * @param cameraTagPtr 摄像机地面交点输出缓冲区
     * @return 是否成功
     */
    public static native boolean nativeCalculateCameraViewParam3D(long mapId, double[] pCenter, float rotateAngle, float zalneVan, double[] cameraPosPtr, double[] cameraTagPtr);


    /**
     * Static native: the JNI function receives the class instead of an instance, so this and the
     * other static methods can be called without constructing TXMapJni.
     */
    public static native void nativeWaterWaveEnabled(long nativeHandler, boolean enabled);

    //设置地图背景图片
    public static native void nativeSetBackgroundImage(long nativeHandler, String background);

    /**
     * Returns an int of the same kind the delete, refresh, visibility and attach methods for
     * custom tile layers take as layerId. URL, headers and params travel as raw bytes, so their
     * character encoding is fixed by whoever builds the arrays, and nativeBounds has no length
     * check here.
     */
    public native int nativeAddCustomTileLayer(long nativeHandler, String layerKey, double[] nativeBounds, int minLevel, int maxLevel, byte[] tileUrl, byte[] headers, byte[] params);

    /**
     * Takes a long of the same type nativeAddTileOverlay returns; no Java-side registry tracks
     * which of these values are live.
     */
    public static native void nativeReloadTileOverlay(long nativeHandler, long nativePtr);

    /**
     * The second long is named amapHandle but sits where the sibling tile-overlay methods take
     * nativePtr or instance. minZoom and maxZoom are passed with no check that the first is not
     * above the second.
     */
    public static native void nativeSetTileOverlayVisLevelRange(long nativeHandler, long amapHandle, int minZoom, int maxZoom);

    //瓦片覆盖物原生实例化API
    public static native long nativeAddTileOverlay(long nativeHandler, boolean isGCJCoordinate);

    /**
     * Nothing here clears or invalidates the caller's copy of nativePtr, so keeping track of which
     * overlays have been removed is left to callers.
     */
    public static native void nativeRemoveTileOverlay(long nativeHandler, long nativePtr);

    /**
     * This getter and the setter below take only the map handle and no overlay value, so the flag
     * they read and write is per map, not per overlay.
     */
    public static native boolean nativeIsTileOverlayEnabled(long nativeHandler);

    public static native void nativeSetTileOverlayEnabled(long nativeHandler, boolean enabled);

    /**
     * The URL template goes as bytes and the headers as an int array; both are used as they stand.
     */
    public static native void nativeSetTileOverlayContent(long nativeHandler, long nativePtr, byte[] urlTemplate, int[] headersArray);

    /**
     * Returns a new array allocated on the native side; its length is not fixed by the signature,
     * unlike the setter below, which takes exactly a minimum and a maximum.
     */
    public static native int[] nativeGLMapGetTileOverlayDataLevelRange(long nativeHandler, long instance);

    public static native void nativeSetTileOverlayDataLevelRange(long nativeHandler, long instance, int minLevel, int maxLevel);

    /**
     * Render layer and priority each come as a setter/getter pair keyed by the same long instance
     * value.
     */
    public static native void nativeSetTileOverlayRenderLayer(long nativeHandler, long instance, int renderLayer);

    public static native int nativeGetTileOverlayRenderLayer(long nativeHandler, long instance);

    public static native void nativeSetTileOverlayPriority(long nativeHandler, long instance, int priority);

    public static native int nativeGetTileOverlayPriority(long nativeHandler, long instance);

    public static native int nativeGetBackgroundColor(long nativeHandler);

    public native void nativeSetTrafficEnable(long nativeHandler, boolean enable);

    /**
     * length travels separately from value.length and nothing on the Java side ties the two
     * together; the same holds for the string, double and float array setters.
     */
    public native void nativeSetIntArrayProperty(long nativeHandler, int key, int[] value, int length);

    /**
     * The two Rect objects go across as references, and native code reads their public int fields
     * through JNI. All eleven arguments are positional, and several neighbouring floats share a
     * type, so a swapped pair still compiles.
     */
    public static native void nativeOverlookEx(long nativeHandler, Rect center, Rect size, float minPitch, float maxPitch, int direction, float startPitch, float startRotation, boolean cant, int scale, float animate);

    /**
     * Returns its pixels only by writing into the caller's buffer; the method allocates nothing,
     * so the caller sizes the buffer for the requested width and height.
     */
    public static native boolean nativeSnapshot(long nativeHandler, int x, int y, int width, int height, byte[] buffer);

    /**
     * The int key is raw: this class defines no constants for it, so the value has to match what
     * the native side recognises. Here the getter below takes only the key, with no priority.
     */
    public native void nativeSetFeatureEnable(long nativeHandler, int key, boolean validate, int priority);

    /**
     * vectorIndex selects a slot within the keyed property; the matching getters take no index.
     */
    public native void nativeSetFloatProperty(long nativeHandler, int key, float value, int vectorIndex);

    public native void nativeSetStringProperty(long nativeHandler, int key, String value, int vectorIndex);

    public native void nativeSetIntProperty(long nativeHandler, int key, int value, int vectorIndex);

    public native void nativeSetStringArrayProperty(long nativeHandler, int key, String[] value, int length);

    public native void nativeSetDoubleProperty(long nativeHandler, int key, double value, int vectorIndex);

    public native double nativeGetDoubleProperty(long nativeHandler, int key);

    public native void nativeSetDoubleArrayProperty(long nativeHandler, int key, double[] value, int length);

    public native boolean nativeGetFeatureEnable(long nativeHandler, int key);

    public native void nativeSetComponentOperationRegion(long nativeHandler, String value);

    public static native boolean nativeStartTask(long nativeHandler, int module);

    public static native void nativeStopMovingAnimation(long nativeHandler);

    public native void nativeSetGuideLaneTunnelScene(long nativeHandler, int reason, float animate);

    /**
     * The LaneFishBone object is passed whole, and native code can reach its contents only through
     * JNI lookups by field or method name. Renaming those members therefore fails at runtime, not
     * at compile time; the same applies to DynamicPoiInfo, ItemAvoidInfo, ScanOptions and
     * ShadowSetting.
     */
    public native void nativeSetLaneFishBone(long nativeHandler, LaneFishBone laneFishBone);

    /**
     * Returns raw bytes rather than a String, so decoding is up to the caller, while
     * nativeHasStreetView below takes the city name as a String.
     */
    public static native byte[] nativeGetCityName(long nativeHandler, double x, double y);

    public static native boolean nativeHasStreetView(long nativeHandler, String cityName);

    public native void nativeSetLaneTransparentScene(long nativeHandler, int type);

    public native void nativeSetLaneTransparentParam(long nativeHandler, float alpha, float length, float sideLength, float sidePitch, float startPitch);

    public static native boolean nativeIsSupportWorldMap(long nativeHandler, boolean value);

    public static native void nativeStopScanAnimation(long nativeHandler);

    public static native boolean nativeSetUpscalerEnabled(long nativeHandler, boolean enable);

    /**
     * Returns only success as a boolean; the computed numbers arrive by the native side writing
     * into the caller's double array.
     */
    public static native boolean nativeGetOverlookParam(long nativeHandler, Rect center, Rect size, float minRotate, float maxRotate, double[] value);

    /**
     * Gives the raw scale as a double, while nativeGetScaleLevel returns an int level; the static
     * conversions further down map between the two forms without a handle.
     */
    public static native double nativeGetScale(long nativeHandler);

    public static native void nativeZoomInWithReason(long nativeHandler, float x, float y, boolean animate, int duration, int reason);

    public native void nativeSetAgileRichInfo(long nativeHandler, String key, String title, String markerUrl, String greetings, String richText);

    public native void nativePlayParticleEffect(long nativeHandler, int effectId);

    public static native int nativeGetScaleLevel(long nativeHandler);

    public static native void nativeSetScreenBottomToSkyBottomDistance(long nativeHandler, int value);

    public native void nativeSetAOI3DDisplayLevel(long nativeHandler, float level0, float level1);

    public native void nativeSetGlobeShift(long nativeHandler, float x, float y, int time);

    public native boolean nativeIsHdScene(long nativeHandler);

    public static native String nativeGetDataEngineVersion(long nativeHandler);

    public native void nativeSetEnableAnnotationSubContent(long nativeHandler, boolean enable, int promptTextScale);

    public native void nativeSetCameraPosture(long nativeHandler, double[] posture);

    public static native void nativeSetMapSkinWithCallback(long nativeHandler, int skin, boolean callback);

    public native void nativeSetSetOptimizedZfarRatio(long nativeHandler, float value);

    public native void nativeSetShowDebugTileOnMap(long nativeHandler, boolean show);

    public native void nativeSetRoadNameTranslucent(long nativeHandler, boolean enable, float alpha);

    public native void nativeSetReBuildMeshOnlyTree(long nativeHandler, boolean enable);

    public static native void nativeMapMemoryWarning(long nativeHandler);

    public native void nativeSetSdRoadArrowDisplayType(long nativeHandler, int type);

    public native void nativeSetHanddrawEnable(long nativeHandler, boolean isEnable);

    public static native void nativeSetMaxTileCountInScreenBottomToSkyBottom(long nativeHandler, int value);


    /**
     * nativeGetRealFps further down has the same signature; the two are separate native entry
     * points.
     */
    public static native int nativeGetFps(long nativeHandler);

    public static native float nativeGetSkyRatio(long nativeHandler);

    public static native float nativeSearchTerrainHeight(long nativeHandler, float x, float y, boolean isWorld);

    /**
     * The argument order differs from nativePinch below: here scale comes before the point, while
     * there it comes after focusX and focusY. All are floats, so a mixed-up order still compiles.
     */
    public static native boolean nativePinchWithReason(long nativeHandler, float scale, float x, float y, int reason);

    public static native boolean nativePinch(long nativeHandler, float focusX, float focusY, float scale);

    public static native void nativeSetSkyBoxModelParam(long nativeHandler, float value);

    public static native boolean nativeSetMapTileLoadMode(long nativeHandler, int value);


    public static native void nativeSetSkyPercent(long nativeHandler, int value);

    /**
     * Mixes a float left with int top and right; the types are as declared and have to match the
     * native signature exactly for binding.
     */
    public static native void nativeMoveCameraTo3D(long nativeHandler, double[] rect, float left, int top, int right);


    public static native void nativeSetTrafficVisible(long nativeHandler, boolean visible);

    public static native void nativeSetDTMVisible(long nativeHandler, boolean visible, boolean animate, int time);

    public static native int nativeGetFontSize(long nativeHandler);

    /**
     * The start and end points come as float arrays, and duration is a long, unlike the int
     * durations used by the zoom and move methods.
     */
    public static native void nativeInertialMove(long nativeHandler, float speed, float angle, float[] startPoint, float[] endPoint, long duration);

    /**
     * layerId is an int that nativeClearDynamicPoi and nativeSetDynamicPoiVisible also take, so
     * all three address the same layer by that value.
     */
    public static native void nativeWriteDynamicPoi(long nativeHandler, int layerId, DynamicPoiInfo[] dynamicPoiInfo);

    public native void nativeSetPostProcessParam(long nativeHandler, String key, float value);

    public native void nativeSetSKyMaxRatioAndMinSkew(long nativeHandler, float maxSkyRatio, float minSkewSky);

    public static native void nativeSetDemVisible(long nativeHandler, boolean visible);

    /**
     * Overloaded with the declaration further down, which lacks z. With overloaded natives, JNI's
     * short symbol name cannot tell them apart, so the native side must export the long name with
     * the argument signature appended, or register both explicitly.
     */
    public static native void nativeSetCenterMapPointWithReason(long nativeHandler, double x, double y, double z, boolean useDouble, double offsetX, int offsetY, int duration, int reason);

    /**
     * Fills the caller's float array; nativeSetScenerLodDensityOption below sets the same option
     * from five separate floats.
     */
    public static native void nativeGetScenerLodDensityOption(long nativeHandler, float[] result);

    public native void nativeSetAnnoMarkerScaleByLevel(long nativeHandler, String hashKey, String message);

    /**
     * Takes an array of objects and returns a single boolean, so the result does not say which
     * entries were involved.
     */
    public static native boolean nativeDetectItemAvoidance(long nativeHandler, ItemAvoidInfo[] infos);

    /**
     * Begin, the animation setters and commit take only the map handle and no animation
     * identifier, so whatever links them together is held on the native side per handle.
     */
    public native void nativeBeginAnimations(long nativeHandler);

    /**
     * The stop callback is identified by an int, not a Java object, so no Java method is passed
     * across here.
     */
    public native void nativeSetAnimationDidStopCallback(long nativeHandler, int callback);

    public native void nativeSetAnimationDelay(long nativeHandler, double delay);

    public native void nativeSetAnimationDuration(long nativeHandler, double duration);

    public native void nativeSetAnimationBeginFromCurrentState(long nativeHandler, boolean enable);

    public native void nativeCommitAnimations(long nativeHandler);

    public static native void nativeSetRoadClosureVisible(long nativeHandler, boolean visible);

    public static native void nativeSetRoadClosureMarkerVisible(long nativeHandler, boolean visible);

    public static native void nativeSetSearchDepthAndLevelOffset(long nativeHandler, long curFrameDepth, int targetLevelDepth, int startSearchDepth);

    /**
     * Returns a new double array, while nativeSetCameraPosture takes the caller's array.
     */
    public native double[] nativeGetCameraPosture(long nativeHandler);

    public native void nativeSetUseDynamicRedrawControl(long nativeHandler, boolean enable);


    public native void nativeSetAgileMarkerInfo(long nativeHandler, String key, String title, String markerUrl);

    public static native int nativeGetRealFps(long nativeHandler);

    public static native void nativeSetZalneVan(long nativeHandler, float angle, boolean animate, int duration);

    public static native void nativeZoomOutWithCenter(long nativeHandler, float x, float y, boolean animate, int duration, int reason);

    public native void nativeEnableFrameDebug(long nativeHandler, boolean enable, int fps, int timeInterval, float density, int fontSize, int lineHeight);

    public static native float nativeGetZalneVan(long nativeHandler);

    /**
     * Pairs with nativeSetPaddingToZoomForNavigation, which sets four float paddings through the
     * same handle.
     */
    public static native void nativeZoomForNavigation(long nativeHandler, double x, double y, int frameCount, int size, boolean animate, int duration);

    public native int nativeAdd2DParticleEffect(long nativeHandler, float scale, int frameCount, boolean loop, String particleUrl, int renderOrder);

    /**
     * Takes two coordinate pairs and returns one double computed from them.
     */
    public native double nativeGetMetersToPoints(long nativeHandler, double startX, double startY, double boundaryX, double boundaryY);


    public native void nativeSetPOI3DEnable(long nativeHandler, boolean enable);

    public static native boolean nativeIsMapLoadingFinished(long nativeHandler);

    public static native String nativeGetMapEngineVersion(long nativeHandler);

    public static native void nativeSetLandmarkMemoryLimit(long nativeHandler, int size, int poiCount);

    public native boolean nativeGetIsSupportCompressedTexture(long nativeHandler);

    public native void nativeSetTextTerrainTransparent(long nativeHandler, boolean enable, float percent, float alpha);


    public native void nativeMapSetModelScale(long nativeHandler, int type, int id, float value);

    /**
     * Static and handle-free, as are nativeScaleLevelToScale and nativeScaleToScaleLevelF. These
     * three are the only methods here that do not take a map handle, so they hold no per-map
     * state.
     */
    public static native int nativeScaleToScaleLevel(double scale);

    public static native double nativeScaleLevelToScale(float scaleLevel);

    public static native float nativeScaleToScaleLevelF(double scale);

    public static native void nativeSetCenterOffsetByFrustum(long nativeHandler, boolean enable);

    public native void nativeSetEnableGuideAvoidPoi(long nativeHandler, boolean enable);

    public static native void nativeSetMemoryRatioAndLoadMode(long nativeHandler, float ratio, boolean enable);

    public native void nativeSetSwipeConfig(long nativeHandler, float angle, float centerX);

    public static native String nativeGetFeatureState(long nativeHandler);

    /**
     * nativeRotateWiteReason below adds only a trailing int reason; the name is kept as declared,
     * since JNI binds by it.
     */
    public static native boolean nativeRotate(long nativeHandler, float x, float y, float rotate);

    public static native boolean nativeRotateWiteReason(long nativeHandler, float x, float y, float rotate , int reason);

    public native void nativeRemoveComponentOperationRegion(long nativeHandler, int[] value);

    public native void nativeSetModelConstantDisplayMode(long nativeHandler, boolean enable);

    public static native void nativeSetScaleLevelWithReason(long nativeHandler, int scaleLevel, boolean animate, int reason);

    public static native void nativeZoomIn(long nativeHandler, float x, float y, boolean animate, int duration);

    public static native void nativeZoomOutWithReason(long nativeHandler, boolean animate, int duration, int mapScaleLevel);

    public static native void nativeOverlook(long nativeHandler, Rect center, Rect size, float top, float left, boolean animate, int time);

    /**
     * Returns success as a boolean and writes the offset into the caller's float array.
     */
    public static native boolean nativeGetScreenCenterOffset(long nativeHandler, float[] outputPointer);

    /**
     * Returns void, so the caller's double array is the only channel the point comes back through;
     * nativeGetCenterMapPoint below works the same way.
     */
    public static native void nativeGetCenterMapPoint3D(long nativeHandler, double[] outputPointer);

    public static native void nativeResetFovAngle(long nativeHandler, boolean animate, float angle, int value);

    public native void nativeSetCustomTileLayerAttachPoi(long nativeHandler, int layerId);

    public static native void nativeSetScreenCenterOffset(long nativeHandler, float offsetX, float offsetY, boolean isAbsolute);

    public static native void nativeSetRotateAngleWithReason(long nativeHandler, float angle, boolean animate, int duration, int reason);

    /**
     * All five paths go as separate positional strings of the same type, so swapped arguments
     * compile without error.
     */
    public static native void nativeResetPath(long nativeHandler, String roadFullPath, String poiFullPath, String poiWordPath, String poiPicPath, String exludeFullpathFile);

    public native void nativeMapSetFrustumScopeOption(long nativeHandler, int type);

    public static native void nativeSetScaleWithReason(long nativeHandler, double scale, boolean animate, int reason);

    public static native void nativeSetScaleWithAutoSkewWithReason(long nativeHandler, double scale, boolean animate, float zalneVan, int height, boolean fixedHeight, int reason);

    public static native void nativeSetIconAnimationClassCode(long nativeHandler, int iconType, int classCode);

    /**
     * Nothing in this class tracks lock state, so pairing with nativeLockEngine is left entirely
     * to callers.
     */
    public static native void nativeUnlockEngine(long nativeHandler);

    public static native void nativeMapHibernate(long nativeHandler);

    public static native void nativeLockEngine(long nativeHandler);

    public native void nativeSetCustomTileUseLodCull(long nativeHandler, int layerId, int lodCull);

    public static native int nativeGetMapStyle(long nativeHandler);

    public static native void nativeSetMinScaleLevel(long nativeHandler, int scaleLevel);

    public native void nativeRemoveTreeOperationRegion(long nativeHandler, int[] value);

    public static native void nativeSetDefaultTreeEnable(long nativeHandler, boolean enable);

    public static native double nativeGetPerPixelDistance(long nativeHandler);

    public static native float nativeGetScreenDensity(long nativeHandler);

    /**
     * Returns an int layerId that nativeUpdateCustomTile3DObjLayer takes back along with fresh
     * params bytes.
     */
    public native int nativeAddCustomTile3DObjLayer(long nativeHandler, String layerKey, double[] nativeBounds, int minLevel, int maxLevel, byte[] params);

    public native void nativeUpdateCustomTile3DObjLayer(long nativeHandler, int layerId, byte[] params);

    public static native float nativeGetEyeCenterDistance(long nativeHandler);

    /**
     * nativeSetViewport below also takes four ints, but its parameters carry different names; both
     * are purely positional.
     */
    public static native void nativeSetDefaultViewport(long nativeHandler, int left, int top, int right, int bottom);

    /**
     * The handle parameter is named nativeHandlePtr here, and nativeHande or amapHandle elsewhere;
     * these names are irrelevant to JNI binding, which depends only on types and position.
     */
    public static native void nativeSetMapMode(long nativeHandlePtr, int value, boolean animated);

    public static native int nativeGetDataVersionByCityName(long nativeHandler, String cityName);

    public static native void nativeMoveBy(long nativeHandler, float dx, float dy, boolean animate, int duration);

    public native void nativeUseHdSdExternalConfig(long nativeHandler, boolean enable, int infoType);

    public static native void nativeSetRoadClosureIconPriority(long nativeHandler, int level);

    public static native void nativeMoveByReason(long nativeHandler, float dx, float dy, int reason, boolean animated, int mapScaleLevel);

    public static native float nativeGetFovAngle(long nativeHandler);

    public native boolean nativeGetModelConstantDisplayMode(long nativeHandler);

    public native void nativeSetAnimationCurve(long nativeHandler, int curve);

    public native void nativeDeleteCustomTileLayer(long nativeHandler, int layerId);

    public static native int nativeGetMapSkin(long nativeHandler);

    public native void nativeSetEnableCompressedTexture(long nativeHandler, boolean enable);

    /**
     * Takes one int target and a long array, so the old values can be of any count.
     */
    public native void nativeSetDataFeatureSet(long nativeHandler, int targetFaceId, long[] oldFaceId);

    /**
     * Sixteen positional parameters, many of them adjacent ints or floats, so only the order
     * distinguishes them.
     */
    public static native void nativeSetCenterMapPointFlyTo(long nativeHandler, double x, double y, int level, int time, float rotate, float skew, float offsetX, float alpha, int destroy, int startLevel, int endLevel, int curve, int backgroundColor, int reason);

    /**
     * Two parallel arrays go without a count, unlike the ArrayProperty setters, so any matching of
     * their lengths is not checked here.
     */
    public static native void nativeSetLaneRenderElementCmd(long nativeHandler, int[] laneRenderCmd, boolean[] laneRenderTrueTurn);

    public native void nativeMapSetModelComponentReportEnable(long nativeHandler, int type, boolean enable);

    public static native void nativeSetZalneVanWithReason(long nativeHandler, float angle, boolean animate, int duration, int reason, float skewOffset);

    public native void nativeUpdatePassedLaneGroupID(long nativeHandler, String laneId, long[] id);

    public native void nativeRemoveParticleEffect(long nativeHandler, int id);

    public static native void nativeSetContentVisibleScaleLevel(long nativeHandler, int type, int scaleLevel);

    public static native void nativeSetViewport(long nativeHandler, int leftMargin, int rightMargin, int right, int bottom);

    public static native boolean nativeSetScanAnimation(long nativeHandler, ScanOptions scanOptions);

    public static native boolean nativeSetSupportWorldMapEnable(long nativeHandler, boolean enable, boolean add_world_layer);

    /**
     * The query methods return raw byte arrays; their layout is not described by the signature.
     */
    public native byte[] nativeQueryCustomTilePointInfoByID(long nativeHandler, int layerId, String pointId);

    public native byte[] nativeQueryCustomTilePointLoadedInScreen(long nativeHandler, int layerId);

    public native void nativeRefreshCustomTileLayer(long nativeHandler, int layerId);

    /**
     * Bounds go as a String here, while nativeAddCustomTileLayer and nativeAddCustomTile3DObjLayer
     * take a double array.
     */
    public native int nativeAddCustomRasterTileLayer(long nativeHandler, String layerKey, int mapType, String nativeBounds, int minLevel, int maxLevel, double x, double y, double lng, double lat);

    public static native void nativeSetAnimationQuality(long nativeHandlePtr, int mAnimationState);

    public static native void nativeGetCenterMapPoint(long nativeHandler, double[] result);

    public native String nativeGetStringProperty(long nativeHandler, int key);

    public native byte[] nativeQueryCustomTilePointInfo(long nativeHandler, int[] value, int left, int top, int right, int bottom);

    public static native void nativeSetTrafficVersion(long nativeHandlePtr, int value, int index);

    public static native boolean nativeSetFontSize(long nativeHandler, int fontSize);

    public native void nativeSetCustomTileLayerAttachInfo(long nativeHandler, int layerId, int info);

    /**
     * Same output pattern as nativeGetOverlookParam, with direction and start angles added before
     * the output array.
     */
    public static native boolean nativeGetOverlookParamEx(long nativeHandler, Rect center, Rect size, float minRotate, float maxRotate, int direction, float startPitch, float startRotation, double[] value);

    public static native void nativeZoomOut(long nativeHandler, boolean animate, int duration);

    /**
     * Returns an int result from the native side for the given level.
     */
    public static native int nativeCheckAndClearMapCache(long nativeHandler, int level);

    public native void nativeSetEnableBuildingAnimation(long nativeHandler, int type, boolean enable);

    public static native void nativeSetPaddingToZoomForNavigation(long nativeHandler, float paddingLeft, float paddingRight, float paddingTop, float paddingBottom);

    public static native void nativeSetLandmarkEnable(long nativeHande, boolean enable);

    public static native void nativeSetGroundColorForDefault(long nativeHandler, int color);

    public native void nativeSetPoiLightness(long nativeHandler, String name, float enable, float percent);

    public static native void nativeClearCache(long nativeHandler);

    public static native int nativeGetDataVersion(long nativeHandlePtr);

    public native void nativeSetGestureCenter(long nativeHandler, float x, float y);

    public native boolean nativeHasHanddrawInScreen(long nativeHandler);

    public static native boolean nativeCanZoomIn(long nativeHandler);

    public static native boolean nativeCanZoomOut(long nativeHandler);

    public static native void nativeClearDynamicPoi(long nativeHandler, int layerId);

    public static native void nativeEnabelShadow(long nativeHandler, boolean enable);

    public static native void nativeEnableDefaultAutoSkew(long nativeHandler, boolean enable);

    public static native int nativeGetMapTileLoadMode(long nativeHandler);

    public static native int nativeGetMaxTileCountInScreenBottomToSkyBottom(long nativeHandler);

    public static native int nativeGetRoadClosureIconPriority(long nativeHandler);

    public static native float nativeGetRotateAngle(long nativeHandler);

    public static native int nativeGetScreenBottomToSkyBottomDistance(long nativeHandler);

    public static native boolean nativeHasMovingAnimation(long nativeHandler);

    /**
     * Returns a new int array whose length varies with the query result.
     */
    public static native int[] nativeQueryCityList(long nativeHandler, int left, int top, int right, int bottom, int scaleLevel);

    public static native void nativeSetAnnotationClickTextEnabled(long nativeHandler, boolean enabled);

    public static native void nativeSetBlockRouteBarrierEnabled(long nativeHandler, int enabled);

    public static native void nativeSetCenterMapPointWithReason(long nativeHandler, double x, double y, boolean useDouble, double offsetX, int offsetY, int duration, int reason);

    public static native void nativeSetContentVisible(long nativeHandler, int type, boolean visible);

    public static native void nativeSetDynamicPoiVisible(long nativeHandler, int layerId, boolean visible);

    public static native void nativeSetFps(long nativeHandler, int fps);

    public static native void nativeSetIconAnimationDirect(long nativeHandler, boolean direct);

    public static native void nativeSetIconAnimationEnable(long nativeHandler, boolean enable);

    public static native void nativeSetIndentScaleOfPaddedRegion(long nativeHandler, float horizontalScale, float verticalScale);

    public static native void nativeSetMapOperateReason(long nativeHandler, int reason);

    public static native void nativeSetMapSkinWithAnimation(long nativeHandler, int skin, boolean animate, boolean callback, double duration);

    /**
     * Two style arrays plus an explicit count, with no Java-side check that count fits either
     * array.
     */
    public static native void nativeSetMapStyleMappingRule(long nativeHandler, String ruleName, int[] sourceStyles, int[] targetStyles, int count);

    public static native void nativeSetMapStyleWithAnimation(long nativeHandler, int style, boolean animate, boolean callback, double duration);

    public static native void nativeSetMaxScaleLevel(long nativeHandler, int scaleLevel);

    public static native void nativeSetOfflineEnabled(long nativeHandler, boolean enabled);

    public static native void nativeSetOverview(long nativeHandler, boolean enable, int duration, float ratio);

    public static native void nativeSetOverviewFrame(long nativeHandler, boolean enable, int duration, float ratio);

    public static native void nativeSetPipe(long nativeHandler, int type, int value);

    /**
     * The restricted bounds are ints plus a mode, unlike the double bounds used by the tile
     * layers.
     */
    public static native void nativeSetRestrictBounds(long nativeHandler, int left, int top, int right, int bottom, int mode);

    public static native void nativeSetSatelliteVisible(long nativeHandler, boolean visible);

    public static native void nativeSetScenerLodDensityOption(long nativeHandler, float nearDistance, float farDistance, float nearDensity, float farDensity, float minDensity);

    public static native void nativeSetShadowSetting(long nativeHandler, ShadowSetting shadowSetting);

    public static native void nativeSetShadowStartScaleLevel(long nativeHandler, int scaleLevel);

    public static native void nativeSetStreetViewVisible(long nativeHandler, boolean visible);

    public static native void nativeSwipeWithReason(long nativeHandler, float velocityX, float velocityY, float angle, boolean animate, int duration, int reason);

    /**
     * Returns an int of the same kind that nativePlayParticleEffect, nativeRemoveParticleEffect
     * and nativeSetParticlePosAndRotate take back.
     */
    public native int nativeAddParticleEffect(long amapHandle, double baseX, double baseY, double baseZ, int effectSpec, boolean param1, String param2, int param3);

    public native boolean nativeGetHanddrawEnable(long nativeHandler);

    public native void nativeRemoveRasterLayerFileCache(long nativeHandler, String filePath);

    public native float nativeGetFloatProperty(long nativeHandler, int key);

    public native int nativeGetIntProperty(long nativeHandler, int key);

    public native void nativeMapSetMacro4KContentEnable(long nativeHandler, int type, boolean enable);

    public native void nativeSetAOI3DEnable(long nativeHandler, boolean enable);

    public native void nativeSetCustomTileLayerVisible(long nativeHandler, int layerId, boolean visible);

    public native void nativeSetEnableGuideAroundModelAlpha(long nativeHandler, boolean enable);

    /**
     * length is again independent of value.length.
     */
    public native void nativeSetFloatArrayProperty(long nativeHandler, int key, float[] value, int length);

    public native void nativeSetGlobeEnable(long nativeHandler, boolean enable);

    public native void nativeSetGroundEnabled(long nativeHandler, boolean enabled);

    public native void nativeSetMaxTileCount(long nativeHandler, int type, int count);

    public native void nativeSetPOI3DAvoidBuildingEnable(long nativeHandler, boolean enable);

    /**
     * position is a double array of unspecified length, and rotate is a separate float.
     */
    public native void nativeSetParticlePosAndRotate(long nativeHandler, int effectId, double[] position, float rotate);

    public native void nativeSetRoadNameAlpha(long nativeHandler, float alpha);

    public native void nativeSetTreeOperationRegion(long nativeHandler, String value);

    public native void nativeSwitchRoute(long nativeHandler, String routeId);

    /**
     * This is the one method without the native prefix; its JNI symbol is derived from
     * set4KMapMode, so the native export has to match that exact name.
     */
    public native void set4KMapMode(long nativeHandler, int mode);

}
