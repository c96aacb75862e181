// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.rendercore;

import android.content.Context;
import android.view.ViewGroup;

/** Host view of mounted content. */
public abstract class Host extends ViewGroup {
    public Host(Context context) {
        super(context);
    }
}
