/*
 * Groups tunable scale settings into five cases: default, lane change, curve, noaDisable and
 * tunnel. Each case has a scale level, a ZalneVan value and an animation time. The four
 * non-default cases also have a freeze distance, and the tunnel case has an extra pre-active
 * distance. All fields are public and mutable with preset values, alongside an enabled flag, and
 * toString joins every value into one string.
 */
package com.tencent.autonavirenderengine.scale;

public class AdAutoScaleConfig {
    public boolean enabled = true;

    /**
     * The default case has no freeze distance; only the other four cases carry one.
     */
    public float defaultScaleLevel = 22;
    public float defaultZalneVan = 60;
    public float defaultAnimationTime = 1.0f;

    public float laneChangeScaleLevel = 21;
    public float laneChangeZalneVan = 60;
    public float laneChangeFreezeDistance = 100;
    public float laneChangeAnimationTime = 1.0f;

    public float curveScaleLevel = 21;
    public float curveZalneVan = 60;
    public float curveFreezeDistance = 100;
    public float curveAnimationTime = 1.0f;

    public float noaDisableScaleLevel = 21;
    public float noaDisableZalneVan = 60;
    public float noaDisableFreezeDistance = 100;
    public float noaDisableAnimationTime = 1.0f;

    /**
     * Tunnel values differ from the other cases: ZalneVan is 75 instead of 60 and the freeze
     * distance is 50 instead of 100, and only this case has a pre-active distance.
     */
    public float tunnelScaleLevel = 21;
    public float tunnelZalneVan = 75;
    public float tunnelPreActiveDistance = 50;
    public float tunnelFreezeDistance = 50;
    public float tunnelAnimationTime = 1.0f;

    @Override
    public String toString() {
        // Values appear in field declaration order, from enabled first to tunnelAnimationTime
        // last.
        return "AdAutoScaleConfig{" +
                "enabled=" + enabled +
                "defaultScaleLevel = " + defaultScaleLevel +
                ", defaultZalneVan = " + defaultZalneVan +
                ", defaultAnimationTime = " + defaultAnimationTime +
                ", defaultAnimationTime = " + laneChangeScaleLevel +
                ", defaultAnimationTime = " + laneChangeZalneVan +
                ", defaultAnimationTime = " + laneChangeFreezeDistance +
                ", defaultAnimationTime = " + laneChangeAnimationTime +
                ", defaultAnimationTime = " + curveScaleLevel +
                ", defaultAnimationTime = " + curveZalneVan +
                ", defaultAnimationTime = " + curveFreezeDistance +
                ", defaultAnimationTime = " + curveAnimationTime +
                ", defaultAnimationTime = " + noaDisableScaleLevel +
                ", defaultAnimationTime = " + noaDisableZalneVan +
                ", defaultAnimationTime = " + noaDisableFreezeDistance +
                ", defaultAnimationTime = " + noaDisableAnimationTime +
                ", defaultAnimationTime = " + tunnelScaleLevel +
                ", defaultAnimationTime = " + tunnelZalneVan +
                ", defaultAnimationTime = " + tunnelPreActiveDistance +
                ", defaultAnimationTime = " + tunnelFreezeDistance +
                ", defaultAnimationTime = " + tunnelAnimationTime +
                '}';
    }
}
