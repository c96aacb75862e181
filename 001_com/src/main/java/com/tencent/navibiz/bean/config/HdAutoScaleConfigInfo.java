/*
 * Holds the map auto-scale settings for five navigation scenes (normal, lane change, curve, quit
 * and tunnel), each with its own scale level, zalneVan value and two animation times. Lane change,
 * curve and quit also carry a distance after the intersection, and tunnel carries distances both
 * before and after it. Two static factories build instances: the landscape one keeps the field
 * defaults, and the vertical one overwrites them with slightly larger scale and zalneVan values.
 * Callers pick a scene with setSceneMode and read the matching getter group; the class itself
 * never links the scene mode to any of the float groups.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

public class HdAutoScaleConfigInfo extends BaseConfigInfo{

    /**
     * Scene codes run from 1 to 5; setSceneMode accepts any int without checking it against these
     * constants.
     */
    public static final int NORMAL = 1;//正常导航，基本的导航的地图配置
    public static final int LANE_CHANGE = 2;//换道
    public static final int CURVE = 3;//弯道
    public static final int QUIT = 4;//结束导航
    public static final int TUNNEL = 5;//隧道导航

    /**
     * Starts as NORMAL on every new instance, and neither factory changes it.
     */
    private int mSceneMode = NORMAL;
    /**
     * Normal-scene group; it is the only scene group without an intersection distance.
     */
    private float scaleLevelNormal = 22.0F;
    private float zalneVanNormal = 61.0F;
    private float animationTimeForScaleLevelNormal = 1.0F;
    private float animationTimeForZalneVanNormal = 1.0F;
    private float scaleLevelLaneChange = 21.0F;
    private float zalneVanLaneChange = 57.0F;
    /**
     * Lane change, curve and quit each carry only an after-intersection distance, and all default
     * to 100.
     */
    private float distanceAfterIntersectionLaneChange = 100.0F;
    private float animationTimeForScaleLevelLaneChange = 1.0F;
    private float animationTimeForZalneVanLaneChange = 1.0F;
    private float scaleLevelCurve = 21.0F;
    private float zalneVanCurve = 57.0F;
    private float distanceAfterIntersectionCurve = 100.0F;
    private float animationTimeForScaleLevelCurve = 1.0F;
    private float animationTimeForZalneVanCurve = 1.0F;
    private float scaleLevelQuit = 21.0F;
    private float zalneVanQuit = 57.0F;
    private float distanceAfterIntersectionQuit = 100.0F;
    private float animationTimeForScaleLevelQuit = 1.0F;
    private float animationTimeForZalneVanQuit = 1.0F;
    /**
     * Tunnel has the largest defaults: scale level 22.7 against 22.0 for normal and 21.0 for the
     * other three scenes, and zalneVan 70 against 61 and 57.
     */
    private float scaleLevelTunnel = 22.7F;
    private float zalneVanTunnel = 70.0F;
    /**
     * Tunnel is the only scene with a before-intersection distance; both of its distances default
     * to 50, half the 100 used by the other scenes.
     */
    private float distanceBeforeIntersectionTunnel = 50.0F;
    private float distanceAfterIntersectionTunnel = 50.0F;
    private float animationTimeForScaleLevelTunnel = 1.0F;
    private float animationTimeForZalneVanTunnel = 1.0F;

    /**
     * Returns a fresh instance each call, so a caller can change it without affecting later
     * results; all values are the field initialisers.
     */
    public static HdAutoScaleConfigInfo getLandScapeHdAutoScaleConfig(){
        return new HdAutoScaleConfigInfo();
    }

    /**
     * Starts from the landscape defaults and overwrites every float group, so a new field added to
     * the class keeps its landscape default here unless a setter call is added below.
     */
    public static HdAutoScaleConfigInfo getVerticalHdAutoScaleConfig(){
        HdAutoScaleConfigInfo config = new HdAutoScaleConfigInfo();
        // Normal scene: scale level goes from 22.0 to 22.3 and zalneVan from 61 to 64, a rise of
        // 0.3 and 3.
        config.setScaleLevelNormal(22.3F);
        config.setZalneVanNormal(64F);
        config.setAnimationTimeForScaleLevelNormal(1.0F);
        config.setAnimationTimeForZalneVanNormal(1.0F);
        // Lane change, curve and quit all get the same pair: scale 21.0 becomes 21.3 and zalneVan
        // 57 becomes 60.
        config.setScaleLevelLaneChange(21.3F);
        config.setZalneVanLaneChange(60F);
        // The 100F distances and 1.0F animation times set in this method equal the field defaults,
        // so in portrait only scale levels and zalneVan values differ from landscape.
        config.setDistanceAfterIntersectionLaneChange(100F);
        config.setAnimationTimeForScaleLevelLaneChange(1.0F);
        config.setAnimationTimeForZalneVanLaneChange(1.0F);
        config.setScaleLevelCurve(21.3F);
        config.setZalneVanCurve(60F);
        config.setDistanceAfterIntersectionCurve(100F);
        config.setAnimationTimeForScaleLevelCurve(1.0F);
        config.setAnimationTimeForZalneVanCurve(1.0F);
        config.setScaleLevelQuit(21.3F);
        config.setZalneVanQuit(60F);
        config.setDistanceAfterIntersectionQuit(100F);
        config.setAnimationTimeForScaleLevelQuit(1.0F);
        config.setAnimationTimeForZalneVanQuit(1.0F);

        // Tunnel follows the same pattern: 22.7 becomes 23 and 70 becomes 73, while both 50F
        // distances stay as they were.
        config.setScaleLevelTunnel(23F);
        config.setZalneVanTunnel(73F);
        config.setDistanceBeforeIntersectionTunnel(50F);
        config.setDistanceAfterIntersectionTunnel(50F);
        config.setAnimationTimeForScaleLevelTunnel(1.0F);
        config.setAnimationTimeForZalneVanTunnel(1.0F);

        return config;
    }

    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }

    /**
     * Every getter in the class is a plain field read with no scene check, so a caller can read
     * any scene's values in any mode.
     */
    public float getAnimationTimeForScaleLevelCurve() {
        return animationTimeForScaleLevelCurve;
    }

    public float getAnimationTimeForScaleLevelLaneChange() {
        return animationTimeForScaleLevelLaneChange;
    }

    public float getAnimationTimeForScaleLevelNormal() {
        return animationTimeForScaleLevelNormal;
    }

    public float getAnimationTimeForScaleLevelQuit() {
        return animationTimeForScaleLevelQuit;
    }

    public float getAnimationTimeForScaleLevelTunnel() {
        return animationTimeForScaleLevelTunnel;
    }

    public float getAnimationTimeForZalneVanCurve() {
        return animationTimeForZalneVanCurve;
    }

    public float getAnimationTimeForZalneVanLaneChange() {
        return animationTimeForZalneVanLaneChange;
    }

    public float getAnimationTimeForZalneVanNormal() {
        return animationTimeForZalneVanNormal;
    }

    public float getAnimationTimeForZalneVanQuit() {
        return animationTimeForZalneVanQuit;
    }

    public float getAnimationTimeForZalneVanTunnel() {
        return animationTimeForZalneVanTunnel;
    }

    public float getDistanceAfterIntersectionCurve() {
        return distanceAfterIntersectionCurve;
    }

    public float getDistanceAfterIntersectionLaneChange() {
        return distanceAfterIntersectionLaneChange;
    }

    public float getDistanceAfterIntersectionQuit() {
        return distanceAfterIntersectionQuit;
    }

    public float getDistanceAfterIntersectionTunnel() {
        return distanceAfterIntersectionTunnel;
    }

    public float getDistanceBeforeIntersectionTunnel() {
        return distanceBeforeIntersectionTunnel;
    }

    public float getScaleLevelCurve() {
        return scaleLevelCurve;
    }

    public float getScaleLevelLaneChange() {
        return scaleLevelLaneChange;
    }

    public float getScaleLevelNormal() {
        return scaleLevelNormal;
    }

    public float getScaleLevelQuit() {
        return scaleLevelQuit;
    }

    public float getScaleLevelTunnel() {
        return scaleLevelTunnel;
    }

    /**
     * Returns the stored int as set, which may lie outside the range 1 to 5.
     */
    public int getSceneMode() {
        return mSceneMode;
    }

    public float getZalneVanCurve() {
        return zalneVanCurve;
    }

    public float getZalneVanLaneChange() {
        return zalneVanLaneChange;
    }

    public float getZalneVanNormal() {
        return zalneVanNormal;
    }

    public float getZalneVanQuit() {
        return zalneVanQuit;
    }

    public float getZalneVanTunnel() {
        return zalneVanTunnel;
    }

    /**
     * Every setter stores its argument directly, with no range check, so negative, zero or NaN
     * values are kept as given.
     */
    public void setAnimationTimeForScaleLevelCurve(float animationTimeForScaleLevelCurve) {
        this.animationTimeForScaleLevelCurve = animationTimeForScaleLevelCurve;
    }

    public void setAnimationTimeForScaleLevelLaneChange(float animationTimeForScaleLevelLaneChange) {
        this.animationTimeForScaleLevelLaneChange = animationTimeForScaleLevelLaneChange;
    }

    public void setAnimationTimeForScaleLevelNormal(float animationTimeForScaleLevelNormal) {
        this.animationTimeForScaleLevelNormal = animationTimeForScaleLevelNormal;
    }

    public void setAnimationTimeForScaleLevelQuit(float animationTimeForScaleLevelQuit) {
        this.animationTimeForScaleLevelQuit = animationTimeForScaleLevelQuit;
    }

    public void setAnimationTimeForScaleLevelTunnel(float animationTimeForScaleLevelTunnel) {
        this.animationTimeForScaleLevelTunnel = animationTimeForScaleLevelTunnel;
    }

    public void setAnimationTimeForZalneVanCurve(float animationTimeForZalneVanCurve) {
        this.animationTimeForZalneVanCurve = animationTimeForZalneVanCurve;
    }

    public void setAnimationTimeForZalneVanLaneChange(float animationTimeForZalneVanLaneChange) {
        this.animationTimeForZalneVanLaneChange = animationTimeForZalneVanLaneChange;
    }

    public void setAnimationTimeForZalneVanNormal(float animationTimeForZalneVanNormal) {
        this.animationTimeForZalneVanNormal = animationTimeForZalneVanNormal;
    }

    public void setAnimationTimeForZalneVanQuit(float animationTimeForZalneVanQuit) {
        this.animationTimeForZalneVanQuit = animationTimeForZalneVanQuit;
    }

    public void setAnimationTimeForZalneVanTunnel(float animationTimeForZalneVanTunnel) {
        this.animationTimeForZalneVanTunnel = animationTimeForZalneVanTunnel;
    }

    public void setDistanceAfterIntersectionCurve(float distanceAfterIntersectionCurve) {
        this.distanceAfterIntersectionCurve = distanceAfterIntersectionCurve;
    }

    public void setDistanceAfterIntersectionLaneChange(float distanceAfterIntersectionLaneChange) {
        this.distanceAfterIntersectionLaneChange = distanceAfterIntersectionLaneChange;
    }

    public void setDistanceAfterIntersectionQuit(float distanceAfterIntersectionQuit) {
        this.distanceAfterIntersectionQuit = distanceAfterIntersectionQuit;
    }

    public void setDistanceAfterIntersectionTunnel(float distanceAfterIntersectionTunnel) {
        this.distanceAfterIntersectionTunnel = distanceAfterIntersectionTunnel;
    }

    public void setDistanceBeforeIntersectionTunnel(float distanceBeforeIntersectionTunnel) {
        this.distanceBeforeIntersectionTunnel = distanceBeforeIntersectionTunnel;
    }

    public void setScaleLevelCurve(float scaleLevelCurve) {
        this.scaleLevelCurve = scaleLevelCurve;
    }

    public void setScaleLevelLaneChange(float scaleLevelLaneChange) {
        this.scaleLevelLaneChange = scaleLevelLaneChange;
    }

    public void setScaleLevelNormal(float scaleLevelNormal) {
        this.scaleLevelNormal = scaleLevelNormal;
    }

    public void setScaleLevelQuit(float scaleLevelQuit) {
        this.scaleLevelQuit = scaleLevelQuit;
    }

    public void setScaleLevelTunnel(float scaleLevelTunnel) {
        this.scaleLevelTunnel = scaleLevelTunnel;
    }

    /**
     * Accepts any int; nothing here resets or recomputes the float groups when the mode changes.
     */
    public void setSceneMode(int mode) {
        this.mSceneMode = mode;
    }

    public void setZalneVanCurve(float zalneVanCurve) {
        this.zalneVanCurve = zalneVanCurve;
    }

    public void setZalneVanLaneChange(float zalneVanLaneChange) {
        this.zalneVanLaneChange = zalneVanLaneChange;
    }

    public void setZalneVanNormal(float zalneVanNormal) {
        this.zalneVanNormal = zalneVanNormal;
    }

    public void setZalneVanQuit(float zalneVanQuit) {
        this.zalneVanQuit = zalneVanQuit;
    }

    public void setZalneVanTunnel(float zalneVanTunnel) {
        this.zalneVanTunnel = zalneVanTunnel;
    }
}
