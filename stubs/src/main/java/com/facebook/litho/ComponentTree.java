// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public class ComponentTree {
    private final ComponentContext context;
    private Component root;
    private boolean incrementalMount = true;
    private LithoView lithoView;

    ComponentTree(ComponentContext context, Component root) {
        this.context = context;
        this.root = root;
        context.setComponentTree(this);
    }

    public static Builder create(ComponentContext context) {
        return new Builder(context, null);
    }

    public static Builder H(ComponentContext context) {
        return create(context);
    }

    public static Builder create(ComponentContext context, Component root) {
        return new Builder(context, root);
    }

    public static Builder I(ComponentContext context, Component root) {
        return create(context, root);
    }

    public ComponentContext getContext() {
        return context;
    }

    public Component getRoot() {
        return root;
    }

    public void setRoot(Component root) {
        // Only stores the root and asks the attached view for a layout. Litho's setRoot also
        // computes a new layout for the root, which never happens in this stub, and c1 only
        // records the specs.
        this.root = root;
        if (lithoView != null) {
            lithoView.requestLayout();
        }
    }

    public void f1(Component root) {
        setRoot(root);
    }

    public void Y0(Component root) {
        setRoot(root);
    }

    public int widthSpec;
    public int heightSpec;

    /** Sets the root and the size specs it is laid out with. */
    public void c1(Component root, int widthSpec, int heightSpec) {
        this.widthSpec = widthSpec;
        this.heightSpec = heightSpec;
        setRoot(root);
    }

    public boolean isIncrementalMountEnabled() {
        return incrementalMount;
    }

    /** Bounds of the mounted component with the handle; null while nothing is laid out (there is no layout engine). */
    public android.graphics.Rect O(Handle handle, Object unused) {
        return null;
    }

    public LithoView getLithoView() {
        return lithoView;
    }

    void setLithoView(LithoView view) {
        this.lithoView = view;
    }

    public static class Builder {
        private final ComponentContext context;
        private Component root;
        private boolean incrementalMount = true;

        Builder(ComponentContext context, Component root) {
            this.context = context;
            this.root = root;
        }

        public Builder N(boolean preMount) {
            return this;
        }

        public Builder D(boolean fastMount) {
            return this;
        }

        public Builder F(boolean incrementalMount) {
            this.incrementalMount = incrementalMount;
            return this;
        }

        public ComponentTree B() {
            ComponentTree tree = new ComponentTree(context, root);
            tree.incrementalMount = incrementalMount;
            return tree;
        }

        public ComponentTree build() {
            return B();
        }
    }

    /** Told when a measure of the tree finishes. */
    public interface MeasureListener {
        void onSetRootAndSizeSpec(int layoutVersion, int width, int height, boolean stateUpdate);
    }
}
