// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

import android.content.Context;

import com.facebook.litho.widget.LinearLayoutInfo;

/** Makes the layout info of a linear list. */
public interface LinearLayoutInfoFactory {
    LinearLayoutInfo a(Context context, int orientation, boolean reverse);
}
