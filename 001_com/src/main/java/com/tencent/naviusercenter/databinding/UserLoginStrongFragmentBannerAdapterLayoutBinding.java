/*
 * Wraps a ConstraintLayout root in ViewBinding. It declares no constructor or bind method, so
 * callers set the public rootView before getRoot returns it.
 */
package com.tencent.naviusercenter.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UserLoginStrongFragmentBannerAdapterLayoutBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
