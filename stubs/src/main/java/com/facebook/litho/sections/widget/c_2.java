// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

/** Recycler binder configuration. */
public class c_2 {
    public final boolean snapEnabled;

    protected c_2(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        private boolean snapEnabled;

        public a c(boolean value) {
            this.snapEnabled = value;
            return this;
        }

        public c_2 a() {
            return new c_2(snapEnabled);
        }
    }
}
