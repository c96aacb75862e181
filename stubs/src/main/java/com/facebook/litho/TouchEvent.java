// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

import android.view.MotionEvent;
import android.view.View;

/** Touch event: the view and the motion event. */
public class TouchEvent {
    public View a;
    public MotionEvent b;
}
