/*
 * Caches the child views of one root view by id in a SparseArray, so repeated access skips
 * findViewById. Each setter looks up and caches the view on first use, then applies text or a
 * background to it. getView uses the same cache and returns whatever the lookup found.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

@Keep
public class BaseViewHolder {

    private View mRootView;
    /**
     * Holds only lookups that found a view, so an id missing from the root is searched again on
     * every call.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View rootView) {
        mRootView = rootView;
    }

    /**
     * The id must resolve under the root to a TextView, because the cached view is cast without a
     * check.
     */
    public void setText(int viewRes, String text) {
        if (mViews.get(viewRes) == null) {
            View view = mRootView.findViewById(viewRes);
            if (view != null) {
                mViews.put(viewRes, view);
            }
        }
        ((TextView) mViews.get(viewRes)).setText(text);
    }

    public void setBackground(int viewRes, Drawable drawable) {
        if (mViews.get(viewRes) == null) {
            View view = mRootView.findViewById(viewRes);
            if (view != null) {
                mViews.put(viewRes, view);
            }
        }
        // The id must resolve under the root; the background is set straight on the cached entry.
        mViews.get(viewRes).setBackground(drawable);
    }

    public void setBackgroundResource(int viewRes, int drawableRes) {
        if (mViews.get(viewRes) == null) {
            View view = mRootView.findViewById(viewRes);
            if (view != null) {
                mViews.put(viewRes, view);
            }
        }
        mViews.get(viewRes).setBackgroundResource(drawableRes);
    }

    /**
     * Returns null when the id isn't under the root, and caches nothing in that case.
     */
    public View getView(int viewRes) {
        if (mViews.get(viewRes) != null) {
            return mViews.get(viewRes);
        }

        View view = mRootView.findViewById(viewRes);
        if (view != null) {
            mViews.put(viewRes, view);
        }
        return view;
    }
}
