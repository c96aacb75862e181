/*
 * Camera-follow settings: follow on or off, heading-up mode, scale animation, and an optional
 * fixed camera rotation angle with optional rotation animation. Two constructors chain to the
 * five-argument one. None of them sets scale_animate, so it starts true.
 */
package com.tencent.pangu.fendaren.api.common;

import java.util.Objects;

public class LocationFollowConfig {
    public boolean follow;
    public boolean heading_up;
    public boolean scale_animate = true;
    public boolean set_map_camera_rotate_angle; // 是否设置 地图相机 角度
    public float map_camera_rotate_angle; // 地图实际相机角度
    public boolean rotate_angele_animation; // 相机更新时是否有旋转动画

    /**
     * Turns the fixed angle off: angle 0 and no rotation animation.
     */
    public LocationFollowConfig(boolean follow, boolean heading_up) {
        this(follow, heading_up, false, 0f, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationFollowConfig)) return false;
        LocationFollowConfig that = (LocationFollowConfig) o;
        // Float.compare treats NaN angles as equal and 0.0f and -0.0f as different.
        return scale_animate == that.scale_animate && this.follow == that.follow && this.heading_up == that.heading_up && this.set_map_camera_rotate_angle == that.set_map_camera_rotate_angle && Float.compare(that.map_camera_rotate_angle, this.map_camera_rotate_angle) == 0 && this.rotate_angele_animation == that.rotate_angele_animation;
    }

    @Override
    public int hashCode() {
        // scale_animate is not hashed, so two objects that differ only there are unequal but share
        // a hash, which the hashCode contract permits.
        return Objects.hash(this.follow, this.heading_up, this.set_map_camera_rotate_angle, this.map_camera_rotate_angle, this.rotate_angele_animation);
    }

    public LocationFollowConfig(boolean follow, boolean heading_up, boolean set_map_camera_rotate_angle, float map_camera_rotate_angle) {
        this(follow, heading_up, set_map_camera_rotate_angle, map_camera_rotate_angle, false);
    }

    public LocationFollowConfig(boolean follow, boolean heading_up, boolean set_map_camera_rotate_angle, float map_camera_rotate_angle, boolean rotate_angele_animation) {
        this.follow = follow;
        this.heading_up = heading_up;
        this.set_map_camera_rotate_angle = set_map_camera_rotate_angle;
        this.map_camera_rotate_angle = map_camera_rotate_angle;
        this.rotate_angele_animation = rotate_angele_animation;
    }
}
