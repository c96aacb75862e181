// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

/** Page (viewport position) changed event. */
public class PageSelectedEvent {
    public int a;
}
