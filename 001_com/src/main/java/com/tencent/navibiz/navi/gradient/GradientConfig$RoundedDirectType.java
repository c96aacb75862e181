/*
 * Which corners BaseGradientView rounds: top only, bottom only, or all four.
 */
package com.tencent.navibiz.navi.gradient;

public enum GradientConfig$RoundedDirectType {
        UP, DOWN, SURROUND
    }
