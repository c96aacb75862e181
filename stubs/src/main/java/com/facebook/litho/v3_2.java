// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

/** Told when a LithoView is attached to or detached from the holder. */
public interface v3_2 {
    void a(LithoView view);

    void b();
}
