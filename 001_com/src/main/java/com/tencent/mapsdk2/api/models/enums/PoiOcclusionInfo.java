/*
 * Mutable holder for the simulated-3D POI occlusion settings: whether occlusion is on, the extra
 * alpha it applies, and the scale level it starts at. These are set through the constructor or the
 * setters.
 */
package com.tencent.mapsdk2.api.models.enums;

/**
 * 模拟3D场景开启屏蔽配置
 */
public final class PoiOcclusionInfo  {

    private boolean enable = false;

    private float alpha = 0.0f; // 开启屏蔽时，chartboard增加的透明度

    /**
     * Defaults to level 17 unless the full constructor or setStartScale changes it.
     */
    private int startScale = 17; // 模拟3D开启屏蔽的起始层级

    public float getAlpha() {
        return alpha;
    }
    public int getStartScale() {
        return startScale;
    }
    public boolean isEnable() {
        return enable;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    public void setStartScale(int startScale) {
        this.startScale = startScale;
    }

    public PoiOcclusionInfo(boolean enable, float alpha, int startScale) {
        this.enable = enable;
        this.alpha = alpha;
        this.startScale = startScale;
    }

    /**
     * Leaves the defaults in place: disabled, alpha 0, start level 17.
     */
    public PoiOcclusionInfo() {
    }
}
