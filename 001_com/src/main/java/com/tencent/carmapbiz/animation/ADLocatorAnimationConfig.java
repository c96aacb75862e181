/*
 * Holds the animation settings for one vehicle marker as plain public fields. There are seven
 * MaterialsAnimation slots, for brake, turn and double-flash light states and their combinations,
 * and eight lists of RadarMaterialsAnimation, one per direction. Nothing here runs an animation:
 * callers fill the fields and read them back. toString, equals and hashCode each walk the same
 * fifteen fields in the same order. Two configs are therefore equal exactly when every slot
 * matches and every list matches element by element.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Objects;

@Keep
public class ADLocatorAnimationConfig {

    /**
     * 刹车灯动画参数
     */
    public MaterialsAnimation brakeLightParams;

    /**
     * 左转灯动画参数
     */
    public MaterialsAnimation turnLeftParams;

    /**
     * 右转灯动画参数
     */
    public MaterialsAnimation turnRightParams;

    /**
     * 双闪灯动画参数
     */
    public MaterialsAnimation doubleFlashLightParams;

    /**
     * 刹车灯+左转动画参数
     */
    public MaterialsAnimation turnLeftAndBrakeParams;

    /**
     * 刹车灯+右转动画参数
     */
    public MaterialsAnimation turnRightAndBrakeParams;

    /**
     * 刹车灯+双闪灯动画参数
     */
    public MaterialsAnimation doubleFlashAndBrakeParams;

    /**
     * 右下雷达图
     */
    public ArrayList<RadarMaterialsAnimation> radarBottomRightParams = new ArrayList<>();

    /**
     * 右侧雷达图
     */
    public ArrayList<RadarMaterialsAnimation> radarRightParams= new ArrayList<>();

    /**
     * 右上雷达图
     */
    public ArrayList<RadarMaterialsAnimation> radarTopRightParams= new ArrayList<>();

    /**
     * 上方雷达图
     */
    public ArrayList<RadarMaterialsAnimation> radarTopParams= new ArrayList<>();

    /**
     * 左上雷达图
     */
    public ArrayList<RadarMaterialsAnimation> radarTopLeftParams= new ArrayList<>();

    /**
     * 左侧雷达图
     */
    public ArrayList<RadarMaterialsAnimation> radarLeftParams= new ArrayList<>();

    /**
     * 左下雷达图
     */
    public ArrayList<RadarMaterialsAnimation> radarBottomLeftParams= new ArrayList<>();

    /**
     * 下方雷达图
     */
    public ArrayList<RadarMaterialsAnimation> radarBottomParams= new ArrayList<>();

    /**
     * Leaves the seven light slots null. The eight radar lists are empty but non-null, because
     * their field initialisers create them. A caller may still assign null to a list later, and
     * toString, equals and hashCode all handle that case.
     */
    public ADLocatorAnimationConfig() {

    }

    @Override
    public String toString() {
        // Objects.toString with the "null" fallback prints an unset slot as the word null. A
        // freshly built config prints every light slot as null and every radar list as [].
        return "ADLocatorAnimationConfig{" +
                "brakeLightParams=" + Objects.toString(brakeLightParams, "null") +
                ", turnLeftParams=" + Objects.toString(turnLeftParams, "null") +
                ", turnRightParams=" + Objects.toString(turnRightParams, "null") +
                ", doubleFlashLightParams=" + Objects.toString(doubleFlashLightParams, "null") +
                ", turnLeftAndBrakeParams=" + Objects.toString(turnLeftAndBrakeParams, "null") +
                ", turnRightAndBrakeParams=" + Objects.toString(turnRightAndBrakeParams, "null") +
                ", doubleFlashAndBrakeParams=" + Objects.toString(doubleFlashAndBrakeParams, "null") +
                ", radarBottomRightParams=" + Objects.toString(radarBottomRightParams, "null") +
                ", radarRightParams=" + Objects.toString(radarRightParams, "null") +
                ", radarTopRightParams=" + Objects.toString(radarTopRightParams, "null") +
                ", radarTopParams=" + Objects.toString(radarTopParams, "null") +
                ", radarTopLeftParams=" + Objects.toString(radarTopLeftParams, "null") +
                ", radarLeftParams=" + Objects.toString(radarLeftParams, "null") +
                ", radarBottomLeftParams=" + Objects.toString(radarBottomLeftParams, "null") +
                ", radarBottomParams=" + Objects.toString(radarBottomParams, "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal without any field being compared.
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals an
        // instance of this class, even when every field is identical.
        if (o == null || getClass() != o.getClass()) return false;
        ADLocatorAnimationConfig that = (ADLocatorAnimationConfig) o;
        // Objects.equals accepts null on either side. The radar lists use ArrayList equality, so
        // order counts: lists [a, b] and [b, a] are unequal.
        return Objects.equals(brakeLightParams, that.brakeLightParams) &&
                Objects.equals(turnLeftParams, that.turnLeftParams) &&
                Objects.equals(turnRightParams, that.turnRightParams) &&
                Objects.equals(doubleFlashLightParams, that.doubleFlashLightParams) &&
                Objects.equals(turnLeftAndBrakeParams, that.turnLeftAndBrakeParams) &&
                Objects.equals(turnRightAndBrakeParams, that.turnRightAndBrakeParams) &&
                Objects.equals(doubleFlashAndBrakeParams, that.doubleFlashAndBrakeParams) &&
                Objects.equals(radarBottomRightParams, that.radarBottomRightParams) &&
                Objects.equals(radarRightParams, that.radarRightParams) &&
                Objects.equals(radarTopRightParams, that.radarTopRightParams) &&
                Objects.equals(radarTopParams, that.radarTopParams) &&
                Objects.equals(radarTopLeftParams, that.radarTopLeftParams) &&
                Objects.equals(radarLeftParams, that.radarLeftParams) &&
                Objects.equals(radarBottomLeftParams, that.radarBottomLeftParams) &&
                Objects.equals(radarBottomParams, that.radarBottomParams);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal configs hash alike. The radar
        // lists are first reduced with Objects.hashCode, which gives 0 for null, the same value
        // Objects.hash uses for a null element. Every field is public and mutable, so changing one
        // after the config is used as a set element or map key changes its hash.
        return Objects.hash(brakeLightParams, turnLeftParams, turnRightParams,
                doubleFlashLightParams, turnLeftAndBrakeParams, turnRightAndBrakeParams,
                doubleFlashAndBrakeParams, Objects.hashCode(radarBottomRightParams),
                Objects.hashCode(radarRightParams), Objects.hashCode(radarTopRightParams),
                Objects.hashCode(radarTopParams), Objects.hashCode(radarTopLeftParams),
                Objects.hashCode(radarLeftParams), Objects.hashCode(radarBottomLeftParams),
                Objects.hashCode(radarBottomParams));
    }
}
