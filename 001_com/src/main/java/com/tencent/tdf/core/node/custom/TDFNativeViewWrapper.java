/*
 * Container view that hosts one native child at index 0 and relays that child's attach, detach and
 * measured size to the custom node set on it. The node is held only through a weak reference. Once
 * the node is cleared or collected, attach and detach do nothing and measuring falls back to the
 * ViewGroup default. The child is always laid out to fill the wrapper.
 */
package com.tencent.tdf.core.node.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class TDFNativeViewWrapper extends ViewGroup {
    /**
     * A null reference and a cleared reference both read as having no node.
     */
    public volatile WeakReference<ITDFCustomViewCreator> customNodeRef;

    public TDFNativeViewWrapper(@NonNull Context context) {
        super(context);
    }

    public ITDFCustomViewCreator getCustomNode() {
        // Copies the field once so that the null check and get() use the same reference even if
        // setCustomNode runs concurrently.
        WeakReference<ITDFCustomViewCreator> ref = customNodeRef;
        return ref == null ? null : ref.get();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        ITDFCustomViewCreator customNode = getCustomNode();
        if (customNode == null) {
            return;
        }

        // Only the first child is handed to the node, and any further children are ignored.
        if (getChildCount() != 0) {
            View childView = getChildAt(0);
            customNode.mountView(childView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ITDFCustomViewCreator customNode = getCustomNode();
        if (customNode == null) {
            return;
        }

        if (getChildCount() != 0) {
            View childView = getChildAt(0);
            customNode.unmountView(childView);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View childView = getChildAt(0);
            // The child fills the wrapper from its own origin. For l=10 and r=110 it gets width
            // 100.
            childView.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ITDFCustomViewCreator customNode = getCustomNode();
        // With no node or no child, the wrapper measures as a plain ViewGroup.
        if (customNode == null || getChildCount() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        View childView = getChildAt(0);
        Integer specifiedWidth = customNode.getWidthMeasureSpec();
        Integer specifiedHeight = customNode.getHeightMeasureSpec();

        // When the node supplies both specs, the child is measured with them first and that size
        // is reported back to the node. The child is then measured again with the parent's specs,
        // and the wrapper takes that second size.
        if (specifiedWidth != null && specifiedHeight != null) {
            childView.measure(specifiedWidth, specifiedHeight);
            customNode.setMeasuredDimension(childView.getMeasuredWidth(), childView.getMeasuredHeight());
        }

        childView.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(childView.getMeasuredWidth(), childView.getMeasuredHeight());
    }

    public void setCustomNode(ITDFCustomViewCreator customNode) {
        // Passing null clears the reference so later lookups return null.
        if (customNode == null) {
            customNodeRef = null;
        } else {
            customNodeRef = new WeakReference<>(customNode);
        }
    }
}
