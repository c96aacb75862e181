/**
 * Stand-in for the car maker's framework class android.view.ResourceRefresher (theme refresh of
 * views, absent from stock Android): hands a view's drawable over to the freshly loaded one.
 */
package android.view;

import android.graphics.drawable.Drawable;

public final class ResourceRefresher {
    private ResourceRefresher() {
    }

    /** Returns the fresh drawable carrying the old one's bounds, state and callback; the old one when there is none. */
    public static Drawable replaceDrawable(Drawable old, Drawable fresh) {
        if (fresh == null || fresh == old) {
            return old;
        }
        if (old != null) {
            fresh.setBounds(old.getBounds());
            fresh.setState(old.getState());
            fresh.setCallback(old.getCallback());
            old.setCallback(null);
        }
        return fresh;
    }
}
