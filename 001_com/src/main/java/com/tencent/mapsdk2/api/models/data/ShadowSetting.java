/*
 * Mutable shadow configuration holding a state, a color array, a cast direction, maximum and
 * minimum size ratios and a start scale level. The defaults are disabled, a one-element zero
 * color, a zero direction, 2.0, 0.5 and 17. The state is stored as the enum's ordinal and mapped
 * back by getShadowState through a fixed 0/1/2 switch. Arrays and Point3D objects are kept by
 * reference in the constructor and the setters.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.mapsdk2.api.models.enums.ShadowState;
import com.tencent.mapsdk2.api.models.overlays.Point3D;

/**
 * @brief 阴影属性对象
 */
public class ShadowSetting {
    /**
     * Stored as an ordinal int. getShadowState maps 0, 1 and 2 back to Disable, Static and
     * Dynamic, so the switch must be updated if the enum order changes.
     */
    private int mShadowState = ShadowState.Shadow_Disable.ordinal();
    /**
     * A single-element array whose only value starts at 0.
     */
    private int[] mShadowColor = new int[1];
    private Point3D mShadowCastDirection = new Point3D(0,0,0);
    private float mMaxShadowRatio = 2.0f;
    private float mMinShadowRatio = 0.5f;
    private int mStartScaleLevel = 17; //default: 17

    public ShadowSetting() {
    }

    /**
     * A null shadowState throws NullPointerException at ordinal(). The ratios are not checked
     * against each other, so min may exceed max.
     */
    public ShadowSetting(ShadowState shadowState, int[] color, Point3D lightDirection, float maxShadowRatio, float minShadowRatio, int StartScaleLevel) {
        this.mShadowState = shadowState.ordinal();
        this.mShadowColor = color;
        this.mShadowCastDirection = lightDirection;
        this.mMaxShadowRatio = maxShadowRatio;
        this.mMinShadowRatio = minShadowRatio;
        this.mStartScaleLevel = StartScaleLevel;
    }

    /**
     * @brief 获取阴影最大显示尺寸比例
     *
     * @return 阴影最大显示尺寸比例
     */
    public float getMaxShadowRatio() {
        return mMaxShadowRatio;
    }

    /**
     * @brief 获取阴影最小显示尺寸比例
     *
     * @return 阴影最小显示尺寸比例
     */
    public float getMinShadowRatio() {
        return mMinShadowRatio;
    }

    /**
     * @brief 获取阴影投射方向
     *
     * @return 阴影投射方向
     */
    public Point3D getShadowCastDirection() {
        return mShadowCastDirection;
    }

    /**
     * @brief 获取阴影颜色
     *
     * @return 阴影颜色
     */
    public int[] getShadowColor() {
        return mShadowColor;
    }

    /**
     * @brief 阴影状态
     *
     * @return 阴影状态,未知值时为Shadow_Disable
     */
    public ShadowState getShadowState() {
        // Example: ordinal 2 gives Shadow_Dynamic; any stored value outside 0-2 gives
        // Shadow_Disable.
        switch (mShadowState) {
            case 0:
                return ShadowState.Shadow_Disable;
            case 1:
                return ShadowState.Shadow_Static;
            case 2:
                return ShadowState.Shadow_Dynamic;
            default:
                return ShadowState.Shadow_Disable;
        }
    }

    /**
     * @brief 获取阴影起始层级
     *
     * @return 阴影起始层级
     */
    public int getStartScaleLevel() {
        return mStartScaleLevel;
    }

    /**
     * @brief 设置阴影最大显示尺寸比例
     * @param maxShadowRatio 阴影最大显示尺寸比例
     */
    public void setMaxShadowRatio(float maxShadowRatio) {
        this.mMaxShadowRatio = maxShadowRatio;
    }

    /**
     * @brief 设置阴影最小显示尺寸比例
     * @param minShadowRatio 阴影最小显示尺寸比例
     */
    public void setMinShadowRatio(float minShadowRatio) {
        this.mMinShadowRatio = minShadowRatio;
    }

    /**
     * @brief 设置阴影投射方向
     * @param shadowCastDirection 阴影投射方向
     */
    public void setShadowCastDirection(Point3D shadowCastDirection) {
        this.mShadowCastDirection = shadowCastDirection;
    }

    /**
     * @brief 设置阴影颜色
     * @param shadowColorArray 阴影颜色
     */
    public void setShadowColor(int[] shadowColorArray) {
        // Keeps the caller's array, so later edits to it change this setting.
        this.mShadowColor = shadowColorArray;
    }

    /**
     * @brief 设置阴影状态
     * @param shadowState 阴影状态
     */
    public void setShadowState(ShadowState shadowState) {
        // A null argument throws NullPointerException at ordinal().
        this.mShadowState = shadowState.ordinal();
    }

    /**
     * @brief 设置阴影起始层级
     * @param startScaleLevel 阴影起始层级
     */
    public void setStartScaleLevel(int startScaleLevel) {
        this.mStartScaleLevel = startScaleLevel;
    }
}
