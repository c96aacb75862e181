/*
 * Keeps a weak reference to the LithoView last passed to a(), which b() clears. getLithoView
 * returns that view, or null once it has been cleared or garbage-collected.
 */
package com.tencent.selritra.core.widget;

import androidx.annotation.Nullable;

import com.facebook.litho.LithoView;
import com.facebook.litho.v3_2;

import java.lang.ref.WeakReference;

public class LithoViewHolder implements v3_2 {

    public WeakReference<LithoView> viewRef;

    @Override
    public void a(LithoView view) {
        // The same view is not wrapped again, and a null view leaves the current reference as it
        // is.
        if (viewRef != null && viewRef.get() == view) return;
        if (view != null) {
            viewRef = new WeakReference<LithoView>(view);
        }
    }

    @Override
    public void b() {
        viewRef = null;
    }

    @Nullable
    public LithoView getLithoView() {
        WeakReference<LithoView> h = viewRef;
        return h != null ? h.get() : null;
    }
}
