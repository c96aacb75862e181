// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Outline provider that keeps the rect and radius it is given. */
public abstract class b3_2 extends ViewOutlineProvider {
    protected Rect rect;
    protected float radius;

    public abstract void a(View view);

    public void e(Rect rect) {
        this.rect = rect;
    }

    public void d(float radius) {
        this.radius = radius;
    }
}
