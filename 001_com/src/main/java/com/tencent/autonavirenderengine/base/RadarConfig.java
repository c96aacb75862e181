/*
 * Holds vehicle dimensions, three range distances and a list of float values for a radar setup. It
 * can be filled through its public fields, which start with preset values, or built through the
 * nested Builder: chained setters collect the same values and build() copies them into a new
 * instance through the private constructor. toString puts every field and each list value on one
 * line.
 */
package com.tencent.autonavirenderengine.base;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class RadarConfig {
    /**
     * These defaults apply only to the public no-argument constructor; the Builder path overwrites
     * every field.
     */
    public float length = 4.605f;
    public float width = 1.89f;
    public float height = 1.7f;
    public float dangerRangeDist = 1.0f;
    public float warningRangeDist = 3.5f;
    public float normalRangeDist = 3.5f;
    public ArrayList<Float> angleDirectionMap = new ArrayList<>();

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RadarConfig{");
        sb.append(", length = ").append(length);
        sb.append(", width = ").append(width);
        sb.append(", height = ").append(height);
        sb.append(", dangerRangeDist = ").append(dangerRangeDist);
        sb.append(", warningRangeDist = ").append(warningRangeDist);
        sb.append(", normalRangeDist = ").append(normalRangeDist);
        for (Float value : angleDirectionMap) {
            sb.append(", ").append(value);
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies each Builder field. The list is assigned by reference, so the built config and the
     * builder share one ArrayList, and later changes made through either are seen by both.
     */
    private RadarConfig(Builder builder) {
        length = builder.length;
        width = builder.width;
        height = builder.height;
        dangerRangeDist = builder.dangerRangeDist;
        warningRangeDist = builder.warningRangeDist;
        normalRangeDist = builder.normalRangeDist;
        angleDirectionMap = builder.angleDirectionMap;
    }

    public RadarConfig() {
    }

    public static class Builder {
        /**
         * Builder fields start at 0, not at RadarConfig's defaults, so build() without setLength
         * gives a length of 0 rather than 4.605.
         */
        public float length;
        public float width;
        public float height;
        public float dangerRangeDist;
        public float warningRangeDist;
        public float normalRangeDist;
        public ArrayList<Float> angleDirectionMap = new ArrayList<>();

        public RadarConfig build() {
            return new RadarConfig(this);
        }

        public Builder setAngleDirectionMap(final ArrayList<Float> angleDirectionMap) {
            this.angleDirectionMap = angleDirectionMap;
            return this;
        }

        /**
         * Setter names leave out the word Range: setDangerDist, setWarningDist and setNormalDist
         * fill dangerRangeDist, warningRangeDist and normalRangeDist.
         */
        public Builder setDangerDist(float dangerDist) {
            this.dangerRangeDist = dangerDist;
            return this;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setLength(float length) {
            this.length = length;
            return this;
        }

        public Builder setNormalDist(float normalDist) {
            this.normalRangeDist = normalDist;
            return this;
        }

        public Builder setWarningDist(float warningDist) {
            this.warningRangeDist = warningDist;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }
    }
}
