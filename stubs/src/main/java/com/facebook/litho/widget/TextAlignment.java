// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.widget;

public enum TextAlignment {
    TEXT_START, TEXT_END, LAYOUT_START, LAYOUT_END, LEFT, RIGHT, CENTER
}
