// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.widget;

/** Layout info of a linear list; holds its layout manager (a RecyclerView LinearLayoutManager). */
public class LinearLayoutInfo {
    public final Object layoutManager;

    public LinearLayoutInfo(Object layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** The width spec a child is measured with: the list's own. */
    public int getChildWidthSpec(int widthSpec, RenderInfo renderInfo) {
        return widthSpec;
    }
}
