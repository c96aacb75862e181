// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.animation;

/**
 * Only names here; Litho's properties also get, set and reset mounted values.
 */
public final class AnimatedProperties {
    public static final AnimatedProperty X = new AnimatedProperty("x");
    public static final AnimatedProperty Y = new AnimatedProperty("y");
    public static final AnimatedProperty WIDTH = new AnimatedProperty("width");
    public static final AnimatedProperty HEIGHT = new AnimatedProperty("height");
    public static final AnimatedProperty ALPHA = new AnimatedProperty("alpha");
    public static final AnimatedProperty ROTATION = new AnimatedProperty("rotation");
    public static final AnimatedProperty SCALE = new AnimatedProperty("scale");
    public static final AnimatedProperty SCALE_X = new AnimatedProperty("scaleX");
    public static final AnimatedProperty SCALE_Y = new AnimatedProperty("scaleY");

    private AnimatedProperties() {
    }
}
