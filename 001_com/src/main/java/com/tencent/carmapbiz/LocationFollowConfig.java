/*
 * Plain value object of four boolean flags and one float angle describing how the map follows the
 * location. The shorter constructors fill the remaining fields with false and 0f, so new
 * LocationFollowConfig(true, false) equals new LocationFollowConfig(true, false, false, 0f,
 * false). equals and hashCode cover all five public fields. Because those fields are mutable,
 * changing one after the object is used as a hash key breaks lookup.
 */
package com.tencent.carmapbiz;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class LocationFollowConfig {

    public boolean follow;

    public boolean headingUp;

    public boolean setMapCameraRotateAngle;

    public float mapCameraRotateAngle;

    public boolean rotateAngeleAnimation;

    public LocationFollowConfig(boolean follow, boolean headingUp) {
        this(follow, headingUp, false, 0f, false);
    }

    public LocationFollowConfig(boolean follow, boolean headingUp, boolean setMapCameraRotateAngle, float mapCameraRotateAngle) {
        this(follow, headingUp, setMapCameraRotateAngle, mapCameraRotateAngle, false);
    }

    public LocationFollowConfig(boolean follow, boolean headingUp, boolean setMapCameraRotateAngle,
                                float mapCameraRotateAngle, boolean rotateAngeleAnimation) {
        this.follow = follow;
        this.headingUp = headingUp;
        this.setMapCameraRotateAngle = setMapCameraRotateAngle;
        this.mapCameraRotateAngle = mapCameraRotateAngle;

        this.rotateAngeleAnimation = rotateAngeleAnimation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationFollowConfig)) return false;
        LocationFollowConfig that = (LocationFollowConfig) o;
        return follow == that.follow &&
                headingUp == that.headingUp &&
                setMapCameraRotateAngle == that.setMapCameraRotateAngle &&
                Float.compare(that.mapCameraRotateAngle, mapCameraRotateAngle) == 0 &&
                rotateAngeleAnimation == that.rotateAngeleAnimation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(follow, headingUp, setMapCameraRotateAngle, mapCameraRotateAngle, rotateAngeleAnimation);
    }
}
