// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.widget;

/** Binds items to a recycler: counts and positions. */
public class RecyclerBinder {
    public int itemCount;
    public int firstVisiblePosition = -1;
    public boolean circular;

    public int E0() {
        return itemCount;
    }

    public int L0() {
        return itemCount;
    }

    /** Maps a (wrapped) adapter position to a data index. */
    public int M0(int position) {
        return !circular || itemCount == 0 ? position : position % itemCount;
    }

    public boolean b1() {
        return circular;
    }

    public int t() {
        return firstVisiblePosition;
    }
}
