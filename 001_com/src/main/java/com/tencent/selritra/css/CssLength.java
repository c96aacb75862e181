/*
 * Holds a CSS length as a raw value plus a Yoga unit, and keeps a resolved value equal to the raw
 * value times a scale factor taken from a CssTarget. The two-argument constructor fixes the factor
 * at 1, so resolved equals value. The three-argument constructor picks the factor from scaleType
 * through resolve, which can be called again when the target's scales change. Equality and
 * toString both work from unit and resolved, except that scaled point types print their raw value.
 */
package com.tencent.selritra.css;

import androidx.annotation.NonNull;

import com.facebook.vlyoga.YogaUnit;

public class CssLength implements Resolvable {

    /**
     * These shared constants use scaleType 0 with scaleFactor 1, so resolve never changes them;
     * UNDEFINED and AUTO carry NaN as their number.
     */
    public final static CssLength UNDEFINED = new CssLength(Float.NaN, YogaUnit.UNDEFINED);
    public final static CssLength ZERO = new CssLength(0, YogaUnit.POINT);
    public final static CssLength AUTO = new CssLength(Float.NaN, YogaUnit.AUTO);
    public final static CssLength PERCENT_100 = new CssLength(100, YogaUnit.PERCENT);
    public final static CssLength MAX = new CssLength(Float.MAX_VALUE, YogaUnit.POINT);

    public final float value;
    public float resolved;
    public YogaUnit unit = YogaUnit.POINT;
    public float scaleFactor;
    public final int scaleType; // 0,1,2,3 : px,rpx,pt,dp

    public CssLength(float value, YogaUnit unit) {
        scaleType = 0;
        this.value = value;
        this.scaleFactor = 1.0f;
        this.resolved = value;
        this.unit = unit;
    }

    public CssLength(float value, int scaleType, @NonNull CssTarget unitResolver) {
        this.value = value;
        this.scaleType = scaleType;
        // scaleFactor starts at 0 here, so the first resolve normally sets it and computes
        // resolved: value 10 with scaleType 1 and an rpx scale of 0.5 gives resolved 5.
        resolve(unitResolver);
    }

    @Override
    public void resolve(CssTarget unitResolver) {
        final float newScaleFactor;
        switch (scaleType) {
            case 1:
                newScaleFactor = unitResolver.getRpxScale();
                break;
            case 2:
                newScaleFactor = unitResolver.getPtScale();
                break;
            case 3:
                newScaleFactor = unitResolver.getDpScale();
                break;
            default:
                newScaleFactor = 1.0f;
        }
        // resolved is always derived from the unchanging value, and it is recomputed only when the
        // factor differs, so repeated calls never compound the scaling.
        if (scaleFactor != newScaleFactor) {
            scaleFactor = newScaleFactor;
            resolved = value * scaleFactor;
        }
    }

    public YogaUnit getUnit() {
        return unit;
    }

    public float getResolvedValue() {
        return resolved;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != CssLength.class) {
            return false;
        }
        CssLength other = (CssLength) obj;
        if (unit != other.unit) {
            return false;
        }
        // UNDEFINED lengths match whatever their number; Float.compare treats two NaN values as
        // equal, so two AUTO lengths also match.
        if (unit != YogaUnit.UNDEFINED && Float.compare(resolved, other.resolved) != 0) {
            return false;
        }
        return true;
    }

    @NonNull
    @Override
    public String toString() {
        switch (unit) {
            case POINT:
                // Only px prints the resolved number; rpx, pt and dp print the unscaled value with
                // their own suffix.
                switch (scaleType) {
                    case 0:
                        return resolved + "px";
                    case 1:
                        return value + "rpx";
                    case 2:
                        return value + "pt";
                    case 3:
                        return value + "dp";
                }
                // A point length whose scaleType is outside 0 to 3 prints as undefined, although
                // resolve scales it by 1.
                return "undefined";
            case PERCENT:
                return resolved + "%";
            case AUTO:
                return "auto";
            default:
                return "undefined";
        }
    }
}
