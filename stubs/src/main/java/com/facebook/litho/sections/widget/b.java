// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

/** List recycler configuration. */
public class b implements RecyclerConfiguration {
    public final int orientation;
    public final boolean reverse;
    public final int snapMode;
    public final c_2 config;
    public final LinearLayoutInfoFactory layoutInfoFactory;

    public b(int orientation, boolean reverse, int snapMode, c_2 config, LinearLayoutInfoFactory layoutInfoFactory) {
        this.orientation = orientation;
        this.reverse = reverse;
        this.snapMode = snapMode;
        this.config = config;
        this.layoutInfoFactory = layoutInfoFactory;
    }

    public static a g() {
        return new a();
    }

    @Override
    public int a() {
        return orientation;
    }

    @Override
    public Object c() {
        return null;
    }

    public static class a {
        private int orientation = 1;
        private boolean reverse;
        private LinearLayoutInfoFactory layoutInfoFactory;
        private c_2 config;

        public a c(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public a e(boolean reverse) {
            this.reverse = reverse;
            return this;
        }

        public a b(LinearLayoutInfoFactory factory) {
            this.layoutInfoFactory = factory;
            return this;
        }

        public a d(c_2 config) {
            this.config = config;
            return this;
        }

        public b a() {
            return new b(orientation, reverse, Integer.MIN_VALUE, config, layoutInfoFactory);
        }
    }
}
