// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.animation;

/** A property of a mounted item that a transition can animate. */
public interface b {
    String getName();
}
