// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

/** Recycler binder configuration. */
public class RecyclerBinderConfiguration extends c_2 {
    public final boolean circular;

    RecyclerBinderConfiguration(boolean snapEnabled, boolean circular) {
        super(snapEnabled);
        this.circular = circular;
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private boolean snapEnabled;
        private boolean circular;

        public Builder c(boolean value) {
            this.snapEnabled = value;
            return this;
        }

        public Builder b(boolean circular) {
            this.circular = circular;
            return this;
        }

        public RecyclerBinderConfiguration build() {
            return new RecyclerBinderConfiguration(snapEnabled, circular);
        }
    }
}
