/*
 * Wraps an AppCompatTextView root behind ViewBinding; with no constructor, rootView must be
 * assigned before getRoot returns anything but null.
 */
package com.tencent.navibiz.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LayoutMarkerNoaBinding implements ViewBinding {
    @NonNull
    public AppCompatTextView rootView;

    @NonNull
    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }
}
