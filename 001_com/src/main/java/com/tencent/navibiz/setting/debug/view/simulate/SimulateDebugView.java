/*
 * A plain LinearLayout with the two standard constructors; release() removes every child view, so
 * a caller can empty it in one call.
 */
package com.tencent.navibiz.setting.debug.view.simulate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SimulateDebugView extends LinearLayout {

    public SimulateDebugView(Context context) {
        super(context);
    }

    public SimulateDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        removeAllViews();
    }
}
