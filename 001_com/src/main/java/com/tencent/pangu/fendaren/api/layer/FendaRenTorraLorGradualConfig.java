/*
 * Holds the settings for a gradual animation around tunnels: an on/off switch, a url string, the
 * distances at which the tunnel high-precision model is switched in and out, and a progress value
 * for fading road elements. The fields are public and mutable, and equals, hashCode and toString
 * all cover the same five fields, so instances compare, hash and print by value.
 */
package com.tencent.pangu.fendaren.api.layer;

import java.util.Objects;

public class FendaRenTorraLorGradualConfig {
    /**
     * 渐变动效功能开关，gradual是动效的意思
     */
    public boolean enabled = false;
    /**
     * Starts empty rather than null; equals compares it with Objects.equals, so a null assigned
     * later is still handled.
     */
    public String url = "";

    /**
     * 进隧道，隧道高精模型切入时机
     */
    public float tunnelModelEnterDistance = 30.0f;

    /**
     * 出隧道，隧道高精模型切出时机
     */
    public float tunnelModelExitDistance = -30.0f;

    /**
     * 路面元素渐变时间段的进度值
     */
    public float roadElementsGradualValue = 0.1f;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so a subclass instance with equal fields also compares equal; null
        // fails here.
        if (!(o instanceof FendaRenTorraLorGradualConfig)) {
            return false;
        }

        FendaRenTorraLorGradualConfig that = (FendaRenTorraLorGradualConfig) o;

        // Negated OR of differences: any single differing field makes the result false.
        return !(this.enabled != that.enabled
                || !Objects.equals(this.url, that.url)
                || this.tunnelModelEnterDistance != that.tunnelModelEnterDistance
                || this.tunnelModelExitDistance != that.tunnelModelExitDistance
                || this.roadElementsGradualValue != that.roadElementsGradualValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                this.enabled,
                this.url,
                this.tunnelModelEnterDistance,
                this.tunnelModelExitDistance,
                this.roadElementsGradualValue);
    }

    @Override
    public String toString() {
        return "FendaRenTorraLorGradualConfig{"
                + "enabled=" + enabled
                + ", url='" + url + '\''
                + ", tunnelModelEnterDistance='" + tunnelModelEnterDistance + '\''
                + ", tunnelModelExitDistance='" + tunnelModelExitDistance + '\''
                + ", roadElementsGradualValue='" + roadElementsGradualValue + '\''
                + '}';
    }
}
