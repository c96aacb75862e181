// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections;

import com.facebook.litho.EventHandler;

/** Section lifecycle helpers. */
public class SectionLifecycle {
    public static <E> EventHandler<E> f0(Class<?> type, String name, SectionContext c, int id, Object[] params) {
        return new EventHandler<E>(c == null ? null : c.section, id, params);
    }

    /** Asks the list to bring the item at the index into view. */
    public static void l0(SectionContext c, int index) {
        if (c != null) {
            c.focusedIndex = index;
        }
    }
}
