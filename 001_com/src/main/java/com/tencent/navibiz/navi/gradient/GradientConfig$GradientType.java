/*
 * Gradient kinds a gradient view may use: radial, linear or sweep.
 */
package com.tencent.navibiz.navi.gradient;

public enum GradientConfig$GradientType {
        RADIAL, LINEAR, SWEEP
    }
