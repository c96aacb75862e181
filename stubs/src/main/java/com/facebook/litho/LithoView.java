// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LithoView extends ViewGroup {
    private ComponentTree componentTree;
    private final List<ComponentTree.MeasureListener> measureListeners = new CopyOnWriteArrayList<>();
    private boolean cleanAnimInfoInLayout;

    public LithoView(Context context) {
        super(context);
    }

    public LithoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentTree getComponentTree() {
        return componentTree;
    }

    public void setComponentTree(ComponentTree tree) {
        if (componentTree != null) {
            componentTree.setLithoView(null);
            v3_2 holder = holderOf(componentTree);
            if (holder != null) {
                holder.b();
            }
        }
        componentTree = tree;
        if (tree != null) {
            tree.setLithoView(this);
            v3_2 holder = holderOf(tree);
            if (holder != null) {
                holder.a(this);
            }
        }
        requestLayout();
    }

    private static v3_2 holderOf(ComponentTree tree) {
        Component root = tree.getRoot();
        Object holder = root == null ? null : root.props.get("lithoViewHolder");
        return holder instanceof v3_2 ? (v3_2) holder : null;
    }

    public void notifyVisibleBoundsChanged() {
        invalidate();
    }

    public void X(ComponentTree.MeasureListener listener) {
        measureListeners.add(listener);
    }

    public void E0(ComponentTree.MeasureListener listener) {
        measureListeners.remove(listener);
    }

    public void c0() {
        measureListeners.clear();
    }

    /** Lays the tree out again. */
    public void g0() {
        requestLayout();
    }

    public void setCleanAnimInfoInLayout(boolean clean) {
        this.cleanAnimInfoInLayout = clean;
    }

    /**
     * Sizes itself as a plain ViewGroup rather than laying out the component tree as Litho does,
     * then reports a fixed 0 and false to every listener.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (ComponentTree.MeasureListener listener : measureListeners) {
            listener.onSetRootAndSizeSpec(0, getMeasuredWidth(), getMeasuredHeight(), false);
        }
    }

    /**
     * Gives each child view the full bounds; Litho mounts the tree's content here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
