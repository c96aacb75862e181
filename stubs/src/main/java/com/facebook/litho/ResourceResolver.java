// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

import android.content.Context;

public class ResourceResolver {
    private final Context context;

    public ResourceResolver(Context context) {
        this.context = context;
    }

    /** Dips to pixels. */
    public int a(float dips) {
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }
}
