// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

import android.content.Context;

import com.facebook.litho.widget.GridLayoutInfo;

/** Makes the layout info of a grid list. */
public interface GridLayoutInfoFactory {
    GridLayoutInfo a(Context context, int spanCount, int orientation, boolean reverse, boolean autoMeasure);
}
