// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.widget;

/** What a list knows of one item when it measures it. */
public interface RenderInfo {
}
