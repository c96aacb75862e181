/*
 * A RecyclerView whose top fading edge strength is fixed at zero, so only the bottom edge can fade
 * when vertical fading edges are enabled.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 顶部无渐变效果的RecyclerView
 */
public class GradientRecyclerViewAtBottom extends RecyclerView {

    public GradientRecyclerViewAtBottom(@NonNull Context context) {
        super(context);
    }

    public GradientRecyclerViewAtBottom(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientRecyclerViewAtBottom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Zero strength means no fade is drawn along the top, whatever the scroll position.
     */
    @Override
    public float getTopFadingEdgeStrength() {
        //表示顶部不需要边缘渐变
        return 0.0f;
    }
}
