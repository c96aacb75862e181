// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

/** Grid recycler configuration. */
public class GridRecyclerConfiguration implements RecyclerConfiguration {
    public final int orientation;
    public final int spanCount;
    public final boolean reverse;
    public final c_2 config;
    public final boolean measureOverride;
    public final GridLayoutInfoFactory layoutInfoFactory;
    public final int snapMode;

    public GridRecyclerConfiguration(int orientation, int spanCount, boolean reverse, c_2 config, boolean measureOverride, GridLayoutInfoFactory layoutInfoFactory, int snapMode) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.reverse = reverse;
        this.config = config;
        this.measureOverride = measureOverride;
        this.layoutInfoFactory = layoutInfoFactory;
        this.snapMode = snapMode;
    }

    @Override
    public int a() {
        return orientation;
    }

    @Override
    public Object c() {
        return null;
    }
}
