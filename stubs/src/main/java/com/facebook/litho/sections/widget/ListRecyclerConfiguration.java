// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

/** List recycler configuration. */
public class ListRecyclerConfiguration extends b {
    public ListRecyclerConfiguration(int orientation, boolean reverse, int snapMode, c_2 config, LinearLayoutInfoFactory layoutInfoFactory) {
        super(orientation, reverse, snapMode, config, layoutInfoFactory);
    }

    /** The snap helper (a RecyclerView SnapHelper), or null for none. */
    public Object getSnapHelper() {
        return null;
    }

    @Override
    public Object c() {
        return getSnapHelper();
    }
}
