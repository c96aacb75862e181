/*
 * Forwards indoor-building, parking-lot and building-effect settings from Java to the native map
 * engine. It calls static TXBuildingJni methods keyed by the engine handle captured at
 * construction. Nearly every method checks that handle first: while it is zero, setters do nothing
 * and getters return a fixed default (null, 0, false, true or an empty coordinate). Some methods
 * adapt their arguments before the call: empty arrays become null to clear, null strings become
 * "", enums become their int values and geographic points become Mercator. Native results, such as
 * delimited strings, x/y/width/height arrays and byte blobs, are turned into GeoCoordinateZ, Rect
 * and IndoorFloorInfo.
 */
package com.tencent.txmapsdk;

import android.graphics.Rect;

import com.tencent.mapsdk2.api.controllers.OutdoorParkingRenderOptions;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingTarget;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingZoneType;
import com.tencent.mapsdk2.api.models.data.BillboardInfo;
import com.tencent.mapsdk2.api.models.data.BuildingIndoorParkSpaceInfo;
import com.tencent.mapsdk2.api.models.data.BuildingLightInfo;
import com.tencent.mapsdk2.api.models.data.IndoorRenderOptions;
import com.tencent.mapsdk2.api.models.data.LandMarkSimpleModeInfo;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.data.ParkingSpaceInfo;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.jni.TXBuildingJni;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.List;

public class IndoorBuildingBridge {

    /**
     * JNI instance kept alongside the static calls; only setOrtholookingEnabled goes through it,
     * every other method uses TXBuildingJni's static methods.
     */
    public TXBuildingJni buildingJni;

    /**
     * Native engine handle, read once in the constructor; zero means there is no engine to talk
     * to, and release() sets it back to zero so every guarded method below stops reaching native
     * code.
     */
    public long handle;

    public IndoorBuildingBridge(MapEngineController engineController) {
        // The long is copied, not re-read, so if the controller's handle changes later this bridge
        // keeps the old value.
        this.handle = engineController.getEngineNativeHandle();
        buildingJni = new TXBuildingJni();
    }

    public void setIndoorEnableModels(boolean enabled, int reserved) {
        if (this.handle == 0) {
            return;
        }

        // This zero-handle guard is repeated in nearly every method below; with no engine the call
        // returns before touching native code.
        TXBuildingJni.nativeSetIndoorBuildingEnableModels(this.handle, enabled, reserved);
    }

    public void setIndoorFloorTransition(boolean enable, int floor_change_level, int timeout) {
        if (this.handle == 0) {
            return;
        }

        // The floor change level and timeout go to native code unchanged; no range check is made
        // here.
        TXBuildingJni.nativeSetIndoorFloorTransition(this.handle, enable, floor_change_level, timeout);
    }

    /**
     * @param enabled 是否启用白名单
     * @param mode    模式
     * @param guids   白名单
     */
    public void setIndoorBuildingWhiteList(boolean enabled, int mode, String[] guids) {
        if (this.handle == 0) {
            return;
        }

        // The guids array and mode are forwarded as given; a null array is not replaced here.
        TXBuildingJni.nativeSetIndoorBuildingWhiteList(this.handle, enabled, mode, guids);
    }

