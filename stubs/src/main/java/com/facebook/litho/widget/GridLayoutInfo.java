// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.widget;

import t3.t_2;

/** Layout info of a grid; holds its layout manager (a RecyclerView GridLayoutManager). */
public class GridLayoutInfo {
    public final Object layoutManager;

    public GridLayoutInfo(Object layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int c(int widthSpec, t_2 renderInfo) {
        return widthSpec;
    }

    public int d(int heightSpec, t_2 renderInfo) {
        return heightSpec;
    }
}
