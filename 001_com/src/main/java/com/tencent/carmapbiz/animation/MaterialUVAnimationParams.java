/*
 * Ties an int material id to a list of UVAnimationParams. MaterialsAnimation keeps a list of
 * these.
 */
package com.tencent.carmapbiz.animation;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Objects;

@Keep
public class MaterialUVAnimationParams {

    /**
     * 材质ID
     */
    public int materialId;

    /**
     * UV动画参数
     */
    public ArrayList<UVAnimationParams> uvParams;

    public MaterialUVAnimationParams() {

    }

    public MaterialUVAnimationParams(int materialId, ArrayList<UVAnimationParams> uvParams) {
        this.materialId = materialId;
        this.uvParams = uvParams;
    }

    @Override
    public String toString() {
        // materialId is an int, so Objects.toString boxes it and never falls back to "null". An id
        // of 3 prints as materialId='3', quotes included.
        return "MaterialUVAnimationParams{" +
                "materialId='" + Objects.toString(materialId, "null") + '\'' +
                ", uvParams=" + Objects.toString(uvParams, "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MaterialUVAnimationParams that = (MaterialUVAnimationParams) o;
        // Objects.equals on the boxed ints gives the same result as ==.
        return Objects.equals(materialId, that.materialId) &&
                Objects.equals(uvParams, that.uvParams);
    }

    @Override
    public int hashCode() {
        return Objects.hash(materialId, uvParams);
    }
}
