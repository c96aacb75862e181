/*
 * Builds the description of a 3D model: a list of spirits, colour lists for the body and its
 * corners, a spirit appear duration, and whether occluded parts stay visible. Spirits are appended
 * through addSpirit or addSpirits, while the colour lists are replaced wholesale by their setters.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.ArrayList;
import java.util.List;

public class Model3DOptions {
    /**
     * Starts empty and is never replaced here; the add methods append in call order, so duplicates
     * are kept.
     */
    private List<SpiritOptions> mSpirits = new ArrayList();
    public long mOverlayHandle;
    private List<ColorInfo> mColor = new ArrayList();
    private List<ColorInfo> mCornerColor = new ArrayList();
    private float mAppearDuration = 0.2F;
    private boolean visibilityOfOccludedPart = true;

    public Model3DOptions() {
    }

    public Model3DOptions addSpirit(SpiritOptions Spirits) {
        this.mSpirits.add(Spirits);
        return this;
    }

    public Model3DOptions addSpirits(List<SpiritOptions> Spirits) {
        // A null list is ignored and the current spirits stay as they are.
        if (Spirits == null) {
            return this;
        } else {
            this.mSpirits.addAll(Spirits);
            return this;
        }
    }

    /**
     * Returns the stored list itself, so adding to it changes these options.
     */
    public List<ColorInfo> getColorList() {
        return this.mColor;
    }

    public List<ColorInfo> getCornerColorList() {
        return this.mCornerColor;
    }

    public float getSpiritAppearDuration() {
        return this.mAppearDuration;
    }

    public boolean getVisibilityOfOccludedPart() {
        return this.visibilityOfOccludedPart;
    }

    public Model3DOptions setColorList(List<ColorInfo> color) {
        this.mColor = color;
        return this;
    }

    public Model3DOptions setCornerColorList(List<ColorInfo> color) {
        this.mCornerColor = color;
        return this;
    }

    public Model3DOptions setSpiritAppearDuration(float duration) {
        this.mAppearDuration = duration;
        return this;
    }

    public Model3DOptions setVisibilityOfOccludedPart(boolean visibility) {
        this.visibilityOfOccludedPart = visibility;
        return this;
    }

    public static class ColorInfo {

        public int adas_status;
        public long color;

        public ColorInfo(int adasType, long color) {
            this.adas_status = adasType;
            this.color = color;
        }
    }
}
