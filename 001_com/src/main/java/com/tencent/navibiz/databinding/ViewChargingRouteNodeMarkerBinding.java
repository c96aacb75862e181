/*
 * Wraps a LinearLayout root behind ViewBinding; rootView is public with no constructor, so it must
 * be assigned before getRoot.
 */
package com.tencent.navibiz.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewChargingRouteNodeMarkerBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
