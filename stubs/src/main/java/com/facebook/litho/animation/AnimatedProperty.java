// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.animation;

public class AnimatedProperty implements b {
    private final String name;

    public AnimatedProperty(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
