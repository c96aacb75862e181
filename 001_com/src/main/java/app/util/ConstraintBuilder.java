/*
 * Wraps a ConstraintSet copied from a ConstraintLayout at construction. Callers chain connect,
 * margin and clear calls on that copy and can query it without touching the layout. The edits stay
 * in the set until it is taken with getConstraintSet and applied by the caller.
 */
package app.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * ConstraintLayout布局约束构建工具类
 */
public class ConstraintBuilder {


    public ConstraintSet constraintSet;

    public ConstraintBuilder(@NonNull ConstraintLayout containerLayout) {
        // clone copies the container's child constraints as they are at this moment, so later
        // layout changes are not reflected in the set.
        this.constraintSet = new ConstraintSet();
        constraintSet.clone(containerLayout);
    }

    public ConstraintSet getConstraintSet() {
        return constraintSet;
    }

    public ConstraintBuilder clearConstraint(int viewId, int anchor) {
        constraintSet.clear(viewId, anchor);
        return this;
    }

    public boolean hasConstraint(int viewId) {
        // getConstraint returns null for an id the set has no entry for.
        return constraintSet.getConstraint(viewId) != null;
    }

    public boolean isVisible(int viewId) {
        // An unknown id counts as not visible, and the short-circuit means getVisibility is only
        // asked about ids the set knows.
        return hasConstraint(viewId) && constraintSet.getVisibility(viewId) != View.GONE;
    }

    public ConstraintBuilder connect(int leftId, int leftSide, int rightId, int rightSide) {
        constraintSet.connect(leftId, leftSide, rightId, rightSide);
        return this;
    }

    public ConstraintBuilder connectWithMargin(int leftId, int leftSide, int rightId, int rightSide, int margin) {
        constraintSet.connect(leftId, leftSide, rightId, rightSide, margin);
        return this;
    }


    /**
     * The gone margin is used only while the view at the other end of that anchor's connection is
     * GONE; setMargin below sets the normal margin.
     */
    public ConstraintBuilder setGoneMargin(int startId, int anchor, int margin) {
        constraintSet.setGoneMargin(startId, anchor, margin);
        return this;
    }

    public ConstraintBuilder setMargin(int startId, int anchor, int margin) {
        constraintSet.setMargin(startId, anchor, margin);
        return this;
    }
}
