// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.utils;

import java.util.Objects;

/** Comparison helpers. */
public final class b {
    private b() {
    }

    /** Equal, or both null. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
