// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

import android.view.View;

/** Sets attributes on the host view of a component when it is mounted and unsets them on unmount. */
public abstract class b2_2 {
    public abstract void applyAttribute(View view);

    public abstract void unsetAttribute(View view);
}
