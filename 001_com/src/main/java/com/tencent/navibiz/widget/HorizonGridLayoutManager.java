/*
 * A grid layout manager with the given span count, set to horizontal orientation, whose content
 * scrolls in neither direction.
 */
package com.tencent.navibiz.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class HorizonGridLayoutManager extends GridLayoutManager {
    public HorizonGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setOrientation(HORIZONTAL);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
