/*
 * Bundles one radar material animation setup: an enable flag, a map from integer keys to material
 * strings, a duration and a delay, an int beginFromCurrentState value and two lists of
 * MaterialUVAnimationParams. It has no behaviour beyond value-based equals, hashCode and toString,
 * so two instances with the same contents compare equal and hash alike.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

@Keep
public class RadarMaterialsAnimation {
    public boolean enable;
    public Map<Integer, String> materials;
    public float animationDuration;
    public float delayDuration;
    public int beginFromCurrentState;
    public ArrayList<MaterialUVAnimationParams> animationUvParams;
    public ArrayList<MaterialUVAnimationParams> noAnimationUvParams;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RadarMaterialsAnimation that = (RadarMaterialsAnimation) o;
        // Float.compare makes NaN equal NaN and 0.0f differ from -0.0f, which matches the
        // Float-based hashing in hashCode; the map matches entries in any order, while each list
        // matches element by element in order.
        return enable == that.enable && Float.compare(that.animationDuration, animationDuration) == 0 && Float.compare(that.delayDuration, delayDuration) == 0 && beginFromCurrentState == that.beginFromCurrentState && Objects.equals(materials, that.materials) && Objects.equals(animationUvParams, that.animationUvParams) && Objects.equals(noAnimationUvParams, that.noAnimationUvParams);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable, materials, animationDuration, delayDuration, beginFromCurrentState, animationUvParams, noAnimationUvParams);
    }

    @Override
    public String toString() {
        return "RadarMaterialsAnimation{" + "enable=" + enable + ", materials=" + Objects.toString(materials, "null") + ", animationDuration=" + animationDuration + ", delayDuration=" + delayDuration + ", beginFromCurrentState=" + beginFromCurrentState + ", animationUvParams=" + Objects.toString(animationUvParams, "null") + ", noAnimationUvParams=" + Objects.toString(noAnimationUvParams, "null") + '}';
    }

    public RadarMaterialsAnimation() {
    }
    /**
     * Stores the given map and lists themselves, so a later change to them by the caller also
     * changes what equals and hashCode return here.
     */
    public RadarMaterialsAnimation(boolean enable, Map<Integer, String> materials, float animationDuration, float delayDuration, int beginFromCurrentState, ArrayList<MaterialUVAnimationParams> animationUvParams, ArrayList<MaterialUVAnimationParams> noAnimationUvParams) {
        this.enable = enable;
        this.materials = materials;
        this.animationDuration = animationDuration;
        this.delayDuration = delayDuration;
        this.beginFromCurrentState = beginFromCurrentState;
        this.animationUvParams = animationUvParams;
        this.noAnimationUvParams = noAnimationUvParams;
    }
}
