// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

/** Configuration of a recycler: its orientation and snapping. */
public interface RecyclerConfiguration {
    int a();

    /** The snap helper (a RecyclerView SnapHelper), or null. */
    Object c();
}
