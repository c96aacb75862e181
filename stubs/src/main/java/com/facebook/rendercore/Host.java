// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.rendercore;

// Stands in for RenderCore's host view of mounted content (part of the modified Litho build, not served).
import android.content.Context;
import android.view.ViewGroup;

public abstract class Host extends ViewGroup {
    public Host(Context context) {
        super(context);
    }
}
