/*
 * Gathers placement and display settings for one map overlay at a fixed longitude and latitude,
 * with an optional altitude, then passes them all to the BaseOverlay.OverlayParam constructor in
 * one call. Each setter writes one field and returns the same builder, so calls chain in any
 * order. Fields left unset keep their declared defaults. build() reads the current fields each
 * time it runs, so it can be called again after further changes.
 */
package com.tencent.map.extraordinarymap.overlay;

public class ParamBuilder {
    /**
     * The coordinates are final and set only by a constructor; no setter can move the overlay.
     */
    private final double lng;
    private final double lat;
    private double alt = 0.0;
    private String group = "default";
    private String id = "";
    private int anchor = 0;
    private int priority = 1;
    private int minLevel = 0;
    /**
     * Display levels default to the range 0 to 30, and no check keeps minLevel at or below
     * maxLevel.
     */
    private int maxLevel = 30;
    private int avoidType = 0;
    private boolean over3d = false;
    private String animateInfo = "";

    // 图层 ID
    private String uniqueId = "";
    /**
     * Left at the Java default of false unless setOnTop or setAboveLocator is called.
     */
    private boolean onTop;
    private boolean aboveLocator;
    // 动态避让优先级
    private int[] dynamicAvoidPriority = new int[]{4, 1, 3, 2};
    // 动态避让以及可见性参数
    private Boolean avoidAnnotation = true;
    private int avoidAnnotationMinLevel = 0;
    private int avoidAnnotationMaxLevel = 30;
    private float opacity = 1.0f;
    // Avoid3D align
    private boolean avoid3d = false;
    private int avoid3dType = 2;
    private String avoid3dAttachPoiid = "";
    /**
     * Boxed, but its setter takes a primitive, so it never holds null.
     */
    private Boolean enableTripleClick = false;
    private boolean enableDynamicScale = false;

    /**
     * Altitude stays at 0.0 with this constructor.
     */
    public ParamBuilder(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public ParamBuilder(double lng, double lat, double alt) {
        this.lng = lng;
        this.lat = lat;
        this.alt = alt;
    }

    public BaseOverlay.OverlayParam build() {
        // Arguments must follow the OverlayParam constructor's parameter order, which differs from
        // the field order here: id follows avoidType, and over3d follows avoidAnnotationMaxLevel.
        return new BaseOverlay.OverlayParam(lng, lat, alt, group, anchor, priority, minLevel, maxLevel, avoidType,
                id, animateInfo, uniqueId, dynamicAvoidPriority, avoidAnnotation, avoidAnnotationMinLevel,
                avoidAnnotationMaxLevel, over3d, opacity, avoid3d, avoid3dType, avoid3dAttachPoiid, enableTripleClick, onTop, aboveLocator, enableDynamicScale);
    }

    public ParamBuilder setAboveLocator(boolean aboveLocator) {
        this.aboveLocator = aboveLocator;
        return this;
    }

    public ParamBuilder setAnchor(int anchor) {
        this.anchor = anchor;
        return this;
    }

    public ParamBuilder setAnimateInfo(String animateInfo) {
        this.animateInfo = animateInfo;
        return this;
    }

    public ParamBuilder setAvoid3d(boolean avoid3d) {
        this.avoid3d = avoid3d;
        return this;
    }

    public ParamBuilder setAvoid3dAttachPoiid(String avoid3dAttachPoiid) {
        this.avoid3dAttachPoiid = avoid3dAttachPoiid;
        return this;
    }

    public ParamBuilder setAvoid3dType(int avoid3dType) {
        this.avoid3dType = avoid3dType;
        return this;
    }

    public ParamBuilder setAvoidAnnotation(Boolean avoidAnnotation) {
        this.avoidAnnotation = avoidAnnotation;
        return this;
    }

    public ParamBuilder setAvoidAnnotationMaxLevel(int avoidAnnotationMaxLevel) {
        this.avoidAnnotationMaxLevel = avoidAnnotationMaxLevel;
        return this;
    }

    public ParamBuilder setAvoidAnnotationMinLevel(int avoidAnnotationMinLevel) {
        this.avoidAnnotationMinLevel = avoidAnnotationMinLevel;
        return this;
    }

    public ParamBuilder setAvoidType(int avoidType) {
        this.avoidType = avoidType;
        return this;
    }

    public ParamBuilder setDynamicAvoidPriority(int[] dynamicAvoidPriority) {
        this.dynamicAvoidPriority = dynamicAvoidPriority;
        return this;
    }

    public ParamBuilder setEnableDynamicScale(boolean enableDynamicScale) {
        this.enableDynamicScale = enableDynamicScale;
        return this;
    }

    public ParamBuilder setEnableTripleClick(boolean enableTripleClick) {
        this.enableTripleClick = enableTripleClick;
        return this;
    }

    public ParamBuilder setGroup(String group) {
        this.group = group;
        return this;
    }

    public ParamBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public ParamBuilder setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        return this;
    }

    public ParamBuilder setMinLevel(int minLevel) {
        this.minLevel = minLevel;
        return this;
    }

    public ParamBuilder setOnTop(boolean onTop) {
        this.onTop = onTop;
        return this;
    }

    public ParamBuilder setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public ParamBuilder setOver3d(Boolean over3d) {
        this.over3d = over3d;
        return this;
    }

    public ParamBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ParamBuilder setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }
}
