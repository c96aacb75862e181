// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class LithoHorizontalScrollView extends HorizontalScrollView {
    public LithoHorizontalScrollView(Context context) {
        super(context);
    }

    /** Scroll change listener. */
    public interface b {
        void a(LithoHorizontalScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