    /**
     * @param enabled
     * @param guid    室内图 guid
     * @param floor   楼层名字
     */
    public void setIndoorEnableIndoorMask(boolean enabled, String guid, String floor) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorBuildingEnableIndoorMask(this.handle, enabled, guid, floor);
    }

    /**
     * 室内图标签避让区域，传空数组时清除
     *
     * @param rects
     */
    public void setAvoidRects(Rect[] rects) {
        if (this.handle == 0) {
            return;
        }

        // A null or zero-length array is normalized to null, so native code gets a single form
        // meaning clear; a non-empty array is sent as is.
        if (rects != null && rects.length > 0) {
            TXBuildingJni.nativeSetBuildingAvoidRectList(this.handle, rects);
        } else {
            TXBuildingJni.nativeSetBuildingAvoidRectList(this.handle, null);
        }
    }

    /**
     * 设置广告牌，传空数组时清除
     *
     * @param infos
     */
    public void setBillboardInfos(BillboardInfo[] infos) {
        if (this.handle == 0) {
            return;
        }

        // Same clearing rule as setAvoidRects with the test inverted: null or empty sends null,
        // anything else is passed through.
        if (infos == null || infos.length <= 0) {
            TXBuildingJni.nativeSetBillBoardInfoList(this.handle, null);
        } else {
            TXBuildingJni.nativeSetBillBoardInfoList(this.handle, infos);
        }
    }

    /**
     * 批量设置高亮停车位颜色，传空数组时清除
     *
     * @param infos
     */
    public void setActiveParkSpaceColors(BuildingIndoorParkSpaceInfo[] infos) {
        if (this.handle == 0) {
            return;
        }

        // Null or empty input sends null, which clears the whole batch of highlighted park space
        // colors.
        if (infos == null || infos.length <= 0) {
            TXBuildingJni.nativeSetBuildingActiveParkSpaceColorBatch(this.handle, null);
        } else {
            TXBuildingJni.nativeSetBuildingActiveParkSpaceColorBatch(this.handle, infos);
        }
    }

    /**
     * 设置室内图是否允许拾取
     *
     * @param enabled
     */
    public void setIndoorPickEnabled(boolean enabled) {
        if (this.handle == 0) {
            return;
        }
        TXBuildingJni.nativeSetIndoorBuildingPickEnabled(this.handle, enabled);
    }

    /**
     * 把建筑物设置成半透明
     *
     * @param poiIds
     * @param alpha
     */
    public void setBuildingsTransparent(String[] poiIds, float alpha) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.setBuildingsTransparent(this.handle, poiIds, alpha);
    }

    /**
     * 设置停车位颜色
     *
     * @param id
     * @param argb
     */
    public void setIndoorParkSpaceColors(String[] id, int[] argb) {
        if (this.handle == 0) {
            return;
        }

        // Both arrays are forwarded without checking that their lengths match.
        TXBuildingJni.nativeSetIndoorParkSpaceColors(this.handle, id, argb);
    }


    /**
     * 清空室内图区域高亮
     */
    public void clearIndoorRegionHighLight() {
        if (this.handle == 0) {
            return;
        }
        TXBuildingJni.nativeClearIndoorRegionHighLight(this.handle);
    }

    /**
     * 设置光照阈值
     *
     * @param threshold
     */

    public void setLightThreshold(float threshold) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetBuildingLightThreshold(this.handle, threshold);
    }

    /**
     * @param click_height 点击建筑的碰撞高度
     */
    public void setCollisionHeightThreshold(float click_height) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetBuildingCollisionHeightThreshold(this.handle, click_height);
    }

    /**
     * 设置室内图背景mask颜色。
     *
     * @param argb 要填充的argb值。
     */
    public void setIndoorMaskColor(int argb) {
        if (this.handle == 0) {
            return;
        }
        // Reaches a different native method from setIndoorBuildingMaskColor below, so the two
        // setters are separate settings.
        TXBuildingJni.nativeSetIndoorBuildingMaskColor(this.handle, argb);
    }

    /**
     * 设置室内建筑物mask颜色
     *
     * @param color
     */
    public void setIndoorBuildingMaskColor(int color) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorBuilidingMaskColor(this.handle, color);
    }

    public void setWindowTexture(String texture) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetBuildingWindowTexture(this.handle, texture);
    }

    public void setLightStatic(boolean isStatic) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetBuildingLightStatic(this.handle, isStatic);
    }

    /**
     * 设置通用模型高亮
     *
     * @param color 颜色
     */
    public void setUniversalModelHighlight(String name, int color) {
        if (this.handle == 0) {
            return;
        }

        // A null name is replaced by an empty string, so the native call always receives a
        // non-null name.
        if (name == null) {
            name = "";
        }
        TXBuildingJni.nativeSetUniversalModelHighlight(this.handle, name, color);
    }

    /**
     * 设置商店材质贴图
     *
     * @param texture_name
     * @param fade_in
     */
    public void setUnderStoreHighLightTexture(String texture_name, boolean fade_in) {
        if (this.handle == 0) {
            return;
        }
        // Here a null texture name skips the native call entirely, unlike the neighbouring
        // highlight setters, which substitute an empty string.
        if (texture_name == null) {
            return;
        }
        TXBuildingJni.nativeSetUnderStoreHighLightTexture(this.handle, texture_name, fade_in);
    }

    public void setUniversalModelHighlightTexture(String border_tex_name, boolean fade) {
        if (this.handle == 0) {
            return;
        }

        // A null border texture becomes an empty string before crossing JNI, as in
        // setUniversalModelHighlight.
        if (border_tex_name == null) {
            border_tex_name = "";
        }
        TXBuildingJni.nativeSetUniversalModelHighlightTexture(this.handle, border_tex_name, fade);
    }

    public void setCentroidPickEnabled(boolean enabled) {
        if (this.handle == 0) {
            return;
        }
        TXBuildingJni.nativeSetBuildingCentroidPickEnabled(this.handle, enabled);
    }

    /**
     * 设置开启或关闭室内图可见性变化的过渡动画。
     *
     * @param enabled 要设置的开关值。true开启，false关闭。
     * @param timeout 渐变超时时间
     */
    public void setIndoorVisibleChangeTransition(boolean enabled, int timeout) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorVisibleChangeTransition(this.handle, enabled, timeout);
    }

    public void setTranslucentBuildingEnable(boolean enable) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetTranslucentBuildingEnable(this.handle, enable);
    }

    public void setTranslucentBuildingMinAlpha(float min_alpha) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetTranslucentBuildingMinAlpha(this.handle, min_alpha);
    }

    public void setTranslucentLandmarkMinAlpha(float min_alpha) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetTranslucentLandmarkMinAlpha(this.handle, min_alpha);
    }

    public void setIndoorStyleIndex(int index) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorBuildingStyleIndex(this.handle, index);
    }

    public void setExtEffectEnabled(boolean is_show) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetBuildingExtEffectEnabled(this.handle, is_show);
    }

    public void setIndoorTextAttachOnTapEnable(boolean enable) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativSetIndoorTextAttachBuildingInfoOnTapEnable(this.handle, enable);
    }

    public void setGrassDirection(float angle, float strength) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetGrassDirection(this.handle, angle, strength);
    }

    public void reset() {
        if (this.handle == 0) {
            return;
        }

        // Resets native building state but leaves the handle intact, so the bridge keeps working
        // afterwards; release() is what disables it.
        TXBuildingJni.nativeReset(this.handle);
    }

    // 清除 native 句柄
    public void release() {
        // Only the Java-side handle is cleared and no native call is made; from now on every
        // method with a handle guard returns early or gives its default.
        this.handle = 0;
    }

    public void reloadBuildings() {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetBuildingReload(this.handle);
    }

    /**
     * 设置是否绘制室内图
     *
     * @param enable 设置是否渲染开关
     */
    public void setIndoorDrawEnable(boolean enable) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorBuildingDrawEnable(this.handle, enable);
    }

    public boolean isIndoorDrawEnabled() {
        // With a zero handle the answer is true, the opposite default from isShow3DEffect and
        // is3DEffectEnabled, which report false.
        boolean enabled = true;
        if (this.handle == 0) {
            return enabled;
        }

        enabled = TXBuildingJni.nativeGetIndoorBuildingDrawEnable(this.handle);
        return enabled;
    }

    public void setIndoorParkingRound(float angleX, float angleY, float radius) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorParkingRound(this.handle, angleX, angleY, radius);
    }

    public boolean isShow3DEffect() {
        boolean is_show = false;
        if (this.handle == 0) {
            return is_show;
        }

        is_show = TXBuildingJni.nativeIsBuildingShow3DEffect(this.handle);
        return is_show;
    }

    public List<ParkingSpaceInfo> getParkingSpacesByPoiIds(List<String> ids) {
        if (this.handle == 0) {
            // Returns null rather than an empty list when there is no engine, so callers must
            // check for null.
            return null;
        }

        return TXBuildingJni.nativeGetParkingSpaceInfosByPoiIDs(this.handle, ids);
    }

    // 获取当前生效的室内图 guid
    public long getActiveGuid() {
        // A zero handle reports guid 0.
        long guid = 0;
        if (this.handle == 0) {
            return guid;
        }

        guid = TXBuildingJni.nativeGetIndoorBuildingActiveGUID(this.handle);
        return guid;
    }

    /**
     * 设置建筑生长动画
     *
     * @param enable
     * @param durationMs
     */
    public void setBuildingGrowAnimation(boolean enable, float durationMs) {
        if (this.handle == 0) {
            return;
        }

        // The duration is sent as a float number of milliseconds, unchanged.
        TXBuildingJni.nativeSetBuildingGrowAnimation(this.handle, enable, durationMs);
    }

    // 任一坐标为空时传全 0 的区域
    public void setVisitRect(GeoCoordinate min, GeoCoordinate max) {
        if (this.handle == 0) {
            return;
        }

        double minX = 0;
        double minY = 0;
        double maxX = 0;
        double maxY = 0;
        if (min != null && max != null) {
            // Each corner is projected on its own with Projection.fromGeoToMercator, because the
            // native call takes Mercator x/y. The corners are not reordered here, so min must
            // really be the lower corner.
            MercatorCoordinate min_meractor = Projection.fromGeoToMercator(min);
            MercatorCoordinate max_meractor = Projection.fromGeoToMercator(max);
            minX = min_meractor.getX();
            minY = min_meractor.getY();
            maxX = max_meractor.getX();
            maxY = max_meractor.getY();
        }

        TXBuildingJni.nativeSetBuildingVisitRect(this.handle, minX, minY, maxX, maxY);
    }

    public GeoCoordinateZ queryPoiPositionAndBox(String poi_id, float[] dir, float[] size) {
        // Every failure path returns a fresh default GeoCoordinateZ rather than null.
        if (this.handle == 0) {
            return new GeoCoordinateZ();
        }

        // poi_id must be non-null, since isEmpty is called on it directly.
        if (poi_id.isEmpty()) {
            return new GeoCoordinateZ();
        }

        // Native code answers with one semicolon-separated string: Mercator x, Mercator y, height
        // in meters, two direction components and two size components.
        String poiInfo = TXBuildingJni.nativeQueryPoiPositionAndBox(this.handle, poi_id);
        String[] data = poiInfo.split(";");
        // Any other field count is treated as no result. For example "10.5;20.25;3;0;1;4;2" gives
        // Mercator (10.5, 20.25) at height 3, dir {0, 1} and size {4, 2}.
        if (data.length != 7) {
            return new GeoCoordinateZ();
        }
        try {
            double mercator_x = Double.parseDouble(data[0]);
            double mercator_y = Double.parseDouble(data[1]);
            float hoveHeight_meter = Float.parseFloat(data[2]);
            // dir and size are output arrays and need at least two slots each; they are written
            // one field at a time, so a parse error in a later field leaves them partly filled.
            dir[0] = Float.parseFloat(data[3]);
            dir[1] = Float.parseFloat(data[4]);
            size[0] = Float.parseFloat(data[5]);
            size[1] = Float.parseFloat(data[6]);

            MercatorCoordinate merCoor = new MercatorCoordinate(mercator_x, mercator_y);
            // The Mercator point and the height are projected together into a 3D geographic
            // coordinate, which is the return value.
            GeoCoordinateZ poiGeo3DPos = Projection.fromMercator3DToGeo3D(merCoor, hoveHeight_meter);

            return poiGeo3DPos;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return new GeoCoordinateZ();
        }
    }

    public void modifyPoiPriority(String poi_ids, boolean is_filter) {
        // poi_ids is one string rather than an array, and it is forwarded unchanged with
        // is_filter.
        TXBuildingJni.nativeModifyPoiPriority(this.handle, poi_ids, is_filter);
    }

    /**
     * 刷新室内POI实景图文字标注
     *
     * @param poi_ids 等待刷新的POI ID
     */
    public void refreshPoiRich(String poi_ids) {
        TXBuildingJni.nativeRefreshPoiRich(this.handle, poi_ids);
    }

    public void setIndoorParkingAreaLightWallEnabled(String name, boolean enable, int color) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorBuildingParkingAreaLightWallEnabled(this.handle, name, enable, color);
    }

    public void setUnderStoreHighLight(String mtl_name, int alpha) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetUnderStoreHighLight(this.handle, mtl_name, alpha);
    }

    /**
     * @param angleX 横向角度 度
     * @param angleY 纵向角度 度
     */
    public void setOutdoorParkingRound(OutdoorParkingTarget target, float angleX, float angleY, float radius) {
        if (this.handle == 0) {
            return;
        }

        // A null target is ignored because the enum's integer value is what crosses JNI.
        if (target == null) {
            return;
        }

        TXBuildingJni.nativeSetOutdoorParkingRound(this.handle, target.getValue(), angleX, angleY, radius);
    }

    /**
     * @param target     目标停车场边框
     * @param is_display
     */
    public void setOutdoorParkingBorderEnabled(OutdoorParkingTarget target, boolean is_display) {
        if (this.handle == 0) {
            return;
        }

        if (target == null) {
            return;
        }

        TXBuildingJni.nativeSetOutdoorParkingBorderEnabled(this.handle, target.getValue(), is_display);
    }

    public void setHighLightColorInfo(BuildingLightInfo lightInfo, int mode) {
        if (this.handle == 0) {
            return;
        }

        if (lightInfo != null) {
            // The light info is serialized with toBytes before the call; a null info is sent as
            // null bytes with the same mode.
            byte[] serializeData = lightInfo.toBytes();
            TXBuildingJni.nativeSetHighLightColorInfo(this.handle, serializeData, mode);
        } else {
            TXBuildingJni.nativeSetHighLightColorInfo(this.handle, null, mode);
        }
    }

    public boolean is3DEffectEnabled() {
        boolean is_enable = false;
        if (this.handle == 0) {
            return is_enable;
        }

        is_enable = TXBuildingJni.nativeIsBuilding3DEffectEnabled(this.handle);
        return is_enable;
    }

    public void setWholeBuildingCollisionMode(boolean isWholeMode) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetWholeBuildingCollisionMode(this.handle, isWholeMode);
    }

    public void setBuilding3DEffectEnabled(boolean enabled) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetBuilding3DEffectEnabled(this.handle, enabled);
    }

    public void setOutdoorParkingZoneLightWallEnabled(OutdoorParkingZoneType type, boolean enable) {
        if (this.handle == 0) {
            return;
        }

        // As with the outdoor parking targets, the zone type crosses JNI as its integer value, so
        // null is rejected first.
        if (type == null) {
            return;
        }

        TXBuildingJni.nativeSetOutdoorParkingZoneLightWallEnabled(this.handle, type.getValue(), enable);
    }

    // 设置室内图渲染
    public void setIndoorRenderOptions(IndoorRenderOptions renderOptions) {
        if (this.handle == 0) {
            return;
        }
        TXBuildingJni.nativeSetIndoorRenderOptions(this.handle, renderOptions);
    }

    // 设置室内建筑物激活的屏幕区域，单位像素点
    public void setIndoorActiveScreenArea(float minX, float minY, float screenSizeX, float screenSizeY) {
        if (this.handle == 0) {
            return;
        }

        // The area is given as an origin plus a width and height in pixels, not as two corners.
        TXBuildingJni.nativeSetIndoorBuildingActiveScreenArea(this.handle, minX, minY, screenSizeX, screenSizeY);
    }

    // 设置地标简易模式
    public void setLandMarkSimpleMode(LandMarkSimpleModeInfo landmarkModelInfo) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetLandMarkSimpleMode(this.handle, landmarkModelInfo);
    }

    public void setIndoorVisible(boolean enable) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorBuildingVisible(this.handle, enable);
    }

    // 获取当前室内图的楼层名字
    public String[] getFloorNames() {
        if (this.handle == 0) {
            return null;
        }

        // The native array is returned directly; null is returned when there is no engine.
        return TXBuildingJni.nativeGetIndoorBuildingFloorNames(this.handle);
    }

    public void setOutdoorParkingLightWallEnabled(long guid, boolean enabled) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetOutdoorParkingSpaceLightWallEnabled(this.handle, guid, enabled);
    }

    public void clearAllOutdoorParkingLightWalls() {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeClearAllOutdoorParkingSpaceLightWalls(this.handle);
    }

    // 控制摄像头与建筑物的碰撞
    public void setCameraBuildingCollision(boolean can_collision) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSwitchCameraBuildingCollision(this.handle, can_collision);
    }

    //强制更改当前生效的楼层 id
    public void setActiveFloorId(int floor_id) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorBuildingActiveFloorId(this.handle, floor_id);
    }

    public void setOrtholookingEnabled(boolean enable) {
        if (this.handle == 0) {
            return;
        }

        // Routed through the buildingJni instance, and the flag is sent as 1 or 0 rather than as a
        // boolean.
        this.buildingJni.nativeSetBuildingOrtholookingEnabled(this.handle, enable ? 1 : 0);
    }

    public void setBuildingUnitVisible(int unit_id, boolean visible) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativesetBuildingUnitVisible(this.handle, unit_id, visible);
    }

    // 获取当前激活楼层的范围，native 返回 x、y、宽、高
    public Rect getActivatedFloorBounds() {
        if (this.handle == 0) {
            return null;
        }

        // Native code fills the four slots with x, y, width and height, and returns false on
        // failure, which becomes null here.
        int[] iBounds = new int[4];
        if (!TXBuildingJni.nativeGetBoundOfActivatedIndoorFloor(this.handle, iBounds)) {
            return null;
        }

        // Width and height are added to the origin to form Rect's right and bottom: {10, 20, 100,
        // 50} becomes Rect(10, 20, 110, 70).
        return new Rect(iBounds[0], iBounds[1], iBounds[0] + iBounds[2], iBounds[1] + iBounds[3]);
    }

    // 获取当前激活室内建筑物的范围，native 返回 x、y、宽、高
    public Rect getActiveBounds() {
        if (this.handle == 0) {
            return null;
        }

        int[] iBounds = new int[4];
        if (!TXBuildingJni.nativeGetIndoorBuildingActiveBound(this.handle, iBounds)) {
            return null;
        }

        // Same x/y/width/height to left/top/right/bottom conversion as getActivatedFloorBounds.
        return new Rect(iBounds[0], iBounds[1], iBounds[0] + iBounds[2], iBounds[1] + iBounds[3]);
    }

    // 获取当前生效的楼层 id
    public int getActiveFloorId() {
        int floor_id = 0;
        if (this.handle == 0) {
            return floor_id;
        }

        // With a zero handle the floor id is 0, the same value native code may also return.
        floor_id = TXBuildingJni.nativeGetIndoorBuildingActiveFloorId(this.handle);
        return floor_id;
    }

    // 按墨卡托位置高亮室内区域
    public void setIndoorRegionHighLight(double mercator_x, double mercator_y, int color) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetIndoorRegionHighLight(this.handle, mercator_x, mercator_y, color);


    }

    // 设置选中的室内图 guid 和楼层名字
    public void setIndoorSelectedGuidAndFloorName(String guid, String floorName) {
        if (this.handle == 0) {
            return;
        }

        // Both strings must be non-null; otherwise nothing is sent.
        if (guid == null || floorName == null) {
            return;
        }

        TXBuildingJni.nativeSetIndoorBuildingSelectedGUIDAndFloorName(this.handle, guid, floorName);
    }

    // 获取当前生效的室内图信息
    public IndoorFloorInfo getActiveInfo() {
        if (this.handle == 0) {
            return null;
        }

        // Native code returns the active building info as a byte array, and IndoorFloorInfo.parse
        // decodes it into the returned object.
        byte[] info = TXBuildingJni.nativeGetIndoorBuildingActiveInfo(this.handle);
        return IndoorFloorInfo.parse(info);
    }

    public void setOutdoorParkingRenderOptions(OutdoorParkingRenderOptions renderOptions) {
        if (this.handle == 0) {
            return;
        }

        TXBuildingJni.nativeSetOutdoorParkingRenderOptions(this.handle, renderOptions);
    }
}
